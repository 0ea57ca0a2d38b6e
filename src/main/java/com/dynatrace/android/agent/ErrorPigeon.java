/*
 * Lets Flutter report crashes, errors and errors inside actions to Android over three message
 * channels. DtGen2Crash, DtGen2Error and DTGen2ErrorAction each travel as a list of their fields
 * in declaration order, which PigeonCodec writes behind tags 129, 130 and 131 and rebuilds into
 * the same class on read. ErrorApi.setUp binds each channel to a handler that takes the report
 * object from the first argument, passes it to the matching ErrorApi method and replies with
 * [null] on success or with the three-element list from wrapError on failure. A null api removes
 * all three handlers.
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
public class ErrorPigeon {
  /**
   * Builds the three-element error reply of code, message and details. A FlutterError supplies
   * these directly; any other Throwable yields its toString, its simple class name and a text
   * joining its cause and full stack trace, so a NullPointerException without a message becomes
   * ["java.lang.NullPointerException", "NullPointerException", "Cause: null, Stacktrace: ..."].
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
     * Lets an ErrorApi implementation pick the code, message and details that wrapError places at
     * indices 0, 1 and 2 of the error reply.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Marks Builder setters whose returned builder may be ignored; CLASS retention keeps it out of
   * run-time reflection.
   */
  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.METHOD)
  public @interface CanIgnoreReturnValue {}

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class DtGen2Crash {
    private @NonNull String name;
    public @NonNull String getName() {
      return name;
    }

    /**
     * Each DtGen2Crash setter rejects null with IllegalStateException, so an instance from
     * Builder.build or fromList has all five fields set.
     */
    public void setName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }

    private @NonNull String reason;
    public @NonNull String getReason() {
      return reason;
    }

    public void setReason(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"reason\" is null.");
      }
      this.reason = setterArg;
    }

    private @NonNull String stacktrace;
    public @NonNull String getStacktrace() {
      return stacktrace;
    }

    public void setStacktrace(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"stacktrace\" is null.");
      }
      this.stacktrace = setterArg;
    }

    private @NonNull Boolean isStacktraceNative;
    public @NonNull Boolean getIsStacktraceNative() {
      return isStacktraceNative;
    }

    public void setIsStacktraceNative(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isStacktraceNative\" is null.");
      }
      this.isStacktraceNative = setterArg;
    }

    /**
     * Stored as given; nothing in this class checks or interprets the number.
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
    DtGen2Crash() {}

    /**
     * Compares all five fields with equals, which relies on them being non-null as the setters
     * guarantee for built or decoded instances; an object of any other class never matches.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      DtGen2Crash that = (DtGen2Crash) o;
      return name.equals(that.name)
          && reason.equals(that.reason)
          && stacktrace.equals(that.stacktrace)
          && isStacktraceNative.equals(that.isStacktraceNative)
          && platform.equals(that.platform);
    }

    /**
     * Hashes the same five fields as equals, so equal crashes give equal hash codes.
     */
    @Override
    public int hashCode() {
      return Objects.hash(name, reason, stacktrace, isStacktraceNative, platform);
    }

    /**
     * Builder fields stay nullable and its setters skip the null check; build is where a missing
     * field is caught.
     */
    public static final class Builder {

      private @Nullable String name;
      @CanIgnoreReturnValue
      public @NonNull Builder setName(@NonNull String setterArg) {
        this.name = setterArg;
        return this;
      }

      private @Nullable String reason;
      @CanIgnoreReturnValue
      public @NonNull Builder setReason(@NonNull String setterArg) {
        this.reason = setterArg;
        return this;
      }

      private @Nullable String stacktrace;
      @CanIgnoreReturnValue
      public @NonNull Builder setStacktrace(@NonNull String setterArg) {
        this.stacktrace = setterArg;
        return this;
      }

      private @Nullable Boolean isStacktraceNative;
      @CanIgnoreReturnValue
      public @NonNull Builder setIsStacktraceNative(@NonNull Boolean setterArg) {
        this.isStacktraceNative = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Calls the checking setters in field order, so the first unset field aborts the build: a
       * builder given only a name throws IllegalStateException for reason.
       */
      public @NonNull DtGen2Crash build() {
        DtGen2Crash pigeonReturn = new DtGen2Crash();
        pigeonReturn.setName(name);
        pigeonReturn.setReason(reason);
        pigeonReturn.setStacktrace(stacktrace);
        pigeonReturn.setIsStacktraceNative(isStacktraceNative);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Fixed positions: name 0, reason 1, stacktrace 2, isStacktraceNative 3, platform 4; fromList
     * reads the same positions.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(5);
      toListResult.add(name);
      toListResult.add(reason);
      toListResult.add(stacktrace);
      toListResult.add(isStacktraceNative);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Casts each entry to its field type; a short list throws IndexOutOfBoundsException, a wrong
     * type ClassCastException and a null entry IllegalStateException.
     */
    public static @NonNull DtGen2Crash fromList(@NonNull ArrayList<Object> list) {
      DtGen2Crash pigeonResult = new DtGen2Crash();
      Object name = list.get(0);
      pigeonResult.setName((String)name);
      Object reason = list.get(1);
      pigeonResult.setReason((String)reason);
      Object stacktrace = list.get(2);
      pigeonResult.setStacktrace((String)stacktrace);
      Object isStacktraceNative = list.get(3);
      pigeonResult.setIsStacktraceNative((Boolean)isStacktraceNative);
      Object platform = list.get(4);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class DtGen2Error {
    /**
     * DtGen2Error repeats DtGen2Crash's fields and adds a String value, with the same non-null
     * rule enforced by each setter.
     */
    private @NonNull String name;
    public @NonNull String getName() {
      return name;
    }

    public void setName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }

    private @NonNull String reason;
    public @NonNull String getReason() {
      return reason;
    }

    public void setReason(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"reason\" is null.");
      }
      this.reason = setterArg;
    }

    private @NonNull String value;
    public @NonNull String getValue() {
      return value;
    }

    /**
     * value is placed between reason and stacktrace in the list form, which shifts the later
     * fields by one compared with DtGen2Crash.
     */
    public void setValue(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"value\" is null.");
      }
      this.value = setterArg;
    }

    private @NonNull String stacktrace;
    public @NonNull String getStacktrace() {
      return stacktrace;
    }

    public void setStacktrace(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"stacktrace\" is null.");
      }
      this.stacktrace = setterArg;
    }

    private @NonNull Boolean isStacktraceNative;
    public @NonNull Boolean getIsStacktraceNative() {
      return isStacktraceNative;
    }

    public void setIsStacktraceNative(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isStacktraceNative\" is null.");
      }
      this.isStacktraceNative = setterArg;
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
    DtGen2Error() {}

    /**
     * Equal only when all six fields match by value; like DtGen2Crash it depends on every field
     * having been set.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      DtGen2Error that = (DtGen2Error) o;
      return name.equals(that.name)
          && reason.equals(that.reason)
          && value.equals(that.value)
          && stacktrace.equals(that.stacktrace)
          && isStacktraceNative.equals(that.isStacktraceNative)
          && platform.equals(that.platform);
    }

    /**
     * Hashes the same six fields as equals, in the same order.
     */
    @Override
    public int hashCode() {
      return Objects.hash(name, reason, value, stacktrace, isStacktraceNative, platform);
    }

    /**
     * Accepts nulls while being filled; build reports the first missing field in the order name,
     * reason, value, stacktrace, isStacktraceNative, platform.
     */
    public static final class Builder {

      private @Nullable String name;
      @CanIgnoreReturnValue
      public @NonNull Builder setName(@NonNull String setterArg) {
        this.name = setterArg;
        return this;
      }

      private @Nullable String reason;
      @CanIgnoreReturnValue
      public @NonNull Builder setReason(@NonNull String setterArg) {
        this.reason = setterArg;
        return this;
      }

      private @Nullable String value;
      @CanIgnoreReturnValue
      public @NonNull Builder setValue(@NonNull String setterArg) {
        this.value = setterArg;
        return this;
      }

      private @Nullable String stacktrace;
      @CanIgnoreReturnValue
      public @NonNull Builder setStacktrace(@NonNull String setterArg) {
        this.stacktrace = setterArg;
        return this;
      }

      private @Nullable Boolean isStacktraceNative;
      @CanIgnoreReturnValue
      public @NonNull Builder setIsStacktraceNative(@NonNull Boolean setterArg) {
        this.isStacktraceNative = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * For a builder missing only platform, the first five setters succeed and setPlatform throws
       * with a message naming platform.
       */
      public @NonNull DtGen2Error build() {
        DtGen2Error pigeonReturn = new DtGen2Error();
        pigeonReturn.setName(name);
        pigeonReturn.setReason(reason);
        pigeonReturn.setValue(value);
        pigeonReturn.setStacktrace(stacktrace);
        pigeonReturn.setIsStacktraceNative(isStacktraceNative);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Positions: name 0, reason 1, value 2, stacktrace 3, isStacktraceNative 4, platform 5;
     * fromList reads the same positions.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(6);
      toListResult.add(name);
      toListResult.add(reason);
      toListResult.add(value);
      toListResult.add(stacktrace);
      toListResult.add(isStacktraceNative);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Reads six entries by position; the same failures as DtGen2Crash.fromList apply to a short,
     * mistyped or null-holding list.
     */
    public static @NonNull DtGen2Error fromList(@NonNull ArrayList<Object> list) {
      DtGen2Error pigeonResult = new DtGen2Error();
      Object name = list.get(0);
      pigeonResult.setName((String)name);
      Object reason = list.get(1);
      pigeonResult.setReason((String)reason);
      Object value = list.get(2);
      pigeonResult.setValue((String)value);
      Object stacktrace = list.get(3);
      pigeonResult.setStacktrace((String)stacktrace);
      Object isStacktraceNative = list.get(4);
      pigeonResult.setIsStacktraceNative((Boolean)isStacktraceNative);
      Object platform = list.get(5);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class DTGen2ErrorAction {
    /**
     * DTGen2ErrorAction holds an error name and two Long values, errorCode and platform, each
     * required non-null by its setter.
     */
    private @NonNull String errorName;
    public @NonNull String getErrorName() {
      return errorName;
    }

    public void setErrorName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"errorName\" is null.");
      }
      this.errorName = setterArg;
    }

    private @NonNull Long errorCode;
    public @NonNull Long getErrorCode() {
      return errorCode;
    }

    public void setErrorCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"errorCode\" is null.");
      }
      this.errorCode = setterArg;
    }

    /**
     * platform is stored as given; no range is checked.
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
    DTGen2ErrorAction() {}

    /**
     * Equal only for another DTGen2ErrorAction with the same name, code and platform.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      DTGen2ErrorAction that = (DTGen2ErrorAction) o;
      return errorName.equals(that.errorName)
          && errorCode.equals(that.errorCode)
          && platform.equals(that.platform);
    }

    @Override
    public int hashCode() {
      // Hashes errorName, errorCode and platform, the fields equals compares.
      return Objects.hash(errorName, errorCode, platform);
    }

    /**
     * As with the other builders, null checks wait until build, which sets errorName, errorCode
     * and platform in that order.
     */
    public static final class Builder {

      private @Nullable String errorName;
      @CanIgnoreReturnValue
      public @NonNull Builder setErrorName(@NonNull String setterArg) {
        this.errorName = setterArg;
        return this;
      }

      private @Nullable Long errorCode;
      @CanIgnoreReturnValue
      public @NonNull Builder setErrorCode(@NonNull Long setterArg) {
        this.errorCode = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      public @NonNull DTGen2ErrorAction build() {
        DTGen2ErrorAction pigeonReturn = new DTGen2ErrorAction();
        pigeonReturn.setErrorName(errorName);
        pigeonReturn.setErrorCode(errorCode);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Positions: errorName 0, errorCode 1, platform 2, matching the indices fromList reads.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(errorName);
      toListResult.add(errorCode);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Rebuilds from a three-entry list; an Integer where a Long is expected fails the cast with
     * ClassCastException.
     */
    public static @NonNull DTGen2ErrorAction fromList(@NonNull ArrayList<Object> list) {
      DTGen2ErrorAction pigeonResult = new DTGen2ErrorAction();
      Object errorName = list.get(0);
      pigeonResult.setErrorName((String)errorName);
      Object errorCode = list.get(1);
      pigeonResult.setErrorCode((Long)errorCode);
      Object platform = list.get(2);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  public static class PigeonCodec extends StandardMessageCodec {
    /**
     * One shared codec returned by ErrorApi.getCodec for all three channels; the private
     * constructor allows no other instance.
     */
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}

    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // Tags 129, 130 and 131 select which class rebuilds the list that follows; any other tag is
      // decoded by StandardMessageCodec.
      switch (type) {
        case (byte)129:
          return DtGen2Crash.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:
          return DtGen2Error.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)131:
          return DTGen2ErrorAction.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // Each report class is a separate final class, so at most one branch matches; the tag
      // written here must equal the one readValueOfType maps back to that class, and the field
      // list is then written with the standard encoding.
      if (value instanceof DtGen2Crash) {
        stream.write(129);
        writeValue(stream, ((DtGen2Crash) value).toList());
      } else if (value instanceof DtGen2Error) {
        stream.write(130);
        writeValue(stream, ((DtGen2Error) value).toList());
      } else if (value instanceof DTGen2ErrorAction) {
        stream.write(131);
        writeValue(stream, ((DTGen2ErrorAction) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface ErrorApi {
    /**
     * One method per channel; each receives the single decoded report object and returns nothing,
     * so successful replies carry only null.
     */
    void reportCrash(@NonNull DtGen2Crash crash);
    void reportError(@NonNull DtGen2Error error);
    void reportErrorInAction(@NonNull DTGen2ErrorAction errorInAction);

    /** The codec used by ErrorApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return PigeonCodec.INSTANCE;
    }
    /** Sets up an instance of `ErrorApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable ErrorApi api) {
      // An empty suffix registers the three channels under their base names.
      setUp(binaryMessenger, "", api);
    }
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable ErrorApi api) {
      // A non-empty suffix such as "b" is appended as ".b" to each of the three channel names; an
      // empty one adds nothing.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ErrorApi.reportCrash" + messageChannelSuffix, getCodec());
        // With a non-null api the crash channel gets a handler; with null its handler is removed,
        // and the same happens on the other two channels below.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                // The first argument is cast to DtGen2Crash before the try, so a failed cast is
                // not turned into an error reply; only exceptions from reportCrash are.
                ArrayList<Object> args = (ArrayList<Object>) message;
                DtGen2Crash crashArg = (DtGen2Crash) args.get(0);
                try {
                  api.reportCrash(crashArg);
                  // Success reply: a one-element list holding null, since reportCrash returns
                  // nothing.
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  // Any Throwable from reportCrash, including a FlutterError carrying chosen code
                  // and details, becomes the three-element reply from wrapError.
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ErrorApi.reportError" + messageChannelSuffix, getCodec());
        // The reportError channel follows the same pattern as reportCrash, with a DtGen2Error
        // argument.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The message was decoded by PigeonCodec, which turns a tag-130 value into a
                // DtGen2Error; this cast only recovers that type.
                DtGen2Error errorArg = (DtGen2Error) args.get(0);
                try {
                  api.reportError(errorArg);
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                // Either [null] or the error list is sent back exactly once per message.
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ErrorApi.reportErrorInAction" + messageChannelSuffix, getCodec());
        // Handler for errors inside actions; a null api clears it as for the other two channels.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The argument arrives as a DTGen2ErrorAction when the sender encoded it with tag
                // 131; anything else fails this cast before the try.
                DTGen2ErrorAction errorInActionArg = (DTGen2ErrorAction) args.get(0);
                try {
                  api.reportErrorInAction(errorInActionArg);
                  // reportErrorInAction returns nothing, so success again replies with [null].
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  // Failures of reportErrorInAction are wrapped just like those of reportCrash and
                  // reportError.
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // Removing the handler here completes detaching all three channels for a null api.
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
