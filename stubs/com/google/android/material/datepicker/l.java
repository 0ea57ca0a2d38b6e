// Stand-in for Material's date picker dialog: k() dismisses it.
package com.google.android.material.datepicker;

public class l {

    public boolean dismissed;

    public void k() {
        dismissed = true;
    }
}
