// Stand-in for the monitoring agent (Dynatrace, HybridBridge, DTXAction, DTXAutoAction, WebRequestTiming),
// not served here: keeps in memory what each call handed it and logs it through android.util.Log.
package com.dynatrace.android.agent

import android.content.Context
import android.location.Location
import android.util.Log
import com.dynatrace.android.agent.conf.Configuration
import com.dynatrace.android.agent.conf.ConfigurationFactory
import com.dynatrace.android.agent.conf.ConfigurationSubscriber
import com.dynatrace.android.agent.conf.DataCollectionLevel
import com.dynatrace.android.agent.conf.UserPrivacyOptions
import com.dynatrace.android.agent.crash.PlatformType
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Unlike the real agent, which sends captured data to its beacon endpoint, nothing leaves the
 * process here. Visit numbers, issued request tags, the current view and the privacy options live
 * only in this object until reset clears them.
 */
object Dynatrace {
    /** Every call that reached the agent, in order, e.g. "identifyUser(alice)". */
    val calls: MutableList<String> = CopyOnWriteArrayList()
    var context: Context? = null; private set
    var privacyOptions: UserPrivacyOptions? = null; private set
    var view: String? = null; private set
    var visit = 1; private set
    private var lastActionId = 0
    private val issuedTags = mutableSetOf<String>()

    internal fun record(call: String) {
        calls += call
        Log.i("DynatraceStandIn", call)
    }

    /** Tags name the visit and the action (0: none), e.g. "MT_3_1_2". */
    internal fun tag(actionId: Int) = "MT_3_${visit}_$actionId".also { issuedTags += it }

    fun reset() {
        calls.clear(); issuedTags.clear(); HybridBridge.subscribers.clear()
        context = null; privacyOptions = null; view = null; visit = 1; lastActionId = 0
        ConfigurationFactory.current = null
    }

    fun startup(context: Context, configuration: Configuration) {
        this.context = context
        record("startup($configuration)")
        ConfigurationFactory.current = configuration
        HybridBridge.subscribers.forEach { it.notify(configuration.toMap()) }
    }

    fun enterAction(name: String) = DTXAction(name, ++lastActionId).also { record("enterAction($name)") }

    fun enterAction(name: String, parent: DTXAction) =
        DTXAction(name, ++lastActionId).also { record("enterAction($name, parent=${parent.name})") }

    fun getRequestTag() = tag(0)

    fun internalGetWebRequestTiming(requestTag: String) =
        if (requestTag in issuedTags) WebRequestTiming(requestTag) else null

    /**
     * The real agent sends its queued events to the server here; this stub only records the call.
     */
    fun flushEvents() = record("flushEvents()")

    fun reportCrash(type: PlatformType, name: String, reason: String, stacktrace: String) =
        record("reportCrash($type, $name, $reason, $stacktrace)")

    fun createNewSession() {
        visit++
        record("createNewSession()")
    }

    fun reportError(type: PlatformType, name: String, value: String, reason: String, stacktrace: String) =
        record("reportError($type, $name, $value, $reason, $stacktrace)")

    fun internalReportError(name: String?, code: Int) = record("internalReportError($name, $code)")

    fun sendBizEvent(type: String, attributes: JSONObject) = record("sendBizEvent($type, $attributes)")

    fun applyUserPrivacyOptions(options: UserPrivacyOptions) {
        privacyOptions = options
        record("applyUserPrivacyOptions($options)")
    }

    /** Before any are applied, opt-in apps collect nothing until the user agrees. */
    fun getUserPrivacyOptions() = privacyOptions
        ?: if (ConfigurationFactory.getConfiguration()?.userOptIn == true) UserPrivacyOptions(false, DataCollectionLevel.OFF)
        else UserPrivacyOptions(true, DataCollectionLevel.USER_BEHAVIOR)

    fun endVisit() {
        visit++
        record("endVisit()")
    }

    fun setGpsLocation(location: Location) {
        record("setGpsLocation(${location.latitude}, ${location.longitude})")
    }

    fun identifyUser(user: String) {
        record("identifyUser($user)")
    }

    fun startView(name: String) {
        view = name
        record("startView($name)")
    }

    fun stopView() {
        record("stopView($view)")
        view = null
    }
}

object HybridBridge {
    internal val subscribers: MutableList<ConfigurationSubscriber> = CopyOnWriteArrayList()

    fun addConfigurationSubscriber(subscriber: ConfigurationSubscriber) {
        subscribers += subscriber
    }

    fun forwardEvent(event: JSONObject) = Dynatrace.record("forwardEvent($event)")

    /** Keeps only the given keys of the event. */
    fun forwardAppStartEvent(event: JSONObject, keys: Set<String>) {
        val kept = JSONObject()
        keys.filter(event::has).forEach { kept.put(it, event.get(it)) }
        Dynatrace.record("forwardAppStartEvent($kept)")
    }
}

open class DTXAction internal constructor(val name: String, private val id: Int) {
    val requestTag: String get() = Dynatrace.tag(id)

    fun reportValue(valueName: String, value: Double) = Dynatrace.record("$name: reportValue($valueName, $value)")

    fun reportValue(valueName: String, value: Long) = Dynatrace.record("$name: reportValue($valueName, $value)")

    fun reportValue(valueName: String, value: String) = Dynatrace.record("$name: reportValue($valueName, $value)")

    fun reportEvent(eventName: String) = Dynatrace.record("$name: reportEvent($eventName)")

    fun reportError(errorName: String?, errorCode: Int) = Dynatrace.record("$name: reportError($errorName, $errorCode)")

    fun leaveAction() = Dynatrace.record("$name: leaveAction()")

    fun cancel() = Dynatrace.record("$name: cancel()")
}

/** An action the agent opened itself; it ends on a timer. */
class DTXAutoAction internal constructor(name: String, id: Int) : DTXAction(name, id) {
    fun startTimer() = Dynatrace.record("$name: startTimer()")
}

class WebRequestTiming internal constructor(private val requestTag: String) {
    fun startWebRequestTiming() = Dynatrace.record("$requestTag: startWebRequestTiming()")

    fun stopWebRequestTiming(url: URI, statusCode: Int, statusMessage: String?, bytesSent: Long, bytesReceived: Long) =
        Dynatrace.record("$requestTag: stopWebRequestTiming($url, $statusCode, $statusMessage, $bytesSent, $bytesReceived)")
}
