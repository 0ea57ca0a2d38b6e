/*
 * Forwards view start and stop calls from Dart to a ViewApi implementation over two message
 * channels. ViewApi.setUp registers one handler per method under the same optional name suffix.
 * startView takes a view name as its single argument, while stopView ignores the incoming message.
 * Each handler replies with a list holding null on success, or the three entries from wrapError
 * when the api call throws, and a null api removes both handlers. The codec adds no custom types
 * to the standard encoding.
 */
package com.dynatrace.android.agent;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/** Generated class from Pigeon that represents Flutter messages that can be sent to Android. */
public class ViewPigeon {
  /**
   * Builds the three-entry error reply. A FlutterError supplies code, message and details. Other
   * throwables give their toString, their simple class name, and a text with their cause and stack
   * trace.
   */
  public static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add(
        "Cause: " + exception.getCause() 
        + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }
  /** Error class for passing custom error details to Flutter via a thrown PlatformException. */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    /**
     * getMessage returns the message passed here, which wrapError uses as the second entry.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Kept in class files but not readable through reflection at run time.
   */
  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.METHOD)
  public @interface CanIgnoreReturnValue {}

  /**
   * Declares no custom tags. Both overrides defer to StandardMessageCodec, so encoding matches the
   * standard codec.
   */
  public static class PigeonCodec extends StandardMessageCodec {
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}

    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      super.writeValue(stream, value);
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface ViewApi {
    /**
     * Each method has its own channel, so start and stop arrive as separate messages; nothing here
     * pairs them.
     */
    void startView(@NonNull String name);
    void stopView();

    /** The codec used by ViewApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return PigeonCodec.INSTANCE;
    }
    /** Sets up an instance of `ViewApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable ViewApi api) {
      // An empty suffix keeps the base channel names.
      setUp(binaryMessenger, "", api);
    }
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable ViewApi api) {
      // A suffix "x" turns ...ViewApi.startView into ...ViewApi.startView.x; an empty suffix
      // leaves the names unchanged.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ViewApi.startView" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Index 0 of the argument list is the view name. It is cast outside the try, so
                // only exceptions from startView become error replies.
                String nameArg = (String) args.get(0);
                try {
                  api.startView(nameArg);
                  // A success reply is a one-element list holding null.
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // A null api removes the handler registered under this name.
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ViewApi.stopView" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // stopView takes no arguments, so the incoming message is never read.
                ArrayList<Object> wrapped = new ArrayList<>();
                try {
                  api.stopView();
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  // An exception from stopView is turned into wrapError's three-entry reply.
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // Clears the stop handler as well, so a null api unregisters both view channels.
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
