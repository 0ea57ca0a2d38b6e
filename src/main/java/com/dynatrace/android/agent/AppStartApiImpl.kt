/*
 * Holds the plugin setup start and end times that the plugin sets while attaching, and returns
 * them to Dart through getPluginStartupTimes. It also parses app start JSON from Dart and passes
 * it to HybridBridge with the four Flutter app start timing keys.
 */
package com.dynatrace.android.agent

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

internal class AppStartApiImpl: AppStartPigeon.AppStartApi {
    /**
     * Both times stay 0 until the plugin calls the update methods.
     */
    private var prePluginEndTime : Long = 0;
    private var prePluginStartTime: Long = 0;

    override fun forwardAppStartEvent(json: String) {
        try {
            val jsonData = JSONObject(json)
            var keys = setOf("app_start.flutter.application.pre_plugin_init_start_time", "app_start.flutter.application.pre_plugin_init_end_time",
                "app_start.flutter.application.main_init_start_time", "app_start.flutter.application.main_init_end_time")
            HybridBridge.forwardAppStartEvent(jsonData, keys)
        } catch (e: JSONException) {
            Log.e("Dynatrace android:","Json is not valid - ${e}")
        }
    }

    override fun getPluginStartupTimes(): AppStartPigeon.PluginTimings {
        return AppStartPigeon.PluginTimings.Builder()
            .setPluginStartupStartTime(prePluginStartTime)
            .setPluginStartupEndTime(prePluginEndTime)
            .build()
    }

    fun updatePrePluginEndTime (endTime : Long) {
        prePluginEndTime = endTime
    }

    fun updatePrePluginStartTime (startTime : Long) {
        prePluginStartTime = startTime
    }
}
