/*
 * Handles a dialog button click by dispatching on mode: mode 0 opens the system developer-options
 * screen through a LocationHelper's activity, logging an error when none is set, and any other
 * mode closes the parent of an UpdateDialog. The which argument is ignored, so every button of the
 * dialog behaves the same.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import dialog.UpdateDialog;

/**
 * Listener class to respond to dialog clicks.
 */
public final class DeveloperSettingsDialogListener implements DialogInterface.OnClickListener {

    public final int mode; // 0 = LocationHelper, 1 = UpdateDialog

    public final Object target;

    public DeveloperSettingsDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                LocationHelper helper = (LocationHelper) target;

                // Without an activity there is nothing to start the intent from, so this branch is
                // skipped and the error is logged instead.
                if (helper.activity != null) {
                    Intent startDeveloperSettings = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    helper.activity.startActivity(startDeveloperSettings);

                    break;
                }

                Log.e(DeveloperSettingsDialogListener.class.getSimpleName(), "Need to launch an intent, but no "
                        + "activity is registered! Specify a valid activity when constructing "
                        + DeveloperSettingsDialogListener.class.getSimpleName() + " or register it explicitly "
                        + "with register().");

                break;
            }
            default: {
                UpdateDialog updateDialog = (UpdateDialog) target;
                // Any non-zero mode lands here, not only 1, so the target must be an UpdateDialog
                // whenever mode is not 0.
                updateDialog.parent.close(true);
            }
        }

    }

}
