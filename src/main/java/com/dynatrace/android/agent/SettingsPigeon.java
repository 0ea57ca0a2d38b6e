/*
 * Defines the message contract for a settings channel between Flutter and Android. It has three
 * value types (PrivacyOptions, StartConfiguration and AutoStartConfiguration), a codec that
 * serializes them, and the SettingsApi interface, whose static setUp binds an implementation to
 * named message channels. Each value type flattens to an ordered list with toList and is rebuilt
 * from such a list with fromList. PigeonCodec writes a one-byte tag before that list and
 * dispatches on the tag when reading. Incoming argument lists are decoded and passed to the
 * matching SettingsApi method, and the answer is a one-element result list or the three-element
 * error list from wrapError. Passing a null api to setUp removes the handlers.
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

/**
 * Generated class from Pigeon.
 */
public class SettingsPigeon {

  /**
   * Error class for passing custom error details to Flutter via a thrown PlatformException.
   */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    /**
     * Keeps code and details next to the message held by RuntimeException. wrapError reads all
     * three back, in that order, when it builds an error reply.
     */
    public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Turns any throwable into the three-element error reply sent back over a channel. A
   * FlutterError yields [code, message, details] as supplied. Anything else yields [toString(),
   * simple class name, cause-and-stack-trace string]. For example, new IllegalStateException("x")
   * gives ["java.lang.IllegalStateException: x", "IllegalStateException", "Cause: null,
   * Stacktrace: ..."].
   */
  @NonNull
  public static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    // Capacity 3 matches the three entries that both branches add.
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      // For other throwables the code slot carries toString(), which includes the class name and
      // the message.
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      // String concatenation prints a missing cause as "null". Log.getStackTraceString supplies
      // the formatted trace of the exception itself.
      errorList.add(
        "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  /**
   * Holds two required privacy values. Both setters reject null, so an instance produced by
   * Builder.build or fromList has both fields set.
   */
  public static final class PrivacyOptions {
    private @NonNull Long dataCollectionLevel;
    public @NonNull Long getDataCollectionLevel() {
      return dataCollectionLevel;
    }

    public void setDataCollectionLevel(@NonNull Long setterArg) {
      // Throws instead of storing null because equals calls dataCollectionLevel.equals directly,
      // and a stored null would make comparisons throw.
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"dataCollectionLevel\" is null.");
      }
      this.dataCollectionLevel = setterArg;
    }

    private @NonNull Boolean crashReportingOptIn;
    public @NonNull Boolean getCrashReportingOptIn() {
      return crashReportingOptIn;
    }

    public void setCrashReportingOptIn(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"crashReportingOptIn\" is null.");
      }
      this.crashReportingOptIn = setterArg;
    }

    /**
     * Leaves both fields null. Call both setters before using equals, which dereferences them.
     */
    public PrivacyOptions() {}
    /**
     * Equality is by value and requires the exact same class. Equal instances also hash alike,
     * because hashCode feeds Objects.hash the same two fields.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      PrivacyOptions that = (PrivacyOptions) o;
      return dataCollectionLevel.equals(that.dataCollectionLevel)
          && crashReportingOptIn.equals(that.crashReportingOptIn);
    }

    @Override
    public int hashCode() {
      return Objects.hash(dataCollectionLevel, crashReportingOptIn);
    }

    /**
     * Collects values without checking them. Null checks happen only in build, which goes through
     * the instance setters.
     */
    public static final class Builder {

      private @Nullable Long dataCollectionLevel;
      @CanIgnoreReturnValue
      public @NonNull Builder setDataCollectionLevel(@NonNull Long setterArg) {
        this.dataCollectionLevel = setterArg;
        return this;
      }

      private @Nullable Boolean crashReportingOptIn;
      @CanIgnoreReturnValue
      public @NonNull Builder setCrashReportingOptIn(@NonNull Boolean setterArg) {
        this.crashReportingOptIn = setterArg;
        return this;
      }

      /**
       * Throws IllegalStateException if either value was never set, because the instance setters
       * reject null.
       */
      public @NonNull PrivacyOptions build() {
        PrivacyOptions pigeonReturn = new PrivacyOptions();
        pigeonReturn.setDataCollectionLevel(dataCollectionLevel);
        pigeonReturn.setCrashReportingOptIn(crashReportingOptIn);
        return pigeonReturn;
      }
    }

    /**
     * The order is the wire format, and fromList reads the same indices: index 0 is
     * dataCollectionLevel and index 1 is crashReportingOptIn. Example: level 2 with opt-in true
     * becomes [2, true].
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(dataCollectionLevel);
      toListResult.add(crashReportingOptIn);
      return toListResult;
    }

    /**
     * Reads indices 0 and 1 by position. A list shorter than two throws IndexOutOfBoundsException,
     * a null entry throws IllegalStateException from the setter, and an entry of another type
     * throws ClassCastException.
     */
    public static @NonNull PrivacyOptions fromList(@NonNull ArrayList<Object> pigeonVar_list) {
      PrivacyOptions pigeonResult = new PrivacyOptions();
      Object dataCollectionLevel = pigeonVar_list.get(0);
      pigeonResult.setDataCollectionLevel((Long)dataCollectionLevel);
      Object crashReportingOptIn = pigeonVar_list.get(1);
      pigeonResult.setCrashReportingOptIn((Boolean)crashReportingOptIn);
      return pigeonResult;
    }
  }

  /**
   * Start parameters. beaconUrl and applicationId are required, and the four Boolean flags may be
   * null.
   */
  public static final class StartConfiguration {
    private @NonNull String beaconUrl;
    public @NonNull String getBeaconUrl() {
      return beaconUrl;
    }

    public void setBeaconUrl(@NonNull String setterArg) {
      // Same rule as the other required fields: equals dereferences beaconUrl directly, so null is
      // refused at the setter.
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"beaconUrl\" is null.");
      }
      this.beaconUrl = setterArg;
    }

    private @NonNull String applicationId;
    public @NonNull String getApplicationId() {
      return applicationId;
    }

    public void setApplicationId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"applicationId\" is null.");
      }
      this.applicationId = setterArg;
    }

    /**
     * Optional flags have no null check. Null is stored as is, and equals compares it with
     * Objects.equals.
     */
    private @Nullable Boolean userOptIn;
    public @Nullable Boolean getUserOptIn() {
      return userOptIn;
    }

    public void setUserOptIn(@Nullable Boolean setterArg) {
      this.userOptIn = setterArg;
    }

    private @Nullable Boolean crashReporting;
    public @Nullable Boolean getCrashReporting() {
      return crashReporting;
    }

    public void setCrashReporting(@Nullable Boolean setterArg) {
      this.crashReporting = setterArg;
    }

    private @Nullable Boolean withDebugLoggingEnabled;
    public @Nullable Boolean getWithDebugLoggingEnabled() {
      return withDebugLoggingEnabled;
    }

    public void setWithDebugLoggingEnabled(@Nullable Boolean setterArg) {
      this.withDebugLoggingEnabled = setterArg;
    }

    private @Nullable Boolean certificateValidation;
    public @Nullable Boolean getCertificateValidation() {
      return certificateValidation;
    }

    public void setCertificateValidation(@Nullable Boolean setterArg) {
      this.certificateValidation = setterArg;
    }

    public StartConfiguration() {}
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      StartConfiguration that = (StartConfiguration) o;
      // Required fields are compared with a direct equals call. Optional ones use Objects.equals,
      // so two nulls count as equal.
      return beaconUrl.equals(that.beaconUrl)
          && applicationId.equals(that.applicationId)
          && Objects.equals(userOptIn, that.userOptIn)
          && Objects.equals(crashReporting, that.crashReporting)
          && Objects.equals(withDebugLoggingEnabled, that.withDebugLoggingEnabled)
          && Objects.equals(certificateValidation, that.certificateValidation);
    }

    @Override
    public int hashCode() {
      return Objects.hash(beaconUrl, applicationId, userOptIn, crashReporting, withDebugLoggingEnabled, certificateValidation);
    }

    public static final class Builder {

      private @Nullable String beaconUrl;
      @CanIgnoreReturnValue
      public @NonNull Builder setBeaconUrl(@NonNull String setterArg) {
        this.beaconUrl = setterArg;
        return this;
      }

      private @Nullable String applicationId;
      @CanIgnoreReturnValue
      public @NonNull Builder setApplicationId(@NonNull String setterArg) {
        this.applicationId = setterArg;
        return this;
      }

      private @Nullable Boolean userOptIn;
      @CanIgnoreReturnValue
      public @NonNull Builder setUserOptIn(@Nullable Boolean setterArg) {
        this.userOptIn = setterArg;
        return this;
      }

      private @Nullable Boolean crashReporting;
      @CanIgnoreReturnValue
      public @NonNull Builder setCrashReporting(@Nullable Boolean setterArg) {
        this.crashReporting = setterArg;
        return this;
      }

      private @Nullable Boolean withDebugLoggingEnabled;
      @CanIgnoreReturnValue
      public @NonNull Builder setWithDebugLoggingEnabled(@Nullable Boolean setterArg) {
        this.withDebugLoggingEnabled = setterArg;
        return this;
      }

      private @Nullable Boolean certificateValidation;
      @CanIgnoreReturnValue
      public @NonNull Builder setCertificateValidation(@Nullable Boolean setterArg) {
        this.certificateValidation = setterArg;
        return this;
      }

      /**
       * Throws IllegalStateException when beaconUrl or applicationId was not set. The optional
       * flags pass through as null.
       */
      public @NonNull StartConfiguration build() {
        StartConfiguration pigeonReturn = new StartConfiguration();
        pigeonReturn.setBeaconUrl(beaconUrl);
        pigeonReturn.setApplicationId(applicationId);
        pigeonReturn.setUserOptIn(userOptIn);
        pigeonReturn.setCrashReporting(crashReporting);
        pigeonReturn.setWithDebugLoggingEnabled(withDebugLoggingEnabled);
        pigeonReturn.setCertificateValidation(certificateValidation);
        return pigeonReturn;
      }
    }

    /**
     * Six entries in fixed order: beaconUrl, applicationId, userOptIn, crashReporting,
     * withDebugLoggingEnabled, certificateValidation. fromList reads the same indices back.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(beaconUrl);
      toListResult.add(applicationId);
      toListResult.add(userOptIn);
      toListResult.add(crashReporting);
      toListResult.add(withDebugLoggingEnabled);
      toListResult.add(certificateValidation);
      return toListResult;
    }

    /**
     * Positional inverse of toList. The setters accept null at indices 2 to 5 but reject it at 0
     * and 1.
     */
    public static @NonNull StartConfiguration fromList(@NonNull ArrayList<Object> pigeonVar_list) {
      StartConfiguration pigeonResult = new StartConfiguration();
      Object beaconUrl = pigeonVar_list.get(0);
      pigeonResult.setBeaconUrl((String)beaconUrl);
      Object applicationId = pigeonVar_list.get(1);
      pigeonResult.setApplicationId((String)applicationId);
      Object userOptIn = pigeonVar_list.get(2);
      pigeonResult.setUserOptIn((Boolean)userOptIn);
      Object crashReporting = pigeonVar_list.get(3);
      pigeonResult.setCrashReporting((Boolean)crashReporting);
      Object withDebugLoggingEnabled = pigeonVar_list.get(4);
      pigeonResult.setWithDebugLoggingEnabled((Boolean)withDebugLoggingEnabled);
      Object certificateValidation = pigeonVar_list.get(5);
      pigeonResult.setCertificateValidation((Boolean)certificateValidation);
      return pigeonResult;
    }
  }

  /**
   * Every field here is nullable, so neither the setters, build nor fromList fail on null. Only a
   * list shorter than seven or an entry of the wrong type makes fromList throw.
   */
  public static final class AutoStartConfiguration {
    private @Nullable String beaconUrl;
    public @Nullable String getBeaconUrl() {
      return beaconUrl;
    }

    public void setBeaconUrl(@Nullable String setterArg) {
      this.beaconUrl = setterArg;
    }

    private @Nullable String applicationId;
    public @Nullable String getApplicationId() {
      return applicationId;
    }

    public void setApplicationId(@Nullable String setterArg) {
      this.applicationId = setterArg;
    }

    private @Nullable Boolean autoStart;
    public @Nullable Boolean getAutoStart() {
      return autoStart;
    }

    public void setAutoStart(@Nullable Boolean setterArg) {
      this.autoStart = setterArg;
    }

    private @Nullable Boolean webRequest;
    public @Nullable Boolean getWebRequest() {
      return webRequest;
    }

    public void setWebRequest(@Nullable Boolean setterArg) {
      this.webRequest = setterArg;
    }

    private @Nullable Boolean logLevel;
    public @Nullable Boolean getLogLevel() {
      return logLevel;
    }

    public void setLogLevel(@Nullable Boolean setterArg) {
      this.logLevel = setterArg;
    }

    private @Nullable Boolean crashReporting;
    public @Nullable Boolean getCrashReporting() {
      return crashReporting;
    }

    public void setCrashReporting(@Nullable Boolean setterArg) {
      this.crashReporting = setterArg;
    }

    private @Nullable Boolean startupWithGrailEnabled;
    public @Nullable Boolean getStartupWithGrailEnabled() {
      return startupWithGrailEnabled;
    }

    public void setStartupWithGrailEnabled(@Nullable Boolean setterArg) {
      this.startupWithGrailEnabled = setterArg;
    }

    public AutoStartConfiguration() {}
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      AutoStartConfiguration that = (AutoStartConfiguration) o;
      // All seven fields use Objects.equals because any of them may be null.
      return Objects.equals(beaconUrl, that.beaconUrl)
          && Objects.equals(applicationId, that.applicationId)
          && Objects.equals(autoStart, that.autoStart)
          && Objects.equals(webRequest, that.webRequest)
          && Objects.equals(logLevel, that.logLevel)
          && Objects.equals(crashReporting, that.crashReporting)
          && Objects.equals(startupWithGrailEnabled, that.startupWithGrailEnabled);
    }

    @Override
    public int hashCode() {
      return Objects.hash(beaconUrl, applicationId, autoStart, webRequest, logLevel, crashReporting, startupWithGrailEnabled);
    }

    public static final class Builder {

      private @Nullable String beaconUrl;
      @CanIgnoreReturnValue
      public @NonNull Builder setBeaconUrl(@Nullable String setterArg) {
        this.beaconUrl = setterArg;
        return this;
      }

      private @Nullable String applicationId;
      @CanIgnoreReturnValue
      public @NonNull Builder setApplicationId(@Nullable String setterArg) {
        this.applicationId = setterArg;
        return this;
      }

      private @Nullable Boolean autoStart;
      @CanIgnoreReturnValue
      public @NonNull Builder setAutoStart(@Nullable Boolean setterArg) {
        this.autoStart = setterArg;
        return this;
      }

      private @Nullable Boolean webRequest;
      @CanIgnoreReturnValue
      public @NonNull Builder setWebRequest(@Nullable Boolean setterArg) {
        this.webRequest = setterArg;
        return this;
      }

      private @Nullable Boolean logLevel;
      @CanIgnoreReturnValue
      public @NonNull Builder setLogLevel(@Nullable Boolean setterArg) {
        this.logLevel = setterArg;
        return this;
      }

      private @Nullable Boolean crashReporting;
      @CanIgnoreReturnValue
      public @NonNull Builder setCrashReporting(@Nullable Boolean setterArg) {
        this.crashReporting = setterArg;
        return this;
      }

      private @Nullable Boolean startupWithGrailEnabled;
      @CanIgnoreReturnValue
      public @NonNull Builder setStartupWithGrailEnabled(@Nullable Boolean setterArg) {
        this.startupWithGrailEnabled = setterArg;
        return this;
      }

      public @NonNull AutoStartConfiguration build() {
        AutoStartConfiguration pigeonReturn = new AutoStartConfiguration();
        pigeonReturn.setBeaconUrl(beaconUrl);
        pigeonReturn.setApplicationId(applicationId);
        pigeonReturn.setAutoStart(autoStart);
        pigeonReturn.setWebRequest(webRequest);
        pigeonReturn.setLogLevel(logLevel);
        pigeonReturn.setCrashReporting(crashReporting);
        pigeonReturn.setStartupWithGrailEnabled(startupWithGrailEnabled);
        return pigeonReturn;
      }
    }

    /**
     * Seven entries in declaration order. Index 6 is startupWithGrailEnabled, which fromList reads
     * back last.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(7);
      toListResult.add(beaconUrl);
      toListResult.add(applicationId);
      toListResult.add(autoStart);
      toListResult.add(webRequest);
      toListResult.add(logLevel);
      toListResult.add(crashReporting);
      toListResult.add(startupWithGrailEnabled);
      return toListResult;
    }

    public static @NonNull AutoStartConfiguration fromList(@NonNull ArrayList<Object> pigeonVar_list) {
      AutoStartConfiguration pigeonResult = new AutoStartConfiguration();
      Object beaconUrl = pigeonVar_list.get(0);
      pigeonResult.setBeaconUrl((String)beaconUrl);
      Object applicationId = pigeonVar_list.get(1);
      pigeonResult.setApplicationId((String)applicationId);
      Object autoStart = pigeonVar_list.get(2);
      pigeonResult.setAutoStart((Boolean)autoStart);
      Object webRequest = pigeonVar_list.get(3);
      pigeonResult.setWebRequest((Boolean)webRequest);
      Object logLevel = pigeonVar_list.get(4);
      pigeonResult.setLogLevel((Boolean)logLevel);
      Object crashReporting = pigeonVar_list.get(5);
      pigeonResult.setCrashReporting((Boolean)crashReporting);
      Object startupWithGrailEnabled = pigeonVar_list.get(6);
      pigeonResult.setStartupWithGrailEnabled((Boolean)startupWithGrailEnabled);
      return pigeonResult;
    }
  }
  /**
   * Extends the standard codec with three tagged types. Every other value, including the lists
   * these types flatten to, falls through to StandardMessageCodec.
   */
  public static class PigeonCodec extends StandardMessageCodec {
    /**
     * Single shared instance behind a private constructor; getCodec hands this object to every
     * channel.
     */
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}
    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)129:
          return PrivacyOptions.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:
          return StartConfiguration.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)131:
          return AutoStartConfiguration.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // Mirrors readValueOfType. It writes the tag byte, then recursively writes the toList
      // result, so the nested list uses the standard list encoding. Example: a PrivacyOptions with
      // level 2 and opt-in true is written as byte 129 followed by the encoded list [2, true].
      if (value instanceof PrivacyOptions) {
        stream.write(129);
        writeValue(stream, ((PrivacyOptions) value).toList());
      } else 
      if (value instanceof StartConfiguration) {
        stream.write(130);
        writeValue(stream, ((StartConfiguration) value).toList());
      } else 
      if (value instanceof AutoStartConfiguration) {
        stream.write(131);
        writeValue(stream, ((AutoStartConfiguration) value).toList());
      } else 
      {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface SettingsApi {

    /** Agent integration settings */
    void setGpsLocation(@Nullable Double latitude, @Nullable Double longitude, @Nullable Long os);

    /** Starts the agent. */
    void start(@Nullable StartConfiguration config);

    /** Ends the current visit. */
    void endVisit(@Nullable Long os);

    /**
     * Takes no arguments, so its channel handler skips argument decoding. It replies with the
     * returned object, which the codec tags with 131, or null.
     */
    AutoStartConfiguration getAutoStartConfiguration();

    /** Set Privacy settings */
    void applyPrivacyOptions(@Nullable PrivacyOptions options, @Nullable Long os);

    /**
     * The returned value is sent back in a one-element reply, and the codec writes it with tag
     * 129.
     */
    PrivacyOptions getPrivacyOptions(@Nullable Long os);

    /** Identifies the current User. */
    void identifyUser(@Nullable String id, @Nullable Long os);

    /** The codec used by SettingsApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      // Every channel created in setUp uses this same codec, so both ends must agree on the tags
      // it writes.
      return PigeonCodec.INSTANCE;
    }

    /**
     * Sets up an instance of `SettingsApi` to handle messages through the `binaryMessenger`.
     * Passing a `null` `api` argument unregisters the handlers.
     */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable SettingsApi api) {
      // Delegates with an empty suffix, which leaves the channel names without an extra segment.
      setUp(binaryMessenger, "", api);
    }

    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable SettingsApi api) {
      // An empty suffix stays empty and any other gets a dot in front. For example, "a" turns the
      // setGpsLocation channel into "...SettingsApi.setGpsLocation.a". A null suffix throws
      // NullPointerException here.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        // Each block builds its own channel on the same messenger and either installs or removes a
        // handler. Calling setUp again with another api therefore replaces the handler for each
        // channel name.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.SettingsApi.setGpsLocation" + messageChannelSuffix, getCodec());
        // With a null api, setMessageHandler(null) clears whatever handler this channel name had.
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            // The message is an argument list in parameter order: latitude, longitude, os.
            ArrayList<Object> args = (ArrayList<Object>) message;
            Double latitudeArg = (Double) args.get(0);
            Double longitudeArg = (Double) args.get(1);
            Long osArg = (Long) args.get(2);
            try {
              api.setGpsLocation(latitudeArg, longitudeArg, osArg);
              // A void call answers with a one-element list holding null. On failure, the list is
              // replaced entirely by the three-element list from wrapError.
              wrapped.add(0, null);
            }
            catch (Throwable exception) {
              // Catches Throwable, so any exception or error thrown by the api method becomes an
              // error reply.
              wrapped = wrapError(exception);
            }
            // reply is called once per message, on both the success and the failure path.
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.SettingsApi.applyPrivacyOptions" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            // The codec has already rebuilt the PrivacyOptions from tag 129, so the entry is cast
            // directly.
            PrivacyOptions optionsArg = (PrivacyOptions) args.get(0);
            Long osArg = (Long) args.get(1);
            try {
              api.applyPrivacyOptions(optionsArg, osArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.SettingsApi.getPrivacyOptions" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            // os is the only argument. The returned PrivacyOptions goes at index 0 of the reply.
            Long osArg = (Long) args.get(0);
            try {
              PrivacyOptions output = api.getPrivacyOptions(osArg);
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
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.SettingsApi.identifyUser" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            String idArg = (String) args.get(0);
            Long osArg = (Long) args.get(1);
            try {
              api.identifyUser(idArg, osArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.SettingsApi.start" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            // The StartConfiguration arrives already decoded through tag 130. A null entry is
            // passed through unchanged to start.
            StartConfiguration configArg = (StartConfiguration) args.get(0);
            try {
              api.start(configArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.SettingsApi.endVisit" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            Long osArg = (Long) args.get(0);
            try {
              api.endVisit(osArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.SettingsApi.getAutoStartConfiguration" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            // The incoming message is never cast or read, because this call has no parameters.
            ArrayList<Object> wrapped = new ArrayList<Object>();
            try {
              // Unlike the void handlers, the reply carries the returned object, or null if the
              // api returns null.
              AutoStartConfiguration output = api.getAutoStartConfiguration();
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
  /**
   * Marks the Builder setters whose returned builder may be discarded. CLASS retention keeps it in
   * class files but not at runtime, and nothing in this code reads it.
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.CLASS)
  public @interface CanIgnoreReturnValue {}
}
