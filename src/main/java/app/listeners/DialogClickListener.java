/*
 * Handles a dialog button click for one of two targets chosen by constructor: a ManagerDialog,
 * which it closes, or a LocationHelper, whose activity it uses to open the system location-source
 * settings. The dialog is held through a WeakReference so this listener does not keep it
 * reachable, while the helper is held directly. The which argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import java.lang.ref.WeakReference;

import dialog.ManagerDialog;

/**
 * Listener class to respond to dialog clicks.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Only the constructors set this, and only to 0 or 1, so the switch in onClick covers every
     * case.
     */
    public final int mode; // 0 = LocationHelper, 1 = ManagerDialog

    public final Object target;

    public DialogClickListener(ManagerDialog managerDialog) {
        this.mode = 1;
        this.target = new WeakReference<ManagerDialog>(managerDialog);
    }

    public DialogClickListener(LocationHelper helper) {
        this.mode = 0;
        this.target = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1: {
                WeakReference<ManagerDialog> ref = (WeakReference<ManagerDialog>) target;
                // Once the dialog has been garbage-collected, get returns null and the click does
                // nothing.
                if (ref.get() != null) {
                    ref.get().close(true);
                }
                break;
            }
            case 0: {
                LocationHelper helper = (LocationHelper) target;

                if (helper.activity != null) {
                    Intent startGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    helper.activity.startActivity(startGps);

                    break;
                }

                Log.e(DialogClickListener.class.getSimpleName(), "Need to launch an intent, but no "
                        + "activity is registered! Specify a valid activity when constructing "
                        + DialogClickListener.class.getSimpleName() + " or register it explicitly "
                        + "with register().");

                break;
            }
        }
    }

}
