/*
 * Carries calls from Flutter's Dart side to an Android handler over named message channels. Each
 * value class flattens to a positional list with toList and is rebuilt from one with fromList, and
 * PigeonCodec frames each one with a one-byte tag so StandardMessageCodec can carry it. ActionApi
 * declares the handler. Its setUp registers one BasicMessageChannel per interface method; each
 * channel decodes the argument list, calls the handler and replies with a one-item list holding
 * the result or null. When the handler throws, the reply is instead the three-item list that
 * wrapError builds. Tag numbers, list orders and channel names must match on both sides of the
 * channel.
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
 * Generated class from Pigeon that represents Flutter messages that can be sent to Android.
 */

public class ActionPigeon {
  /**
   * Builds the error reply sent back over a channel in place of a result: a three-item list of
   * code, message and details. A FlutterError supplies those three values itself. Any other
   * Throwable yields its toString() as code, its simple class name as message, and a text of its
   * cause plus the Android-formatted stack trace as details. For example, an IllegalStateException
   * with message "x" gives "java.lang.IllegalStateException: x", then "IllegalStateException",
   * then "Cause: null, Stacktrace: ...".
   */
  public static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      // Returns the message handed to the RuntimeException constructor, so it may be null.
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      // String concatenation turns a missing cause into the text "null" rather than failing.
      errorList.add(
        "Cause: " + exception.getCause() 
        + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }
  /**
   * Error class for passing custom error details to Flutter via a thrown PlatformException.
   */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    /**
     * Only code is required; message goes to RuntimeException so getMessage() returns it, and
     * details may be any value the codec can write.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * CLASS retention keeps the mark in the class file but not for runtime reflection. It is placed
   * on builder setters so tools do not flag callers that drop the returned builder.
   */
  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.METHOD)
  public @interface CanIgnoreReturnValue {}

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class Action {
    /**
     * Required name; the setter below refuses null, so after construction through build() or
     * fromList it is always set.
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

    private @NonNull Long newKey;
    public @NonNull Long getNewKey() {
      return newKey;
    }

    public void setNewKey(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"newKey\" is null.");
      }
      this.newKey = setterArg;
    }

    /**
     * The only optional field of Action; its setter stores null without complaint.
     */
    private @Nullable Long parent;
    public @Nullable Long getParent() {
      return parent;
    }

    public void setParent(@Nullable Long setterArg) {
      this.parent = setterArg;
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
    Action() {}

    /**
     * Required fields are compared with a direct equals call because their setters keep them
     * non-null, while parent goes through Objects.equals so two null parents count as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      Action that = (Action) o;
      return actionName.equals(that.actionName)
          && newKey.equals(that.newKey)
          && Objects.equals(parent, that.parent)
          && platform.equals(that.platform);
    }

    @Override
    public int hashCode() {
      // Hashes the same four fields equals compares, so equal Actions always give equal hash
      // codes.
      return Objects.hash(actionName, newKey, parent, platform);
    }

    /**
     * Collects values without checking them; every field may stay null until build() runs the
     * checks.
     */
    public static final class Builder {

      private @Nullable String actionName;
      @CanIgnoreReturnValue
      public @NonNull Builder setActionName(@NonNull String setterArg) {
        this.actionName = setterArg;
        return this;
      }

      private @Nullable Long newKey;
      @CanIgnoreReturnValue
      public @NonNull Builder setNewKey(@NonNull Long setterArg) {
        this.newKey = setterArg;
        return this;
      }

      private @Nullable Long parent;
      @CanIgnoreReturnValue
      public @NonNull Builder setParent(@Nullable Long setterArg) {
        this.parent = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Passes each collected value through the Action setters, so an unset required field throws
       * IllegalStateException here. The setters run in field order, so with nothing set the error
       * names actionName first; a builder with only parent unset still builds, leaving parent
       * null.
       */
      public @NonNull Action build() {
        Action pigeonReturn = new Action();
        pigeonReturn.setActionName(actionName);
        pigeonReturn.setNewKey(newKey);
        pigeonReturn.setParent(parent);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * The order actionName, newKey, parent, platform is the wire layout; fromList reads the same
     * indexes, and any change must be made in both places and on the other side of the channel.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(actionName);
      toListResult.add(newKey);
      toListResult.add(parent);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Rebuilds an Action from a list the codec decoded. A list shorter than four throws
     * IndexOutOfBoundsException, an element of the wrong type throws ClassCastException, and a
     * null required element throws IllegalStateException from its setter.
     */
    public static @NonNull Action fromList(@NonNull ArrayList<Object> list) {
      Action pigeonResult = new Action();
      Object actionName = list.get(0);
      pigeonResult.setActionName((String)actionName);
      Object newKey = list.get(1);
      pigeonResult.setNewKey((Long)newKey);
      Object parent = list.get(2);
      pigeonResult.setParent((Long)parent);
      Object platform = list.get(3);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class EventInAction {
    /**
     * All three fields of EventInAction are required; each setter throws IllegalStateException on
     * null.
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
    EventInAction() {}

    /**
     * Every field is required, so all three are compared with direct equals calls.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      EventInAction that = (EventInAction) o;
      return actionName.equals(that.actionName)
          && key.equals(that.key)
          && platform.equals(that.platform);
    }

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
       * Fails with IllegalStateException if actionName, key or platform was never set, checked in
       * that order.
       */
      public @NonNull EventInAction build() {
        EventInAction pigeonReturn = new EventInAction();
        pigeonReturn.setActionName(actionName);
        pigeonReturn.setKey(key);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Wire order is actionName, key, platform, matching the indexes fromList reads.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(actionName);
      toListResult.add(key);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Expects at least three items in the order toList writes; a wrong type or a null in any slot
     * fails as in Action.fromList.
     */
    public static @NonNull EventInAction fromList(@NonNull ArrayList<Object> list) {
      EventInAction pigeonResult = new EventInAction();
      Object actionName = list.get(0);
      pigeonResult.setActionName((String)actionName);
      Object key = list.get(1);
      pigeonResult.setKey((Long)key);
      Object platform = list.get(2);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class StringValueAction {
    /**
     * StringValueAction has four required fields; value is a String here, unlike the Long and
     * Double of the sibling classes.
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

    private @NonNull String value;
    public @NonNull String getValue() {
      return value;
    }

    public void setValue(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"value\" is null.");
      }
      this.value = setterArg;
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
    StringValueAction() {}

    /**
     * All four fields are required, so all are compared with direct equals calls.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      StringValueAction that = (StringValueAction) o;
      return actionName.equals(that.actionName)
          && key.equals(that.key)
          && value.equals(that.value)
          && platform.equals(that.platform);
    }

    @Override
    public int hashCode() {
      return Objects.hash(actionName, key, value, platform);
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

      private @Nullable String value;
      @CanIgnoreReturnValue
      public @NonNull Builder setValue(@NonNull String setterArg) {
        this.value = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Throws IllegalStateException for the first of actionName, key, value or platform left
       * unset.
       */
      public @NonNull StringValueAction build() {
        StringValueAction pigeonReturn = new StringValueAction();
        pigeonReturn.setActionName(actionName);
        pigeonReturn.setKey(key);
        pigeonReturn.setValue(value);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Wire order is actionName, key, value, platform; fromList must read the same positions.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(actionName);
      toListResult.add(key);
      toListResult.add(value);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Casts index 2 to String; a value of any other type fails with ClassCastException.
     */
    public static @NonNull StringValueAction fromList(@NonNull ArrayList<Object> list) {
      StringValueAction pigeonResult = new StringValueAction();
      Object actionName = list.get(0);
      pigeonResult.setActionName((String)actionName);
      Object key = list.get(1);
      pigeonResult.setKey((Long)key);
      Object value = list.get(2);
      pigeonResult.setValue((String)value);
      Object platform = list.get(3);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class IntValueAction {
    /**
     * Same shape as StringValueAction except that value is a Long.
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

    private @NonNull Long value;
    public @NonNull Long getValue() {
      return value;
    }

    public void setValue(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"value\" is null.");
      }
      this.value = setterArg;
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
    IntValueAction() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      IntValueAction that = (IntValueAction) o;
      // All four fields are compared directly because none can be null once built.
      return actionName.equals(that.actionName)
          && key.equals(that.key)
          && value.equals(that.value)
          && platform.equals(that.platform);
    }

    @Override
    public int hashCode() {
      return Objects.hash(actionName, key, value, platform);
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

      private @Nullable Long value;
      @CanIgnoreReturnValue
      public @NonNull Builder setValue(@NonNull Long setterArg) {
        this.value = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Throws IllegalStateException if any of the four fields was left unset.
       */
      public @NonNull IntValueAction build() {
        IntValueAction pigeonReturn = new IntValueAction();
        pigeonReturn.setActionName(actionName);
        pigeonReturn.setKey(key);
        pigeonReturn.setValue(value);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Same positional layout as StringValueAction, with a Long at index 2.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(actionName);
      toListResult.add(key);
      toListResult.add(value);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Casts index 2 to Long, so the decoded list must hold a Long there.
     */
    public static @NonNull IntValueAction fromList(@NonNull ArrayList<Object> list) {
      IntValueAction pigeonResult = new IntValueAction();
      Object actionName = list.get(0);
      pigeonResult.setActionName((String)actionName);
      Object key = list.get(1);
      pigeonResult.setKey((Long)key);
      Object value = list.get(2);
      pigeonResult.setValue((Long)value);
      Object platform = list.get(3);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class DoubleValueAction {
    /**
     * Same shape as the other value classes except that value is a Double.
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

    private @NonNull Double value;
    public @NonNull Double getValue() {
      return value;
    }

    public void setValue(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"value\" is null.");
      }
      this.value = setterArg;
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
    DoubleValueAction() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      DoubleValueAction that = (DoubleValueAction) o;
      // Double.equals compares the bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
      return actionName.equals(that.actionName)
          && key.equals(that.key)
          && value.equals(that.value)
          && platform.equals(that.platform);
    }

    @Override
    public int hashCode() {
      return Objects.hash(actionName, key, value, platform);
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

      private @Nullable Double value;
      @CanIgnoreReturnValue
      public @NonNull Builder setValue(@NonNull Double setterArg) {
        this.value = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Throws IllegalStateException if any of the four fields was left unset.
       */
      public @NonNull DoubleValueAction build() {
        DoubleValueAction pigeonReturn = new DoubleValueAction();
        pigeonReturn.setActionName(actionName);
        pigeonReturn.setKey(key);
        pigeonReturn.setValue(value);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Positional layout actionName, key, value, platform, with a Double at index 2.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(actionName);
      toListResult.add(key);
      toListResult.add(value);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Casts index 2 to Double; a decoded value of another numeric type fails with
     * ClassCastException.
     */
    public static @NonNull DoubleValueAction fromList(@NonNull ArrayList<Object> list) {
      DoubleValueAction pigeonResult = new DoubleValueAction();
      Object actionName = list.get(0);
      pigeonResult.setActionName((String)actionName);
      Object key = list.get(1);
      pigeonResult.setKey((Long)key);
      Object value = list.get(2);
      pigeonResult.setValue((Double)value);
      Object platform = list.get(3);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class ErrorInAction {
    /**
     * Both errorName and errorCode are optional; platform is the only required field of
     * ErrorInAction.
     */
    private @Nullable String errorName;
    public @Nullable String getErrorName() {
      return errorName;
    }

    public void setErrorName(@Nullable String setterArg) {
      this.errorName = setterArg;
    }

    private @Nullable Long errorCode;
    public @Nullable Long getErrorCode() {
      return errorCode;
    }

    public void setErrorCode(@Nullable Long setterArg) {
      this.errorCode = setterArg;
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
    ErrorInAction() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      ErrorInAction that = (ErrorInAction) o;
      // The two optional fields go through Objects.equals so nulls match, while the required
      // platform is compared directly.
      return Objects.equals(errorName, that.errorName)
          && Objects.equals(errorCode, that.errorCode)
          && platform.equals(that.platform);
    }

    @Override
    public int hashCode() {
      return Objects.hash(errorName, errorCode, platform);
    }

    public static final class Builder {

      private @Nullable String errorName;
      @CanIgnoreReturnValue
      public @NonNull Builder setErrorName(@Nullable String setterArg) {
        this.errorName = setterArg;
        return this;
      }

      private @Nullable Long errorCode;
      @CanIgnoreReturnValue
      public @NonNull Builder setErrorCode(@Nullable Long setterArg) {
        this.errorCode = setterArg;
        return this;
      }

      private @Nullable Long platform;
      @CanIgnoreReturnValue
      public @NonNull Builder setPlatform(@NonNull Long setterArg) {
        this.platform = setterArg;
        return this;
      }

      /**
       * Fails only when platform was never set; an ErrorInAction with no name and no code is
       * accepted.
       */
      public @NonNull ErrorInAction build() {
        ErrorInAction pigeonReturn = new ErrorInAction();
        pigeonReturn.setErrorName(errorName);
        pigeonReturn.setErrorCode(errorCode);
        pigeonReturn.setPlatform(platform);
        return pigeonReturn;
      }
    }

    /**
     * Wire order is errorName, errorCode, platform, and either of the first two may be null.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(errorName);
      toListResult.add(errorCode);
      toListResult.add(platform);
      return toListResult;
    }

    /**
     * Nulls at indexes 0 and 1 pass through the casts and setters; only a null platform throws.
     */
    public static @NonNull ErrorInAction fromList(@NonNull ArrayList<Object> list) {
      ErrorInAction pigeonResult = new ErrorInAction();
      Object errorName = list.get(0);
      pigeonResult.setErrorName((String)errorName);
      Object errorCode = list.get(1);
      pigeonResult.setErrorCode((Long)errorCode);
      Object platform = list.get(2);
      pigeonResult.setPlatform((Long)platform);
      return pigeonResult;
    }
  }

  /**
   * Extends the standard codec so the value classes can travel as tagged lists, alongside every
   * type the base codec already handles.
   */
  public static class PigeonCodec extends StandardMessageCodec {
    /**
     * The constructor is private, so this one instance is shared by getCodec and every channel
     * that setUp registers.
     */
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}

    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        // Tag 129 marks Action and must match the byte writeValue writes for it.
        case (byte)129:
          return Action.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)130:
          return EventInAction.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)131:
          return StringValueAction.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)132:
          return IntValueAction.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)133:
          return DoubleValueAction.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)134:
          return ErrorInAction.fromList((ArrayList<Object>) readValue(buffer));
        
        default:      
          return super.readValueOfType(type, buffer);
        
      }
    }
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value)     {
      // The value classes are final and unrelated, so the order of these instanceof checks does
      // not change which branch is taken.
      if (value instanceof Action) {
        stream.write(129);
        writeValue(stream, ((Action) value).toList());
      } else 
      if (value instanceof EventInAction) {
        stream.write(130);
        writeValue(stream, ((EventInAction) value).toList());
      } else 
      if (value instanceof StringValueAction) {
        stream.write(131);
        writeValue(stream, ((StringValueAction) value).toList());
      } else 
      if (value instanceof IntValueAction) {
        stream.write(132);
        writeValue(stream, ((IntValueAction) value).toList());
      } else 
      if (value instanceof DoubleValueAction) {
        stream.write(133);
        writeValue(stream, ((DoubleValueAction) value).toList());
      } else 
      if (value instanceof ErrorInAction) {
        stream.write(134);
        writeValue(stream, ((ErrorInAction) value).toList());
      } else 
{
        // Anything that is not one of the tagged classes, including null, goes to the standard
        // encoding.
        super.writeValue(stream, value);
      }
    }
  }

   /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface ActionApi {
    void enterAction(@NonNull Action action);
    /**
     * Receives its three values as separate arguments rather than as an EventInAction object.
     */
    void reportEventInAction(@NonNull Long key, @NonNull String actionName, @NonNull Long platform);
    void reportStringValue(@NonNull StringValueAction action);
    void reportIntValue(@NonNull IntValueAction action);
    void reportDoubleValue(@NonNull DoubleValueAction action);
    /**
     * key may be null; the error details travel as an ErrorInAction.
     */
    void reportErrorInAction(@Nullable Long key, @NonNull ErrorInAction action);
    void leaveAction(@Nullable Long key);
    void flushEvents(@Nullable Long platform);
    /**
     * This method and getRequestTagForInterseptor are the only ones whose result goes back to the
     * caller, as the single item of the reply.
     */
    @NonNull String getRequestTag(@NonNull String url, @NonNull Long actionKey);
    @NonNull String getRequestTagForInterseptor(@NonNull String url);
    void cancelAction(@Nullable Long key);

    /** The codec used by ActionApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      // Both sides must use this codec so the tag bytes 129 to 134 resolve to the same classes.
      return PigeonCodec.INSTANCE;
    }
    /**Sets up an instance of `ActionApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable ActionApi api) {
      // Registers the channels under their base names, with no suffix.
      setUp(binaryMessenger, "", api);
    }
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable ActionApi api) {
      // An empty suffix leaves the names unchanged, while a suffix such as "second" becomes
      // ".second" and is appended to every channel name. This lets several handler instances sit
      // on one messenger.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        // The name must match exactly on both sides, for example the base name followed by
        // ".second" when a suffix is given.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.reportEventInAction" + messageChannelSuffix, getCodec());
        // Passing a null api clears the handler on every channel, which is how a caller
        // unregisters.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // Starts empty; the success path turns it into a one-item list, and the catch path
                // replaces it completely.
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Arguments arrive positionally as key, actionName, platform; the casts fail with
                // ClassCastException if the caller sends other types.
                Long keyArg = (Long) args.get(0);
                String actionNameArg = (String) args.get(1);
                Long platformArg = (Long) args.get(2);
                try {
                  api.reportEventInAction(keyArg, actionNameArg, platformArg);
                  // Inserting null at index 0 gives the one-item list the caller reads as success
                  // with no return value.
                  wrapped.add(0, null);
                }
                 catch (Throwable exception) {
                  // Catching Throwable turns any handler failure, Errors included, into an error
                  // reply instead of letting it propagate out of the message handler.
                  wrapped = wrapError(exception);
                }
                // Exactly one reply is sent on both the success and the failure path.
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.enterAction" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // By this point PigeonCodec has already rebuilt the tagged list into an Action, so
                // a plain cast is enough.
                Action actionArg = (Action) args.get(0);
                try {
                  api.enterAction(actionArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.reportErrorInAction" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The key is nullable and passes through as is; the ErrorInAction sits at index 1.
                Long keyArg = (Long) args.get(0);
                ErrorInAction actionArg = (ErrorInAction) args.get(1);
                try {
                  api.reportErrorInAction(keyArg, actionArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.leaveAction" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // A null key is handed to leaveAction unchanged.
                Long keyArg = (Long) args.get(0);
                try {
                  api.leaveAction(keyArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.reportStringValue" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Decoded from tag 131 by PigeonCodec before this handler runs.
                StringValueAction actionArg = (StringValueAction) args.get(0);
                try {
                  api.reportStringValue(actionArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.reportIntValue" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Decoded from tag 132 by PigeonCodec before this handler runs.
                IntValueAction actionArg = (IntValueAction) args.get(0);
                try {
                  api.reportIntValue(actionArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.reportDoubleValue" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Decoded from tag 133 by PigeonCodec before this handler runs.
                DoubleValueAction actionArg = (DoubleValueAction) args.get(0);
                try {
                  api.reportDoubleValue(actionArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.cancelAction" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // As with leaveAction, a null key is passed straight to the handler.
                Long keyArg = (Long) args.get(0);
                try {
                  api.cancelAction(keyArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.flushEvents" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The single argument is the nullable platform value, not an action key.
                Long platformArg = (Long) args.get(0);
                try {
                  api.flushEvents(platformArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.getRequestTag" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String urlArg = (String) args.get(0);
                Long actionKeyArg = (Long) args.get(1);
                try {
                  // The returned tag becomes the reply's only item; a null return would look the
                  // same as a void success.
                  String output = api.getRequestTag(urlArg, actionKeyArg);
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
                binaryMessenger, "dev.flutter.pigeon.dynatrace_flutter_plugin.ActionApi.getRequestTagForInterseptor" + messageChannelSuffix, getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String urlArg = (String) args.get(0);
                try {
                  // Takes only the URL, with no action key, and replies with the handler's String.
                  String output = api.getRequestTagForInterseptor(urlArg);
                  wrapped.add(0, output);
                }
                 catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // Clears this last channel as well, so a null api leaves none of the channels handled.
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
