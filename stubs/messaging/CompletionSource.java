// Stand-in for Play services' TaskCompletionSource: it holds the task's result once set.
package messaging;

public class CompletionSource {
    public boolean complete;
    public Object result;

    public void setResult(Object result) {
        this.result = result;
        complete = true;
    }
}
