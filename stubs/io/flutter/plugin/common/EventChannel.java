// Stand-in for the Flutter embedding's EventChannel (the Flutter embedding is not served here): answers
// "listen"/"cancel" calls and sends the sink's events, errors and end of stream back on its channel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Follows Flutter's listen and cancel protocol, but differs where a handler throws.
 */
public final class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec;

  public EventChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, StandardMethodCodec.INSTANCE);
  }

  public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setStreamHandler(StreamHandler handler) {
    if (handler == null) {
      messenger.setMessageHandler(name, null);
      return;
    }
    AtomicReference<EventSink> activeSink = new AtomicReference<>();
    messenger.setMessageHandler(name, (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      ByteBuffer answer = null;
      try {
        if (call.method.equals("listen")) {
          EventSink sink = new EventSink() {
            private boolean ended;

            private void send(ByteBuffer envelope, boolean end) {
              if (ended || activeSink.get() != this) return;
              ended = end;
              messenger.send(name, envelope);
            }

            public void success(Object event) { send(codec.encodeSuccessEnvelope(event), false); }
            public void error(String code, String msg, Object details) { send(codec.encodeErrorEnvelope(code, msg, details), false); }
            public void endOfStream() { send(null, true); }
          };
          // Flutter catches and logs an exception from this onCancel and still calls onListen.
          // Here the exception skips onListen, leaves the new sink active and is answered with an
          // error envelope.
          if (activeSink.getAndSet(sink) != null) handler.onCancel(null);
          try {
            handler.onListen(call.arguments, sink);
          } catch (RuntimeException e) {
            activeSink.set(null);
            throw e;
          }
          answer = codec.encodeSuccessEnvelope(null);
        } else if (call.method.equals("cancel")) {
          if (activeSink.getAndSet(null) == null) {
            answer = codec.encodeErrorEnvelope("error", "No active stream to cancel", null);
          } else {
            handler.onCancel(call.arguments);
            answer = codec.encodeSuccessEnvelope(null);
          }
        }
      } catch (RuntimeException e) {
        answer = codec.encodeErrorEnvelope("error", e.getMessage(), null);
      }
      reply.reply(answer);
    });
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);
    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);
    void error(String errorCode, String errorMessage, Object errorDetails);
    void endOfStream();
  }
}
