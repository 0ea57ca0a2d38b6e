// Stand-in for flutter_downloader's DownloadWorker: the shared background engine and its lock, the
// worker's context and channel, its log, and its handling of the background isolate's calls.
package vn.hunghd.flutterdownloader;

import android.content.Context;
import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DownloadWorker implements MethodChannel.MethodCallHandler {
    public static final Object backgroundEngineLock = new Object();
    public static FlutterEngine backgroundFlutterEngine;
    public final Context applicationContext;
    public MethodChannel backgroundChannel;

    public DownloadWorker(Context context) {
        applicationContext = context;
    }

    public void log(String message) {
        Log.d("DownloadWorker", message);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("didInitializeDispatcher".equals(call.method)) result.success(null);
        else result.notImplemented();
    }
}
