/*
 * Carries web request timing from Dart to Android. startWebRequestTiming passes a tag and URL;
 * stopWebRequestTiming passes a WebRequest record holding the result. PigeonCodec writes a
 * WebRequest as tag 129 followed by its six fields in fixed order, and rebuilds it with fromList,
 * so toList, fromList and the Dart side must agree on that order. WebRequestApi.setUp registers
 * both channel handlers. Each replies with a list holding null, or with wrapError's entries when
 * the call throws, and a null api removes both handlers.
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
public class WebRequestPigeon {
  /**
   * Builds the three-entry error reply. A FlutterError supplies code, message and details. Any
   * other throwable gives its toString, its simple class name, and a text with its cause and stack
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
     * The message is handed to RuntimeException, so getMessage supplies wrapError's second entry.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Kept in class files only; it cannot be read through reflection at run time.
   */
  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.METHOD)
  public @interface CanIgnoreReturnValue {}

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class WebRequest {
    /**
     * requestTag, url, responseCode, requestSize and responseSize are required, and their setters
     * reject null with IllegalStateException.
     */
    private @NonNull String requestTag;
    public @NonNull String getRequestTag() {
      return requestTag;
    }

    public void setRequestTag(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestTag\" is null.");
      }
      this.requestTag = setterArg;
    }

    private @NonNull String url;
    public @NonNull String getUrl() {
      return url;
    }

    public void setUrl(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"url\" is null.");
      }
      this.url = setterArg;
    }

    private @NonNull Long responseCode;
    public @NonNull Long getResponseCode() {
      return responseCode;
    }

    public void setResponseCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"responseCode\" is null.");
      }
      this.responseCode = setterArg;
    }

    /**
     * The only optional field. Its setter accepts null without a check, and toList sends that null
     * as is.
     */
    private @Nullable String responseMessage;
    public @Nullable String getResponseMessage() {
      return responseMessage;
    }

    public void setResponseMessage(@Nullable String setterArg) {
      this.responseMessage = setterArg;
    }

    private @NonNull Long requestSize;
    public @NonNull Long getRequestSize() {
      return requestSize;
    }

    public void setRequestSize(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestSize\" is null.");
      }
      this.requestSize = setterArg;
    }

    private @NonNull Long responseSize;
    public @NonNull Long getResponseSize() {
      return responseSize;
    }

    public void setResponseSize(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"responseSize\" is null.");
      }
      this.responseSize = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    WebRequest() {}

    /**
     * Equal only for two WebRequest instances with matching fields. responseMessage is compared
     * with Objects.equals because it may be null; the other fields are dereferenced directly under
     * the non-null rule.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      WebRequest that = (WebRequest) o;
      return requestTag.equals(that.requestTag)
          && url.equals(that.url)
          && responseCode.equals(that.responseCode)
          && Objects.equals(responseMessage, that.responseMessage)
          && requestSize.equals(that.requestSize)
          && responseSize.equals(that.responseSize);
    }

    /**
     * Hashes the same six fields that equals compares. Objects.hash accepts a null
     * responseMessage.
     */
    @Override
    public int hashCode() {
      return Objects.hash(requestTag, url, responseCode, responseMessage, requestSize, responseSize);
    }

    /**
     * The builder stores values unchecked; required fields are only verified in build.
     */
    public static final class Builder {

      private @Nullable String requestTag;
      @CanIgnoreReturnValue
      public @NonNull Builder setRequestTag(@NonNull String setterArg) {
        this.requestTag = setterArg;
        return this;
      }

      private @Nullable String url;
      @CanIgnoreReturnValue
      public @NonNull Builder setUrl(@NonNull String setterArg) {
        this.url = setterArg;
        return this;
      }

      private @Nullable Long responseCode;
      @CanIgnoreReturnValue
      public @NonNull Builder setResponseCode(@NonNull Long setterArg) {
        this.responseCode = setterArg;
        return this;
      }

      private @Nullable String responseMessage;
      @CanIgnoreReturnValue
      public @NonNull Builder setResponseMessage(@Nullable String setterArg) {
        // May be left unset; build then stores null.
        this.responseMessage = setterArg;
        return this;
      }

      private @Nullable Long requestSize;
      @CanIgnoreReturnValue
      public @NonNull Builder setRequestSize(@NonNull Long setterArg) {
        this.requestSize = setterArg;
        return this;
      }

      private @Nullable Long responseSize;
      @CanIgnoreReturnValue
      public @NonNull Builder setResponseSize(@NonNull Long setterArg) {
        this.responseSize = setterArg;
        return this;
      }

      /**
       * Runs the checked setters in field order. A builder with no responseMessage still builds,
       * but one missing responseSize throws IllegalStateException at the last step.
       */
      public @NonNull WebRequest build() {
        WebRequest pigeonReturn = new WebRequest();
        pigeonReturn.setRequestTag(requestTag);
        pigeonReturn.setUrl(url);
        pigeonReturn.setResponseCode(responseCode);
        pigeonReturn.setResponseMessage(responseMessage);
        pigeonReturn.setRequestSize(requestSize);
        pigeonReturn.setResponseSize(responseSize);
        return pigeonReturn;
      }
    }

    /**
     * The index layout is 0 requestTag, 1 url, 2 responseCode, 3 responseMessage, 4 requestSize, 5
     * responseSize.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(6);
      toListResult.add(requestTag);
      toListResult.add(url);
      toListResult.add(responseCode);
      toListResult.add(responseMessage);
      toListResult.add(requestSize);
      toListResult.add(responseSize);
      return toListResult;
    }

    /**
     * Reads indices 0 to 5. A shorter list throws IndexOutOfBoundsException, a wrong type throws
     * ClassCastException, and a null at any index other than 3 is rejected by its setter.
     */
    public static @NonNull WebRequest fromList(@NonNull ArrayList<Object> list) {
      WebRequest pigeonResult = new WebRequest();
      Object requestTag = list.get(0);
      pigeonResult.setRequestTag((String)requestTag);
      Object url = list.get(1);
      pigeonResult.setUrl((String)url);
      Object responseCode = list.get(2);
      pigeonResult.setResponseCode((Long)responseCode);
      Object responseMessage = list.get(3);
      // Casting null to String yields null, so a missing message passes through.
      pigeonResult.setResponseMessage((String)responseMessage);
      Object requestSize = list.get(4);
      pigeonResult.setRequestSize((Long)requestSize);
      Object responseSize = list.get(5);
      pigeonResult.setResponseSize((Long)responseSize);
      return pigeonResult;
    }
  }

  /**
   * Tag 129 stands for WebRequest only within this codec. EventPigeon's codec uses the same number
   * for BizEvent, so each channel must be read with its own codec.
   */
  public static class PigeonCodec extends StandardMessageCodec {
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}

    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)129:
          // After the tag, the field list is decoded with the standard reader and turned into a
          // WebRequest.
          return WebRequest.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof WebRequest) {
        stream.write(129);
        // Writes the tag first, then the six-field list, which the else branch encodes with the
        // standard codec.
        writeValue(stream, ((WebRequest) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface WebRequestApi {
    /**
     * startWebRequestTiming receives plain strings, while stopWebRequestTiming receives the full
     * decoded record.
     */
    void startWebRequestTiming(@NonNull String requestTag, @NonNull String url);
    void stopWebRequestTiming(@NonNull WebRequest event);

    /** The codec used by WebRequestApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return PigeonCodec.INSTANCE;
    }
    /** Sets up an instance of `WebRequestApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable WebRequestApi api) {
      // An empty suffix keeps the base channel names.
      setUp(binaryMessenger, "", api);
    }
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable WebRequestApi api) {
      // A suffix "y" turns ...WebRequestApi.stopWebRequestTiming into
      // ...WebRequestApi.stopWebRequestTiming.y; an empty suffix adds nothing.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.WebRequestApi.startWebRequestTiming" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The argument list holds requestTag at index 0 and url at index 1, in the same
                // order as the method parameters.
                String requestTagArg = (String) args.get(0);
                String urlArg = (String) args.get(1);
                try {
                  api.startWebRequestTiming(requestTagArg, urlArg);
                  // A success reply is a one-element list holding null.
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.WebRequestApi.stopWebRequestTiming" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // PigeonCodec has already rebuilt the WebRequest from tag 129, so the argument
                // arrives as a typed record.
                WebRequest eventArg = (WebRequest) args.get(0);
                try {
                  api.stopWebRequestTiming(eventArg);
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  // Only exceptions from stopWebRequestTiming are caught and sent back as
                  // wrapError's entries.
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // A null api removes this handler as well, leaving neither web request channel answered.
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
