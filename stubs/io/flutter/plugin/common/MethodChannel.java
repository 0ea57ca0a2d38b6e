// Stand-in for the Flutter embedding's MethodChannel (the Flutter embedding is not served here):
// method calls and result envelopes really travel through the messenger.
package io.flutter.plugin.common;

import android.util.Log;

/**
 * Lacks the task-queue constructor and channel-buffer methods of Flutter's MethodChannel.
 */
public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, StandardMethodCodec.INSTANCE);
  }

  public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  public void invokeMethod(String method, Object arguments, Result callback) {
    messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), callback == null ? null : reply -> {
      if (reply == null) {
        callback.notImplemented();
        return;
      }
      Object result;
      try {
        result = codec.decodeEnvelope(reply);
      } catch (FlutterException e) {
        callback.error(e.code, e.getMessage(), e.details);
        return;
      }
      callback.success(result);
    });
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      try {
        handler.onMethodCall(call, new Result() {
          public void success(Object result) { reply.reply(codec.encodeSuccessEnvelope(result)); }
          public void error(String code, String msg, Object details) { reply.reply(codec.encodeErrorEnvelope(code, msg, details)); }
          public void notImplemented() { reply.reply(null); }
        });
      } catch (RuntimeException e) {
        Log.e("MethodChannel#" + name, "Failed to handle method call", e);
        // Flutter's channel also puts the exception's stack trace into this error envelope; here
        // only its message is sent.
        reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
      }
    });
  }

  public interface Result {
    void success(Object result);
    void error(String errorCode, String errorMessage, Object errorDetails);
    void notImplemented();
  }

  public interface MethodCallHandler { void onMethodCall(MethodCall call, Result result); }
}
