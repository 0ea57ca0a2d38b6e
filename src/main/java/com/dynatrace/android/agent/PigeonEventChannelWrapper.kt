package com.dynatrace.android.agent

import io.flutter.plugin.common.StandardMethodCodec

/**
 * What a stream handler hears from its EventChannel; both default to doing nothing.
 */
interface PigeonEventChannelWrapper<T> {
    fun onListen(arguments: Any?, sink: PigeonEventSink<T>) {}

    fun onCancel(arguments: Any?) {}
}

/** A configuration as sent on the configurations stream. */
typealias FlutterConfigurationData = Map<String, Any>

val configurationStreamPigeonPigeonMethodCodec = StandardMethodCodec(ConfigurationStreamPigeonPigeonCodec())
