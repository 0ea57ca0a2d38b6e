/*
 * Runs the plugin end to end as a printed walk-through rather than a set of assertions. It
 * subscribes to the configuration stream, starts the agent, reads the configuration back,
 * identifies a user and walks one action through an event, a request tag and leaving. It then
 * starts a view, reads plugin startup times and finally sends a start with an invalid beacon URL.
 * For every call it prints the reply and the agent entries the call added.
 */
package example

import com.dynatrace.android.agent.ActionPigeon.Action
import com.dynatrace.android.agent.ActionPigeon.ActionApi
import com.dynatrace.android.agent.AppStartPigeon.AppStartApi
import com.dynatrace.android.agent.AppStartPigeon.PluginTimings
import com.dynatrace.android.agent.DartSide
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.SettingsPigeon.AutoStartConfiguration
import com.dynatrace.android.agent.SettingsPigeon.SettingsApi
import com.dynatrace.android.agent.SettingsPigeon.StartConfiguration
import com.dynatrace.android.agent.ViewPigeon.ViewApi
import com.dynatrace.android.agent.configurationStreamPigeonPigeonMethodCodec
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodCall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Does the Flutter engine's part: attaches the plugin, sends calls as Dart would and prints what came back. */
@RunWith(RobolectricTestRunner::class)
class FlutterHostExample {
    private val dart = DartSide()

    private fun send(codec: MessageCodec<Any?>, method: String, vararg args: Any?) {
        // Counts existing entries so that only those added by this call are printed.
        val seen = Dynatrace.calls.size
        val reply = dart.call(codec, method, *args)?.map {
            // The two Pigeon data classes are turned into lists so that their fields print.
            when (it) { is AutoStartConfiguration -> it.toList(); is PluginTimings -> it.toList(); else -> it }
        }
        // A three-element reply is an error reply; its first two elements are shown.
        println("$method -> " + if (reply?.size == 3) "error reply ${reply.take(2)}" else "reply $reply")
        Dynatrace.calls.drop(seen).forEach { println("    agent: $it") }
    }

    @Test
    fun run() {
        val stream = "dev.flutter.pigeon.dynatrace_flutter_plugin.NativeConfigurationStream.configurations"
        val codec = configurationStreamPigeonPigeonMethodCodec
        // Prints each configuration update the plugin pushes after listen.
        dart.executor.setDartMessageHandler(stream) { m, _ -> println("configurations stream -> ${codec.decodeEnvelope(m)}") }
        dart.executor.sendFromDart(stream, codec.encodeMethodCall(MethodCall("listen", null))) { println("listen -> ${codec.decodeEnvelope(it)}") }

        // Because listen came first, this start also produces a configurations stream event.
        send(SettingsApi.getCodec(), "SettingsApi.start",
            StartConfiguration.Builder().setApplicationId("example-app").setBeaconUrl("https://beacon.example/mbeacon").build())
        send(SettingsApi.getCodec(), "SettingsApi.getAutoStartConfiguration")
        send(SettingsApi.getCodec(), "SettingsApi.identifyUser", "alice", 0L)
        send(ActionApi.getCodec(), "ActionApi.enterAction", Action.Builder().setActionName("Tap on Login").setNewKey(1).setPlatform(0).build())
        send(ActionApi.getCodec(), "ActionApi.reportEventInAction", 1L, "credentials checked", 0L)
        send(ActionApi.getCodec(), "ActionApi.getRequestTag", "https://api.example/login", 1L)
        send(ActionApi.getCodec(), "ActionApi.leaveAction", 1L)
        send(ViewApi.getCodec(), "ViewApi.startView", "Home")
        send(AppStartApi.getCodec(), "AppStartApi.getPluginStartupTimes")
        // "not a url" is rejected, so this call prints an error reply.
        send(SettingsApi.getCodec(), "SettingsApi.start", StartConfiguration.Builder().setApplicationId("x").setBeaconUrl("not a url").build())
    }
}
