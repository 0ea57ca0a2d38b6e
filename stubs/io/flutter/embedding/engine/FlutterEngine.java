// Stand-in for the Flutter embedding's FlutterEngine (the Flutter embedding is not served here):
// holds the in-process DartExecutor.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();

  public FlutterEngine(Context context, String[] dartVmArgs, boolean automaticallyRegisterPlugins) {}

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }
}
