package com.dynatrace.android.agent

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MessageCodec
import org.robolectric.RuntimeEnvironment

/** Does the Flutter engine's part: attaches the plugin to an engine and sends calls as Dart would. */
class DartSide {
    val executor = FlutterEngine(RuntimeEnvironment.getApplication(), null, false).dartExecutor
    val binding = FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), executor)
    val plugin = DynatraceFlutterPlugin().also { Dynatrace.reset(); it.onAttachedToEngine(binding) }

    /** Sends `Api.method` with its arguments; returns the decoded reply list, null when no handler answered. */
    fun call(codec: MessageCodec<Any?>, method: String, vararg args: Any?): List<*>? {
        var reply: Any? = null
        executor.sendFromDart("dev.flutter.pigeon.dynatrace_flutter_plugin.$method",
            codec.encodeMessage(if (args.isEmpty()) null else arrayListOf(*args))) { reply = codec.decodeMessage(it) }
        return reply as List<*>?
    }
}
