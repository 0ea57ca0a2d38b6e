/*
 * Handles a view click by dispatching on an integer mode fixed at construction: mode 0 opens the
 * system developer-options screen through a LocationHelper's activity, mode 1 dismisses a
 * MaterialDatePicker, and every other mode dismisses a SnackbarController. Each branch wraps its
 * work in a Callback.onClick_enter/onClick_exit pair, with exit in a finally, so the exit call
 * runs even when the work breaks early or throws.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.datepicker.MaterialDatePicker;

import snackbar.SnackbarController;

/**
 * Listener class to respond to view clicks.
 */
public final class DeveloperSettingsClickListener implements View.OnClickListener {

    /**
     * 0 expects a LocationHelper, 1 a MaterialDatePicker, and any other value a SnackbarController.
     */
    public final int mode;

    /**
     * Untyped; onClick casts it to the type that mode selects, so a mismatched target and mode
     * throw ClassCastException on click.
     */
    public final Object target;

    public DeveloperSettingsClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                LocationHelper helper = (LocationHelper) target;
                Callback.onClick_enter(view);
                try {
                    if (helper.activity != null) {
                        Intent startDeveloperSettings = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                        helper.activity.startActivity(startDeveloperSettings);

                        // Breaking out inside try still runs the finally block, so onClick_exit is
                        // called on this path too.
                        break;
                    }

                    // Reached only when no activity is set; the click is logged and otherwise
                    // ignored.
                    Log.e(DeveloperSettingsClickListener.class.getSimpleName(), "Need to launch an intent, but no "
                            + "activity is registered! Specify a valid activity when constructing "
                            + DeveloperSettingsClickListener.class.getSimpleName() + " or register it explicitly "
                            + "with register().");
                } finally {
                    Callback.onClick_exit();
                }

                break;
            }
            case 1: {
                Callback.onClick_enter(view);
                try {
                    MaterialDatePicker materialDialog = (MaterialDatePicker) target;
                    materialDialog.dismiss();
                    // This break keeps case 1 from falling through into default, which would cast
                    // the picker to SnackbarController.
                    break;
                } finally {
                    Callback.onClick_exit();
                }
            }
            // Last case in the switch, so it needs no break.
            default: {
                Callback.onClick_enter(view);
                try {
                    SnackbarController snackbar = (SnackbarController) target;
                    snackbar.dismiss();
                } finally {
                    Callback.onClick_exit();
                }
            }
        }
    }

}
