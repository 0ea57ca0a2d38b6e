/*
 * Lets Flutter send app-start events to Android and ask for plugin startup times over two message
 * channels. PluginTimings travels as a two-element list, which PigeonCodec writes behind type tag
 * 129 and rebuilds on read. AppStartApi.setUp binds each channel to a handler that unpacks the
 * arguments, calls the matching AppStartApi method and replies with a one-element list on success
 * or the three-element list from wrapError on failure. A null api removes both handlers.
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
import java.util.Objects;

/** Generated class from Pigeon that represents Flutter messages that can be sent to Android. */
public class AppStartPigeon {
  /**
   * Turns any Throwable into a three-element list of code, message and details. A FlutterError
   * supplies its own three values; any other exception gives its toString, its simple class name
   * and a text with the cause and full stack trace, so new IllegalStateException("x") becomes
   * ["java.lang.IllegalStateException: x", "IllegalStateException", "Cause: null, Stacktrace:
   * ..."].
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
     * Thrown by an AppStartApi implementation to choose the exact code, message and details that
     * wrapError puts at indices 0, 1 and 2 of the error reply.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.METHOD)
  public @interface CanIgnoreReturnValue {}

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class PluginTimings {
    private @NonNull Long pluginStartupStartTime;
    public @NonNull Long getPluginStartupStartTime() {
      return pluginStartupStartTime;
    }

    /**
     * Rejects null with IllegalStateException, so any PluginTimings built by Builder or fromList
     * holds two non-null values, which equals and hashCode rely on.
     */
    public void setPluginStartupStartTime(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"pluginStartupStartTime\" is null.");
      }
      this.pluginStartupStartTime = setterArg;
    }

    private @NonNull Long pluginStartupEndTime;
    public @NonNull Long getPluginStartupEndTime() {
      return pluginStartupEndTime;
    }

    public void setPluginStartupEndTime(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"pluginStartupEndTime\" is null.");
      }
      this.pluginStartupEndTime = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    PluginTimings() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      PluginTimings that = (PluginTimings) o;
      return pluginStartupStartTime.equals(that.pluginStartupStartTime)
          && pluginStartupEndTime.equals(that.pluginStartupEndTime);
    }

    @Override
    public int hashCode() {
      return Objects.hash(pluginStartupStartTime, pluginStartupEndTime);
    }

    public static final class Builder {

      /**
       * Builder fields may stay null while it is filled; its setters do not check, so a missing
       * value is reported only when build passes it to the checking setter, start time first.
       */
      private @Nullable Long pluginStartupStartTime;
      @CanIgnoreReturnValue
      public @NonNull Builder setPluginStartupStartTime(@NonNull Long setterArg) {
        this.pluginStartupStartTime = setterArg;
        return this;
      }

      private @Nullable Long pluginStartupEndTime;
      @CanIgnoreReturnValue
      public @NonNull Builder setPluginStartupEndTime(@NonNull Long setterArg) {
        this.pluginStartupEndTime = setterArg;
        return this;
      }

      public @NonNull PluginTimings build() {
        PluginTimings pigeonReturn = new PluginTimings();
        pigeonReturn.setPluginStartupStartTime(pluginStartupStartTime);
        pigeonReturn.setPluginStartupEndTime(pluginStartupEndTime);
        return pigeonReturn;
      }
    }

    /**
     * Index 0 is the start time and index 1 the end time; fromList reads the same indices, so the
     * two methods must change together.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(pluginStartupStartTime);
      toListResult.add(pluginStartupEndTime);
      return toListResult;
    }

    /**
     * A list shorter than two entries throws IndexOutOfBoundsException, a non-Long entry throws
     * ClassCastException and a null entry throws IllegalStateException from the setter.
     */
    public static @NonNull PluginTimings fromList(@NonNull ArrayList<Object> list) {
      PluginTimings pigeonResult = new PluginTimings();
      Object pluginStartupStartTime = list.get(0);
      pigeonResult.setPluginStartupStartTime((Long)pluginStartupStartTime);
      Object pluginStartupEndTime = list.get(1);
      pigeonResult.setPluginStartupEndTime((Long)pluginStartupEndTime);
      return pigeonResult;
    }
  }

  public static class PigeonCodec extends StandardMessageCodec {
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}

    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // Tag 129 means the next value is the list form of PluginTimings; every other tag goes to
      // the standard decoding.
      switch (type) {
        case (byte)129:
          return PluginTimings.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // Writes tag 129 and then the field list through writeValue again, so the Long entries use
      // the standard encoding; this must stay the mirror of readValueOfType.
      if (value instanceof PluginTimings) {
        stream.write(129);
        writeValue(stream, ((PluginTimings) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface AppStartApi {
    void forwardAppStartEvent(@NonNull String json);
    @NonNull PluginTimings getPluginStartupTimes();

    /** The codec used by AppStartApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return PigeonCodec.INSTANCE;
    }
    /** Sets up an instance of `AppStartApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable AppStartApi api) {
      setUp(binaryMessenger, "", api);
    }
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable AppStartApi api) {
      // A non-empty suffix is appended after a dot, so suffix "a" turns each channel name into its
      // base name followed by ".a"; an empty suffix leaves the base names unchanged.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.AppStartApi.forwardAppStartEvent" + messageChannelSuffix, getCodec());
        // A non-null api installs the handler; a null api clears it, so setUp(messenger, null)
        // detaches this channel.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                // The argument list is unpacked outside the try, so only exceptions thrown by the
                // api call itself reach wrapError.
                ArrayList<Object> args = (ArrayList<Object>) message;
                String jsonArg = (String) args.get(0);
                try {
                  api.forwardAppStartEvent(jsonArg);
                  // A successful call to this void method replies with a one-element list holding
                  // null; a failure reply has three elements instead.
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.AppStartApi.getPluginStartupTimes" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                try {
                  // The timings go at index 0 of the reply and are encoded by PigeonCodec as tag
                  // 129 followed by their two-element list.
                  PluginTimings output = api.getPluginStartupTimes();
                  wrapped.add(0, output);
                }
                 catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
