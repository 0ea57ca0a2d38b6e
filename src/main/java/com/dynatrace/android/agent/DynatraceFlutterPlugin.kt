/*
 * When attached to a Flutter engine, registers one implementation of each Pigeon API on the
 * engine's messenger and registers the configuration stream handler. It also records how long that
 * registration took. The same AppStartApiImpl instance that is registered also stores the start
 * and end times, so Dart can read them later. On detach, each API is unregistered by setting it up
 * again with null.
 */
package com.dynatrace.android.agent

import android.os.SystemClock
import com.dynatrace.android.agent.context.BindingContext
import io.flutter.embedding.engine.plugins.FlutterPlugin

/** DynatraceFlutterPlugin */
class DynatraceFlutterPlugin: FlutterPlugin {
  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Created before any registration so the start time can be stored on the instance that is
    // registered below.
    val appStartApiImpl = AppStartApiImpl()
    val startTime = System.currentTimeMillis()
    appStartApiImpl.updatePrePluginStartTime(startTime)
    // elapsedRealtime is monotonic, so a change to the wall clock during setup does not affect the
    // measured duration.
    var start: Long = SystemClock.elapsedRealtime()
    val messenger = binding.binaryMessenger
    ErrorPigeon.ErrorApi.setUp(messenger, ErrorApiImpl())
    EventPigeon.EventApi.setUp(messenger, EventApiImpl())
    ActionPigeon.ActionApi.setUp(messenger, ActionApiImpl())
    WebRequestPigeon.WebRequestApi.setUp(messenger, WebRequestApiImpl())
    // SettingsApiImpl is the only implementation given the plugin binding, wrapped in a
    // BindingContext.
    SettingsPigeon.SettingsApi.setUp(messenger, SettingsApiImpl(BindingContext(binding)))
    ThirdGenPigeon.ThirdGenApi.setUp(messenger, ThirdGenPigeonImpl())
    ViewPigeon.ViewApi.setUp(messenger, ViewApiImpl())
    AppStartPigeon.AppStartApi.setUp(messenger, appStartApiImpl)
    ConfigurationsStreamHandler.register(messenger, streamHandler = FlutterConfigurationsStreamHandler())

    // Stored as wall-clock time too: the start time plus the setup duration, e.g. 12 ms.
    appStartApiImpl.updatePrePluginEndTime(startTime + SystemClock.elapsedRealtime() - start)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    val messenger = binding.binaryMessenger
    // Passing null removes each API's message handler from this messenger.
    ErrorPigeon.ErrorApi.setUp(messenger, null)
    EventPigeon.EventApi.setUp(messenger, null)
    ActionPigeon.ActionApi.setUp(messenger, null)
    WebRequestPigeon.WebRequestApi.setUp(messenger, null)
    SettingsPigeon.SettingsApi.setUp(messenger, null)
    ThirdGenPigeon.ThirdGenApi.setUp(messenger, null)
    ViewPigeon.ViewApi.setUp(messenger, null)
    AppStartPigeon.AppStartApi.setUp(messenger, null)
  }

}
