/*
 * Typed wrapper over an EventChannel sink: success, error and end-of-stream pass straight through,
 * with success events typed as T.
 */
package com.dynatrace.android.agent

import io.flutter.plugin.common.EventChannel

class PigeonEventSink<T>(private val sink: EventChannel.EventSink) {
    fun success(event: T) {
        sink.success(event)
    }

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        sink.error(errorCode, errorMessage, errorDetails)
    }

    fun endOfStream() {
        sink.endOfStream()
    }
}
