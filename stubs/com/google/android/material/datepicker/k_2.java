// Stand-in for Material's date picker: p is its input mode, j(mode) switches to that mode.
package com.google.android.material.datepicker;

public class k_2 {

    public int p;

    public void j(int mode) {
        p = mode;
    }
}
