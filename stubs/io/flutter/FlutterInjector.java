// Stand-in for Flutter's FlutterInjector: the app-wide instance and its loader, which knows the app
// bundle path (Flutter's default assets folder).
package io.flutter;

public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();
    private final FlutterLoader loader = new FlutterLoader();

    public static FlutterInjector instance() {
        return INSTANCE;
    }

    public FlutterLoader flutterLoader() {
        return loader;
    }

    public static final class FlutterLoader {
        public String findAppBundlePath() {
            return "flutter_assets";
        }
    }
}
