// Stand-in for the app's update dialog: parent is the dialog that holds it.
package dialog;

public class UpdateDialog {

    public final ManagerDialog parent;

    public UpdateDialog(ManagerDialog parent) {
        this.parent = parent;
    }
}
