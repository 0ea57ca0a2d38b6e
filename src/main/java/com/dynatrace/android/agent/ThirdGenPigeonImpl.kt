/*
 * Parses incoming JSON text and forwards the object to HybridBridge; malformed text is only
 * logged, never reported to the caller.
 */
package com.dynatrace.android.agent

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

class ThirdGenPigeonImpl : ThirdGenPigeon.ThirdGenApi {
    override fun reportThirdGenEvent(json: String) {
        try {
            HybridBridge.forwardEvent(JSONObject(json))
        } catch (e: JSONException) {
            Log.e("Dynatrace android:", "Json is not valid - $e")
        }
    }
}
