// Stand-in for Material's snackbar: dismiss() marks it dismissed.
package snackbar;

public class SnackbarController {

    public boolean dismissed;

    public void dismiss() {
        dismissed = true;
    }
}
