/*
 * Sends business events from Dart on Android to Dynatrace, with their attributes wrapped in a
 * JSONObject; in-action events are accepted but ignored.
 */
package com.dynatrace.android.agent

import org.json.JSONObject

internal class EventApiImpl : EventPigeon.EventApi {
    override fun reportEventInAction(event: EventPigeon.InActionEvent) {
        // not forwarded
    }

    override fun sendBizEvent(event: EventPigeon.BizEvent) {
        if (event.platform.isAndroid) {
            Dynatrace.sendBizEvent(event.type, JSONObject(event.attributes))
        }
    }
}
