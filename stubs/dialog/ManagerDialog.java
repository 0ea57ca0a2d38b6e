// Stand-in for the app's dialog: close(animate) marks it closed.
package dialog;

public class ManagerDialog {

    public boolean closed;

    public void close(boolean animate) {
        closed = true;
    }
}
