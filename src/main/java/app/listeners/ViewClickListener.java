/*
 * Handles view clicks by dispatching on mode: 0 opens the system location-source settings through
 * a LocationHelper's activity, 1 toggles a MaterialCalendar between its two selector modes, 2
 * relays a DialogController button press to handlers, and any other mode collapses a Toolbar's
 * expanded action view. Each branch runs its work between Callback.onClick_enter and onClick_exit,
 * with exit in a finally so it runs on early breaks and exceptions.
 */
package app.listeners;

import android.content.Intent;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.datepicker.MaterialCalendar;

import alert.DialogController;

import menu.ExpandedItemHolder;

import menuitems.CollapsibleItem;

/**
 * Listener class to respond to view clicks.
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Besides 0, mode 1 expects a MaterialCalendar, 2 a DialogController, and any other value a
     * Toolbar.
     */
    public final int mode; // 0 = LocationHelper

    public final Object target;

    public ViewClickListener(Object target, int mode) {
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
                        Intent startGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        helper.activity.startActivity(startGps);

                        // Breaking inside try still runs finally, so onClick_exit is not skipped.
                        break;
                    }

                    Log.e(ViewClickListener.class.getSimpleName(), "Need to launch an intent, but no "
                            + "activity is registered! Specify a valid activity when constructing "
                            + ViewClickListener.class.getSimpleName() + " or register it explicitly "
                            + "with register().");
                } finally {
                    Callback.onClick_exit();
                }
                break;
            }
            case 1: {
                Callback.onClick_enter(view);
                try {
                    // Only values 1 and 2 of calendarSelector switch modes; any other value leaves the
                    // calendar unchanged.
                    MaterialCalendar calendar = (MaterialCalendar) this.target;

                    // Toggle between the two modes.
                    if (calendar.calendarSelector == 2) {
                        calendar.setSelector(1);
                    } else if (calendar.calendarSelector == 1) {
                        calendar.setSelector(2);
                    }
                } finally {
                    Callback.onClick_exit();
                }

                break;
            }
            case 2: {
                DialogController dialogController = (DialogController) target;
                Callback.onClick_enter(view);
                try {
                    final Message m;
                    // The clicked view is compared by identity with each button; a button whose
                    // message is null sends nothing of its own.
                    if ((view == dialogController.positiveButton) && (dialogController.positiveMessage != null)) {
                        // Message.obtain with a message builds a fresh copy, so the stored message
                        // stays unsent and can serve later clicks.
                        m = Message.obtain(dialogController.positiveMessage);
                    } else if ((view == dialogController.negativeButton) && (dialogController.negativeMessage != null)) {
                        m = Message.obtain(dialogController.negativeMessage);
                    } else if ((view == dialogController.neutralButton) && (dialogController.neutralMessage != null)) {
                        m = Message.obtain(dialogController.neutralMessage);
                    } else {
                        m = null;
                    }
                    // For example, a click on negativeButton with negativeMessage set sends a copy
                    // of negativeMessage, then the what=1 message below; a click on a button with
                    // no message sends only the what=1 message.
                    if (m != null) {
                        m.sendToTarget();
                    }

                    // Notify the handler with the dialog
                    dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
                } finally {
                    Callback.onClick_exit();
                }
                break;
            }
            default: {
                Callback.onClick_enter(view);
                try {
                    Toolbar toolbar = (Toolbar) target;
                    // Either the presenter or its expanded item may be null, in which case the
                    // click does nothing.
                    final ExpandedItemHolder currentHost = toolbar.expandedMenuPresenter;
                    final CollapsibleItem item = currentHost == null ? null : currentHost.expandedItem;
                    if (item != null) {
                        item.collapseActionView();
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        }
    }

}
