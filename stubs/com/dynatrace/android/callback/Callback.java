// Stand-in for the agent's click instrumentation callback: records each enter (the view) and exit ("exit").
package com.dynatrace.android.callback;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class Callback {

    public static final List<Object> events = new ArrayList<>();

    public static void onClick_enter(View view) {
        events.add(view);
    }

    public static void onClick_exit() {
        events.add("exit");
    }
}
