/*
 * Carries two kinds of events from Dart to the Android side over Flutter message channels.
 * BizEvent and InActionEvent are plain records. PigeonCodec writes each one as a one-byte tag
 * followed by its field list, and rebuilds it from that list on read, so the field order in toList
 * and fromList must match the Dart side. EventApi.setUp registers one channel handler per API
 * method. Each handler unpacks the decoded argument list, calls the matching EventApi method, and
 * replies with either a single null for success or the three error entries from wrapError. Passing
 * a null api removes both handlers.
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
import java.util.Map;
import java.util.Objects;

/** Generated class from Pigeon that represents Flutter messages that can be sent to Android. */
public class EventPigeon {
  /**
   * Turns a throwable into the three-entry list that the Dart side reads as an error reply: code,
   * message, details. A FlutterError supplies its own three values. Any other throwable is
   * described from the exception itself; for example, new IllegalStateException("bad") gives
   * ["java.lang.IllegalStateException: bad", "IllegalStateException", "Cause: null, Stacktrace:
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
     * The message goes to RuntimeException, so getMessage returns it as the second entry in
     * wrapError. Code and details are stored as passed, with no null checks.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Marks builder setters whose returned builder may be discarded. With CLASS retention the mark
   * stays in the class file but cannot be read through reflection at run time.
   */
  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.METHOD)
  public @interface CanIgnoreReturnValue {}

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BizEvent {
    /**
     * All three fields are required. Each setter rejects null with IllegalStateException, so an
     * event made through Builder or fromList never holds a null field.
     */
    private @NonNull String type;
    public @NonNull String getType() {
      return type;
    }

    public void setType(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"type\" is null.");
      }
      this.type = setterArg;
    }

    /**
     * The map is kept as passed, not copied. Later changes the caller makes to it show through
     * getAttributes, equals and hashCode.
     */
    private @NonNull Map<String, Object> attributes;
    public @NonNull Map<String, Object> getAttributes() {
      return attributes;
    }

    public void setAttributes(@NonNull Map<String, Object> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"attributes\" is null.");
      }
      this.attributes = setterArg;
    }

    /**
     * isAndroid in Platform.kt compares this value with 0.
     */
    private @NonNull Long platform;
    public @NonNull Long getPlatform() {
      return platform;
    }

    public void setPlatform(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"platform\" is null.");
      }
      this.platform = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    BizEvent() {}

    /**
     * Two events are equal only when both are exactly BizEvent and all three fields are equal. The
     * fields are dereferenced directly, which relies on the non-null rule the setters keep.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      BizEvent that = (BizEvent) o;
      return type.equals(that.type)
          && attributes.equals(that.attributes)
          && platform.equals(that.platform);
    }

    /**
     * Hashes the same three fields that equals compares, so equal events share a hash code.
     */
    @Override
    public int hashCode() {
      return Objects.hash(type, attributes, platform);
    }

    /**
     * The builder's fields stay nullable and its setters do not check them. A missing or null
     * value only surfaces when build runs.
     */
    public static final class Builder {

      private @Nullable String type;
      @CanIgnoreReturnValue
      public @NonNull Builder setType(@NonNull String setterArg) {
        this.type = setterArg;
        return this;
      }

      private @Nullable Map<String, Object> attributes;
      @CanIgnoreReturnValue
      public @NonNull Builder setAttributes(@NonNull Map<String, Object> setterArg) {
        this.attributes = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Copies each value through the checked setters, in the order type, attributes, platform. An
       * unset field therefore throws IllegalStateException here: a builder given only type and
       * attributes fails at setPlatform. Each call returns a new event, so the builder can be
       * reused.
       */
      public @NonNull BizEvent build() {
        BizEvent pigeonReturn = new BizEvent();
        pigeonReturn.setType(type);
        pigeonReturn.setAttributes(attributes);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * The fixed order type, attributes, platform is the wire layout that fromList reads back by
     * index.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(type);
      toListResult.add(attributes);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Reads fields by position 0 to 2. A shorter list throws IndexOutOfBoundsException, an element
     * of the wrong type throws ClassCastException, and a null element is rejected by the setter.
     */
    public static @NonNull BizEvent fromList(@NonNull ArrayList<Object> list) {
      BizEvent pigeonResult = new BizEvent();
      Object type = list.get(0);
      pigeonResult.setType((String)type);
      Object attributes = list.get(1);
      // This cast is unchecked, so the map's key and value types are not verified here. A mismatch
      // only appears when an entry is read.
      pigeonResult.setAttributes((Map<String, Object>)attributes);
      Object platform = list.get(2);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class InActionEvent {
    /**
     * Follows the same rules as BizEvent: actionName, key and platform are all required, and each
     * setter rejects null.
     */
    private @NonNull String actionName;
    public @NonNull String getActionName() {
      return actionName;
    }

    public void setActionName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"actionName\" is null.");
      }
      this.actionName = setterArg;
    }

    private @NonNull Long key;
    public @NonNull Long getKey() {
      return key;
    }

    public void setKey(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"key\" is null.");
      }
      this.key = setterArg;
    }

    private @NonNull Long platform;
    public @NonNull Long getPlatform() {
      return platform;
    }

    public void setPlatform(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"platform\" is null.");
      }
      this.platform = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    InActionEvent() {}

    /**
     * Equal only for two InActionEvent instances whose actionName, key and platform all match.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      InActionEvent that = (InActionEvent) o;
      return actionName.equals(that.actionName)
          && key.equals(that.key)
          && platform.equals(that.platform);
    }

    /**
     * Hashes the same fields that equals compares.
     */
    @Override
    public int hashCode() {
      return Objects.hash(actionName, key, platform);
    }

    public static final class Builder {

      private @Nullable String actionName;
      @CanIgnoreReturnValue
      public @NonNull Builder setActionName(@NonNull String setterArg) {
        this.actionName = setterArg;
        return this;
      }

      private @Nullable Long key;
      @CanIgnoreReturnValue
      public @NonNull Builder setKey(@NonNull Long setterArg) {
        this.key = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Fails with IllegalStateException on the first unset field, checked in the order
       * actionName, key, platform.
       */
      public @NonNull InActionEvent build() {
        InActionEvent pigeonReturn = new InActionEvent();
        pigeonReturn.setActionName(actionName);
        pigeonReturn.setKey(key);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * The wire order is actionName, key, platform; fromList reads the same indices.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(actionName);
      toListResult.add(key);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Index 0 must be a String and indices 1 and 2 must be Long. Otherwise a cast or the null
     * check throws.
     */
    public static @NonNull InActionEvent fromList(@NonNull ArrayList<Object> list) {
      InActionEvent pigeonResult = new InActionEvent();
      Object actionName = list.get(0);
      pigeonResult.setActionName((String)actionName);
      Object key = list.get(1);
      pigeonResult.setKey((Long)key);
      Object platform = list.get(2);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /**
   * Adds two custom type tags to the standard codec. The single INSTANCE serves both EventApi
   * channels.
   */
  public static class PigeonCodec extends StandardMessageCodec {
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}

    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // Tag 129 is followed by a standard-encoded list that becomes a BizEvent, and tag 130
      // likewise becomes an InActionEvent. Every other tag falls through to standard decoding.
      switch (type) {
        case (byte)129:
          return BizEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:
          return InActionEvent.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    /**
     * Writes the tag byte, then recurses on the field list. The list itself takes the else branch,
     * so its elements are standard-encoded. For example, a BizEvent with type "purchase", empty
     * attributes and platform 0 is written as 129 followed by the list ["purchase", {}, 0].
     */
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof BizEvent) {
        stream.write(129);
        writeValue(stream, ((BizEvent) value).toList());
      } else if (value instanceof InActionEvent) {
        stream.write(130);
        writeValue(stream, ((InActionEvent) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface EventApi {
    /**
     * Receives events that are already decoded. An exception thrown by an implementation is sent
     * back to Dart as an error reply instead of propagating.
     */
    void sendBizEvent(@NonNull BizEvent event);
    void reportEventInAction(@NonNull InActionEvent event);

    /** The codec used by EventApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return PigeonCodec.INSTANCE;
    }
    /** Sets up an instance of `EventApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable EventApi api) {
      setUp(binaryMessenger, "", api);
    }
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable EventApi api) {
      // A non-empty suffix is appended after a dot, so "second" turns ...EventApi.sendBizEvent
      // into ...EventApi.sendBizEvent.second. This lets several instances register side by side.
      // An empty suffix leaves the names unchanged.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        // The channel name and codec must match the Dart side for messages to reach this handler.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.EventApi.sendBizEvent" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                // The message is the argument list. Index 0 holds the event, already turned into a
                // BizEvent by PigeonCodec's tag 129.
                ArrayList<Object> args = (ArrayList<Object>) message;
                BizEvent eventArg = (BizEvent) args.get(0);
                try {
                  api.sendBizEvent(eventArg);
                  // A success reply is a one-element list holding null.
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  // Only exceptions from the api call are caught. The reply then carries
                  // wrapError's three entries instead.
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // A null api clears any handler previously set under this channel name.
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.EventApi.reportEventInAction" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // PigeonCodec has already decoded the event from tag 130.
                InActionEvent eventArg = (InActionEvent) args.get(0);
                try {
                  api.reportEventInAction(eventArg);
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // Clearing this handler too means a null api leaves neither EventApi channel answered.
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
