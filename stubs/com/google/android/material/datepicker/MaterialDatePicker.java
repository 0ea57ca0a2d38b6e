// Stand-in for Material's date picker dialog: dismiss() dismisses it.
package com.google.android.material.datepicker;

public class MaterialDatePicker {

    public boolean dismissed;

    public void dismiss() {
        dismissed = true;
    }
}
