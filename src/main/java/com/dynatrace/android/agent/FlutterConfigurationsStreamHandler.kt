/*
 * Forwards each configuration the agent sends to a subscriber onto a Flutter event stream, calling
 * the sink only on the main thread.
 */
package com.dynatrace.android.agent

import android.os.Handler
import android.os.Looper
import com.dynatrace.android.agent.conf.ConfigurationSubscriber

class FlutterConfigurationsStreamHandler : ConfigurationsStreamHandler() {
    override fun onListen(arguments: Any?, sink: PigeonEventSink<Map<String, Any>>) {
        HybridBridge.addConfigurationSubscriber(object : ConfigurationSubscriber {
            override fun notify(configuration: Map<String, Any>) {
                // On the main looper the event is delivered at once; from any other thread the
                // delivery is posted.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    sink.success(configuration)
                } else {
                    // Deliver the configuration on the main thread
                    (Handler(Looper.getMainLooper())).post { sink.success(configuration) }
                }
            }
        })
    }
}
