// Stand-in for Material's date picker calendar: calendarSelector is the selector it shows,
// setSelector(selector) switches to that selector.
package com.google.android.material.datepicker;

public class MaterialCalendar {

    public int calendarSelector;

    public void setSelector(int selector) {
        calendarSelector = selector;
    }
}
