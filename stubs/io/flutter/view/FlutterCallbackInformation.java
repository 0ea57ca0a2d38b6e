// Stand-in for Flutter's FlutterCallbackInformation: callbacks looked up by handle; tests register them.
package io.flutter.view;

import java.util.HashMap;
import java.util.Map;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> callbacks = new HashMap<>();
    public final String callbackName;
    public final String callbackClassName;
    public final String callbackLibraryPath;

    public FlutterCallbackInformation(String callbackName, String callbackClassName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackClassName = callbackClassName;
        this.callbackLibraryPath = callbackLibraryPath;
    }

    public static synchronized void register(long handle, FlutterCallbackInformation information) {
        callbacks.put(handle, information);
    }

    /**
     * Only handles passed to register are found; Flutter's class asks the engine for the handle
     * instead.
     */
    public static synchronized FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return callbacks.get(handle);
    }
}
