/*
 * Adapts a typed wrapper to EventChannel.StreamHandler: onListen wraps the raw sink and hands it
 * on, and onCancel clears the stored sink before notifying the wrapper.
 */
package com.dynatrace.android.agent

import io.flutter.plugin.common.EventChannel

internal class PigeonStreamHandler<T>(val wrapper: PigeonEventChannelWrapper<T>) :
    EventChannel.StreamHandler {
    var pigeonSink: PigeonEventSink<T>? = null
    override fun onCancel(arguments: Any?) {
        pigeonSink = null
        wrapper.onCancel(arguments)
    }

    override fun onListen(arguments: Any?, sink: EventChannel.EventSink) {
        val newSink = PigeonEventSink<T>(sink)
        pigeonSink = newSink
        wrapper.onListen(arguments, newSink)
    }


}
