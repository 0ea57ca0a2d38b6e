/*
 * Times web requests reported from Flutter, keyed by request tag. A start asks the agent for a
 * timing object for the tag and keeps it in the map. The matching stop reads the response details,
 * finishes that timing and removes the entry.
 */
package com.dynatrace.android.agent

import java.net.URI

class WebRequestApiImpl() : WebRequestPigeon.WebRequestApi {

    /**
     * Holds timings between start and stop; starting again with the same tag replaces the earlier
     * entry.
     */
    private val webTimings = LinkedHashMap<String,WebRequestTiming>()

    override fun startWebRequestTiming(requestTag: String, url: String) {
        val internalGetWebRequestTiming = Dynatrace.internalGetWebRequestTiming(requestTag)
        // If the agent returns no timing, nothing is stored, so a later stop with this tag does
        // nothing.
        if (internalGetWebRequestTiming != null) {
            webTimings[requestTag] = internalGetWebRequestTiming
            internalGetWebRequestTiming.startWebRequestTiming()
        }
    }

    override fun stopWebRequestTiming(event: WebRequestPigeon.WebRequest) {
        val existingWebTiming = webTimings[event.requestTag]
        if (existingWebTiming != null) {
            // If URI.create or Math.toIntExact throws, the stop is dropped and the entry removed.
            try {
                val url: URI = URI.create(event.url)
                val statusCode: Int = Math.toIntExact(event.responseCode)
                val statusMessage: String? = event.responseMessage
                val bytesSent: Long = event.requestSize
                val bytesReceived: Long = event.responseSize
                existingWebTiming.stopWebRequestTiming(
                    url,
                    statusCode,
                    statusMessage,
                    bytesSent,
                    bytesReceived
                )
            } catch (e: java.lang.Exception) {
            } finally {
                webTimings.remove(event.requestTag)
            }
        }
    }

}
