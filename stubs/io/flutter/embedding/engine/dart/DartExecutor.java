// Stand-in for the Flutter embedding's DartExecutor (the Flutter embedding is not served here): an
// in-process messenger with a platform side (BinaryMessenger) and a Dart side for tests and the example.
// Deliveries are synchronous on the calling thread.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.view.FlutterCallbackInformation;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flutter's DartExecutor passes messages to a running Dart isolate. Here no Dart code runs, and
 * messages reach only handlers that Java code put into the two maps.
 */
public class DartExecutor implements BinaryMessenger {
  public final List<DartCallback> executedCallbacks = new ArrayList<>();
  private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

  private static void deliver(BinaryMessageHandler handler, ByteBuffer message, BinaryReply callback) {
    BinaryReply reply = callback == null ? r -> {} : callback;
    if (handler == null) reply.reply(null);
    else handler.onMessage(message, reply);
  }

  private static void register(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
    if (handler == null) handlers.remove(channel);
    else handlers.put(channel, handler);
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    deliver(dartHandlers.get(channel), message, callback);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    register(platformHandlers, channel, handler);
  }

  public void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
    register(dartHandlers, channel, handler);
  }

  public void sendFromDart(String channel, ByteBuffer message, BinaryReply callback) {
    deliver(platformHandlers.get(channel), message, callback);
  }

  /**
   * Flutter starts running the given Dart callback here; this stub only adds it to
   * executedCallbacks.
   */
  public void executeDartCallback(DartCallback dartCallback) {
    executedCallbacks.add(dartCallback);
  }

  public static class DartCallback {
    public final AssetManager androidAssetManager;
    public final String pathToBundle;
    public final FlutterCallbackInformation callbackInformation;

    public DartCallback(AssetManager androidAssetManager, String pathToBundle, FlutterCallbackInformation callbackInformation) {
      this.androidAssetManager = androidAssetManager;
      this.pathToBundle = pathToBundle;
      this.callbackInformation = callbackInformation;
    }
  }
}
