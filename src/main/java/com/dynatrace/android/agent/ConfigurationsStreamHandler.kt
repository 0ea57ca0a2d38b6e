/*
 * Connects a ConfigurationsStreamHandler to an EventChannel on the given messenger. The user's
 * handler is wrapped in a PigeonStreamHandler, and the channel uses
 * configurationStreamPigeonPigeonMethodCodec. Several instances can share a messenger when each
 * has its own instance name.
 */
package com.dynatrace.android.agent

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

abstract class ConfigurationsStreamHandler : PigeonEventChannelWrapper<FlutterConfigurationData> {
    companion object {
        fun register(messenger: BinaryMessenger, streamHandler: ConfigurationsStreamHandler, instanceName: String = "") {
            var channelName: String = "dev.flutter.pigeon.dynatrace_flutter_plugin.NativeConfigurationStream.configurations"
            // An empty name keeps the base channel; e.g. "foo" gives the base name plus ".foo".
            if (instanceName.isNotEmpty()) {
                channelName += ".$instanceName"
            }
            val internalStreamHandler = PigeonStreamHandler<FlutterConfigurationData>(streamHandler)
            EventChannel(messenger, channelName, configurationStreamPigeonPigeonMethodCodec).setStreamHandler(internalStreamHandler)
        }
    }
}
