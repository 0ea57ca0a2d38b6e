/*
 * Drives DynatraceFlutterPlugin the way Dart would: each test sends Pigeon-encoded messages
 * through DartSide, then checks the replies and the entries recorded in Dynatrace.calls. The tests
 * cover action, error, event, web request, settings, view, app-start and third-gen calls, along
 * with the configuration event stream. They also check that calls for another platform value are
 * dropped, that an exception turns into an error reply, and that after detach no channel answers.
 * DartSide resets Dynatrace when it is built, so each test starts with an empty call list.
 */
package com.dynatrace.android.agent

import android.os.Looper
import com.dynatrace.android.agent.conf.ConfigurationFactory
import com.dynatrace.android.agent.conf.DynatraceConfigurationBuilder
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DynatraceFlutterPluginTest {
    private val dart = DartSide()
    /**
     * Each API has its own codec, and a message must be encoded with the codec of the API it is
     * sent to.
     */
    private val action = ActionPigeon.ActionApi.getCodec()
    private val error = ErrorPigeon.ErrorApi.getCodec()
    private val event = EventPigeon.EventApi.getCodec()
    private val settings = SettingsPigeon.SettingsApi.getCodec()
    private val appStart = AppStartPigeon.AppStartApi.getCodec()
    private val thirdGen = ThirdGenPigeon.ThirdGenApi.getCodec()

    /**
     * Builds an Action message; platform 0 is the value whose calls the plugin forwards, as
     * callsForAnotherPlatformAreIgnored shows.
     */
    private fun enter(name: String, key: Long, parent: Long? = null, platform: Long = 0) = dart.call(action, "ActionApi.enterAction",
        ActionPigeon.Action().apply { actionName = name; newKey = key; this.parent = parent; this.platform = platform })

    private fun crash(platform: Long) = dart.call(error, "ErrorApi.reportCrash", ErrorPigeon.DtGen2Crash().apply {
        name = "C"; reason = "r"; stacktrace = "s"; isStacktraceNative = true; this.platform = platform })

    @Test
    fun actionCallsReachTheAgent() {
        enter("Tap", 1)
        enter("Load", 2, parent = 1)
        dart.call(action, "ActionApi.reportStringValue", ActionPigeon.StringValueAction().apply { actionName = "s"; key = 2; value = "v"; platform = 0 })
        dart.call(action, "ActionApi.reportIntValue", ActionPigeon.IntValueAction().apply { actionName = "i"; key = 2; value = 3; platform = 0 })
        dart.call(action, "ActionApi.reportDoubleValue", ActionPigeon.DoubleValueAction().apply { actionName = "d"; key = 2; value = 1.5; platform = 0 })
        dart.call(action, "ActionApi.reportEventInAction", 2L, "e", 0L)
        dart.call(action, "ActionApi.reportErrorInAction", 2L, ActionPigeon.ErrorInAction().apply { errorName = "x"; errorCode = 7; platform = 0 })
        // The request tag ends in the action key given, 2 or 0; the interceptor variant takes no
        // key and here ends in 1.
        assertEquals(listOf("MT_3_1_2"), dart.call(action, "ActionApi.getRequestTag", "https://h", 2L))
        assertEquals(listOf("MT_3_1_0"), dart.call(action, "ActionApi.getRequestTag", "https://h", 0L))
        assertEquals(listOf("MT_3_1_1"), dart.call(action, "ActionApi.getRequestTagForInterseptor", "https://h"))
        // A successful void call replies with a one-element list holding null.
        assertEquals(listOf(null), dart.call(action, "ActionApi.leaveAction", 2L))
        dart.call(action, "ActionApi.cancelAction", 1L)
        // Tap was already cancelled, so this leaveAction adds no entry to the expected list.
        dart.call(action, "ActionApi.leaveAction", 1L)
        dart.call(action, "ActionApi.flushEvents", 0L)
        // The child entry names its parent, and every value, event and error reported with key 2
        // is recorded against Load.
        assertEquals(listOf("enterAction(Tap)", "enterAction(Load, parent=Tap)", "Load: reportValue(s, v)", "Load: reportValue(i, 3)",
            "Load: reportValue(d, 1.5)", "Load: reportEvent(e)", "Load: reportError(x, 7)", "Load: leaveAction()", "Tap: cancel()",
            "flushEvents()"), Dynatrace.calls)
    }

    @Test
    fun errorCallsReachTheAgentAndACrashStartsANewSession() {
        dart.call(error, "ErrorApi.reportError", ErrorPigeon.DtGen2Error().apply {
            name = "E"; reason = "r"; value = "v"; stacktrace = "s"; isStacktraceNative = false; platform = 0 })
        crash(0)
        dart.call(error, "ErrorApi.reportErrorInAction", ErrorPigeon.DTGen2ErrorAction().apply { errorName = "A"; errorCode = 5; platform = 0 })
        // The crash is followed by createNewSession; the error is recorded with DART and the crash
        // with JAVA.
        assertEquals(listOf("reportError(DART, E, v, r, s)", "reportCrash(JAVA, C, r, s)", "createNewSession()", "internalReportError(A, 5)"),
            Dynatrace.calls)
    }

    @Test
    fun bizEventIsSentAsJsonAndAnInActionEventIsNotForwarded() {
        dart.call(event, "EventApi.sendBizEvent", EventPigeon.BizEvent().apply { type = "buy"; attributes = mapOf("n" to 3L); platform = 0 })
        dart.call(event, "EventApi.reportEventInAction", EventPigeon.InActionEvent().apply { actionName = "a"; key = 1; platform = 0 })
        // The attributes map is forwarded as JSON text, and the event-API reportEventInAction
        // records nothing.
        assertEquals(listOf("sendBizEvent(buy, {\"n\":3})"), Dynatrace.calls)
    }

    @Test
    fun webRequestIsTimedOnlyForATagTheAgentGave() {
        val api = WebRequestPigeon.WebRequestApi.getCodec()
        val tag = dart.call(action, "ActionApi.getRequestTagForInterseptor", "https://h")!![0] as String
        // The foreign tag goes first and records nothing; only the tag the agent issued is timed.
        for (t in listOf("foreign", tag)) {
            dart.call(api, "WebRequestApi.startWebRequestTiming", t, "https://h/a")
            dart.call(api, "WebRequestApi.stopWebRequestTiming", WebRequestPigeon.WebRequest().apply {
                requestTag = t; url = "https://h/a"; responseCode = 200; responseMessage = "OK"; requestSize = 10; responseSize = 20 })
        }
        assertEquals(listOf("$tag: startWebRequestTiming()", "$tag: stopWebRequestTiming(https://h/a, 200, OK, 10, 20)"), Dynatrace.calls)
    }

    @Test
    fun settingsCallsReachTheAgent() {
        fun autoStart() = (dart.call(settings, "SettingsApi.getAutoStartConfiguration")!![0] as SettingsPigeon.AutoStartConfiguration).toList()
        fun privacy() = (dart.call(settings, "SettingsApi.getPrivacyOptions", 0L)!![0] as SettingsPigeon.PrivacyOptions).toList()
        // Before start, all seven auto-start fields are null.
        assertEquals(List(7) { null }, autoStart())
        dart.call(settings, "SettingsApi.start", SettingsPigeon.StartConfiguration().apply { beaconUrl = "https://b"; applicationId = "app"; userOptIn = true })
        // After start, the configured beacon URL and application id come back, and the remaining
        // fields hold booleans rather than null.
        assertEquals(listOf("https://b", "app", false, true, false, true, false), autoStart())
        // Privacy options read back as [dataCollectionLevel, crashReportingOptIn]; the defaults
        // are 0 and false.
        assertEquals(listOf(0L, false), privacy())
        dart.call(settings, "SettingsApi.applyPrivacyOptions", SettingsPigeon.PrivacyOptions().apply { dataCollectionLevel = 2; crashReportingOptIn = true }, 0L)
        assertEquals(listOf(2L, true), privacy())
        dart.call(settings, "SettingsApi.identifyUser", "alice", 0L)
        dart.call(settings, "SettingsApi.setGpsLocation", 48.2, 16.4, 0L)
        dart.call(settings, "SettingsApi.endVisit", 0L)
        // drop(1) skips the single entry recorded before applyPrivacyOptions, and level 2 is
        // recorded as USER_BEHAVIOR.
        assertEquals(listOf("applyUserPrivacyOptions(UserPrivacyOptions(crashReportingOptedIn=true, dataCollectionLevel=USER_BEHAVIOR))",
            "identifyUser(alice)", "setGpsLocation(48.2, 16.4)", "endVisit()"), Dynatrace.calls.drop(1))
        // The agent holds the application context taken from the plugin binding.
        assertEquals(RuntimeEnvironment.getApplication(), Dynatrace.context)
    }

    @Test
    fun thirdGenEventIsForwardedAndMalformedJsonIsLoggedAndDropped() {
        dart.call(thirdGen, "ThirdGenApi.reportThirdGenEvent", """{"a":1}""")
        // Malformed JSON still gets a normal null reply rather than an error reply; the only sign
        // is one log line under the agent's tag.
        assertEquals(listOf(null), dart.call(thirdGen, "ThirdGenApi.reportThirdGenEvent", "{broken"))
        assertEquals(listOf("forwardEvent({\"a\":1})"), Dynatrace.calls)
        assertEquals(1, ShadowLog.getLogsForTag("Dynatrace android:").size)
    }

    @Test
    fun appStartEventKeepsTheTimingFieldsAndStartupTimesAreWallClockTimes() {
        val key = "app_start.flutter.application.main_init_start_time"
        // Only the app-start timing key is forwarded; "other" is dropped.
        dart.call(appStart, "AppStartApi.forwardAppStartEvent", """{"$key":5,"other":1}""")
        // "[" is malformed, which accounts for the single logged line.
        dart.call(appStart, "AppStartApi.forwardAppStartEvent", "[")
        assertEquals(listOf("forwardAppStartEvent({\"$key\":5})"), Dynatrace.calls)
        assertEquals(1, ShadowLog.getLogsForTag("Dynatrace android:").size)
        val times = dart.call(appStart, "AppStartApi.getPluginStartupTimes")!![0] as AppStartPigeon.PluginTimings
        // The start time is wall-clock time within a minute of now, and the end comes at most 1000
        // ms later.
        assertTrue(Math.abs(System.currentTimeMillis() - times.pluginStartupStartTime) < 60_000)
        assertTrue(times.pluginStartupEndTime - times.pluginStartupStartTime in 0..1000)
    }

    @Test
    fun viewCallsReachTheAgent() {
        dart.call(ViewPigeon.ViewApi.getCodec(), "ViewApi.startView", "Home")
        dart.call(ViewPigeon.ViewApi.getCodec(), "ViewApi.stopView")
        assertEquals(listOf("startView(Home)", "stopView(Home)"), Dynatrace.calls)
    }

    @Test
    fun configurationsStreamDeliversUpdatesOnTheMainThreadUntilCancelled() {
        val channel = "dev.flutter.pigeon.dynatrace_flutter_plugin.NativeConfigurationStream.configurations"
        val codec = configurationStreamPigeonPigeonMethodCodec
        val events = mutableListOf<Pair<Any?, Thread>>()
        // Records each stream event together with the thread it arrived on.
        dart.executor.setDartMessageHandler(channel) { m, _ -> events += codec.decodeEnvelope(m) to Thread.currentThread() }
        fun send(method: String): Any? {
            // "none" tells a missing reply apart from a null one.
            var reply: Any? = "none"
            dart.executor.sendFromDart(channel, codec.encodeMethodCall(MethodCall(method, null))) { reply = codec.decodeEnvelope(it) }
            return reply
        }
        val update = { Dynatrace.startup(RuntimeEnvironment.getApplication(), DynatraceConfigurationBuilder("app", "https://b").buildConfiguration()) }
        // listen succeeds with a null reply.
        assertNull(send("listen"))
        // An update made on a background thread is queued, not delivered, until the main looper
        // runs.
        Thread(update).apply { start(); join() }
        assertEquals(0, events.size)
        // Idling the main looper delivers the queued event on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("app", (events.single().first as Map<*, *>)["applicationId"])
        assertEquals(Looper.getMainLooper().thread, events.single().second)
        // On the test's main thread the update arrives at once, with no idle needed.
        update()
        assertEquals(2, events.size)
        assertNull(send("cancel"))
        // After cancel, further updates no longer reach Dart.
        update()
        assertEquals(2, events.size)
    }

    @Test
    fun callsForAnotherPlatformAreIgnored() {
        // Every call here carries platform 1, and none of them reaches the agent.
        enter("Tap", 1, platform = 1)
        dart.call(action, "ActionApi.flushEvents", 1L)
        crash(1)
        dart.call(event, "EventApi.sendBizEvent", EventPigeon.BizEvent().apply { type = "buy"; attributes = mapOf(); platform = 1 })
        dart.call(settings, "SettingsApi.identifyUser", "bob", 1L)
        dart.call(settings, "SettingsApi.endVisit", 1L)
        assertEquals(listOf<String>(), Dynatrace.calls)
    }

    @Test
    fun aCallTheAgentThrowsOnIsAnsweredAsAnErrorReply() {
        // An ftp beacon URL makes start throw, which comes back as a three-element error reply
        // with the exception's class name second.
        val reply = dart.call(settings, "SettingsApi.start", SettingsPigeon.StartConfiguration().apply { beaconUrl = "ftp://b"; applicationId = "app" })!!
        assertEquals(3, reply.size)
        assertEquals("IllegalArgumentException", reply[1])
        // The failed start stores no configuration.
        assertNull(ConfigurationFactory.getConfiguration())
    }

    @Test
    fun afterDetachCallsFindNoHandler() {
        val tag = dart.call(action, "ActionApi.getRequestTagForInterseptor", "https://h")!![0]
        // After detach, every channel is left without a handler, so DartSide returns null for each
        // call.
        dart.plugin.onDetachedFromEngine(dart.binding)
        listOf(crash(0), dart.call(event, "EventApi.sendBizEvent", EventPigeon.BizEvent().apply { type = "buy"; attributes = mapOf(); platform = 0 }),
            enter("Tap", 1), dart.call(action, "ActionApi.flushEvents", 0L),
            dart.call(WebRequestPigeon.WebRequestApi.getCodec(), "WebRequestApi.startWebRequestTiming", tag, "https://h/a"),
            dart.call(settings, "SettingsApi.identifyUser", "alice", 0L), dart.call(thirdGen, "ThirdGenApi.reportThirdGenEvent", "{}"),
            dart.call(ViewPigeon.ViewApi.getCodec(), "ViewApi.startView", "Home"), dart.call(appStart, "AppStartApi.getPluginStartupTimes")
        ).forEach { assertNull(it) }
        // None of the calls after detach reached the agent.
        assertEquals(listOf<String>(), Dynatrace.calls)
    }
}
