// Stand-in for the Flutter Firebase core plugin: m is its delete-app task, which removes the named app
// and completes the task with a null result.
package io.flutter.plugins.firebase.core;

import java.util.HashSet;
import java.util.Set;
import messaging.CompletionSource;

public class FlutterFirebaseCorePlugin {
    public static final Set<String> apps = new HashSet<>();

    public static void m(String appName, CompletionSource completion) {
        apps.remove(appName);
        completion.setResult(null);
    }
}
