package com.dynatrace.android.agent.context

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin

/** Gives the plugin's APIs the Android context. */
interface FlutterContext {
    val context: Context
}

class BindingContext(binding: FlutterPlugin.FlutterPluginBinding) : FlutterContext {
    override val context: Context = binding.applicationContext
}
