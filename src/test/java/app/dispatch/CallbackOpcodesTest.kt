package app.dispatch

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import adapters.ValueConsumer
import androidx.fragment.app.FragmentActivity
import backpress.BackDispatcher
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.dynatrace.android.agent.PigeonEventSink
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.ConfigUpdate
import flows.UpdateScope
import fonts.FontCallback
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import listeners.OutcomeListener
import messaging.CompletionSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import output.OutputItem
import replies.PendingReply
import results.TaskOutcome
import rtsp.StreamWriter
import source.OutputSink
import util.Receiver
import util.ValueSource

@RunWith(RobolectricTestRunner::class)
class CallbackOpcodesTest {
    private val got = ArrayList<Any?>()

    // Both a channel result and an event sink: each answer or event lands in got.
    private val recorder = object : MethodChannel.Result, EventChannel.EventSink {
        override fun success(result: Any?) { got.add(result) }
        override fun error(code: String?, message: String?, details: Any?) { got.add(listOf(code, message, details)) }
        override fun notImplemented() {}
        override fun endOfStream() {}
    }

    private fun post(target: Any?, payload: Any?, opcode: Int) {
        Handler(Looper.getMainLooper()).post(TaskDispatcher(target, payload, opcode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun callbackOpcodesHandTheirValueOn() {
        val list = arrayListOf<Any?>("a")
        post(ListReply(recorder), list, 0)
        val failure = IllegalStateException("boom")
        post(listOf(OutcomeListener { got.add(it) }, OutcomeListener { got.add(it) }), TaskOutcome(failure), 1)
        post(emptyList<Any>(), null, 1)
        post(ValueSource { "current" }, ValueConsumer { got.add(it) }, 4)
        post(FontCallback { got.add(it) }, Typeface.DEFAULT, 11)
        post(Receiver { got.add(it) }, 17, 17)
        val item = OutputItem()
        post(OutputSink { got.add(it) }, item, 18)
        val configuration = mapOf<String, Any>("enabled" to true)
        post(PigeonEventSink<Map<String, Any>>(recorder), configuration, 20)
        val update = ConfigUpdate(setOf("key"))
        post(UpdateScope { got.add(it) }, update, 22)
        post(PendingReply(recorder), 23, 23)
        post(recorder, IllegalStateException("closed"), 28)
        assertEquals(
            listOf(list, failure, failure, "current", Typeface.DEFAULT, 17, item, configuration, update, 23,
                listOf("IllegalStateException", "Caught IllegalStateException: closed", null)),
            got
        )
    }

    @Test
    fun callbackOpcodesUpdateTheirTarget() {
        val extension = ConfigurationExtension()
        post(extension, "app-id", 19)
        val metadata = UserMetadata()
        val entries = listOf("rollout")
        post(metadata, entries, 21)
        val activity = FragmentActivity()
        val dispatcher = BackDispatcher()
        post(activity, dispatcher, 24)
        FlutterFirebaseCorePlugin.apps.add("secondary")
        val completion = CompletionSource()
        post("secondary", completion, 29)
        assertEquals("app-id", extension.appId)
        assertEquals(entries, metadata.entries)
        assertEquals(listOf(dispatcher), activity.observers)
        assertTrue(completion.complete && "secondary" !in FlutterFirebaseCorePlugin.apps)
    }

    @Test
    fun streamOpcodesCopyAndWriteIgnoringFailures() {
        val copy = ByteArrayOutputStream()
        post(ByteArrayInputStream("payload".toByteArray()), copy, 10)
        val written = ByteArrayOutputStream()
        post(StreamWriter(written), "OPTIONS".toByteArray(), 13)
        post(StreamWriter(object : OutputStream() {
            override fun write(b: Int) = throw java.io.IOException("closed")
        }), "lost".toByteArray(), 13)
        assertEquals("payload", copy.toString())
        assertEquals("OPTIONS", written.toString())
    }
}
