package app.dispatch

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.impl.WorkDatabase
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.view.FlutterCallbackInformation
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import vn.hunghd.flutterdownloader.DownloadWorker
import work.SerialRunner
import workmanager.WorkController

@RunWith(RobolectricTestRunner::class)
class BackgroundOpcodesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val codec = StandardMethodCodec.INSTANCE
    private val channel = "vn.hunghd/downloader_background"

    private fun post(target: Any?, payload: Any?, opcode: Int) {
        Handler(Looper.getMainLooper()).post(TaskDispatcher(target, payload, opcode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cancelsUnfinishedWorkAndStoresTheTime() {
        val database = WorkDatabase(context, null)
        val single = UUID.randomUUID()
        for ((id, state) in listOf("enqueued" to 0L, "running" to 1L, "succeeded" to 2L, "failed" to 3L, "blocked" to 4L, "$single" to 0L)) {
            val insert = database.compileStatement("INSERT INTO workspec (id, state) VALUES (?, ?)")
            insert.bindString(1, id)
            insert.bindLong(2, state)
            insert.executeInsert()
        }
        val states = {
            HashMap<String, Int>().apply {
                database.query("SELECT id, state FROM workspec", null).use { while (it.moveToNext()) put(it.getString(0), it.getInt(1)) }
            }
        }
        val manager = WorkController(database)
        post(manager, single, 3)
        assertEquals(mapOf("enqueued" to 0, "running" to 1, "succeeded" to 2, "failed" to 3, "blocked" to 4, "$single" to 5), states())
        val before = System.currentTimeMillis()
        post(database, manager, 2)
        assertEquals(mapOf("enqueued" to 5, "running" to 5, "succeeded" to 2, "failed" to 3, "blocked" to 5, "$single" to 5), states())
        database.query("SELECT long_value FROM Preference WHERE key = ?", arrayOf("last_cancel_all_time_ms")).use {
            assertTrue(it.moveToFirst() && it.getLong(0) in before..System.currentTimeMillis())
        }
    }

    @Test
    fun downloadWorkersShareOneEngineAndTalkOnTheirChannel() {
        DownloadWorker.backgroundFlutterEngine = null
        val worker = DownloadWorker(context)
        post(worker, context, 14)
        assertEquals("Fatal: failed to find callback", ShadowLog.getLogsForTag("DownloadWorker").last().msg)
        assertNull(worker.backgroundChannel)

        DownloadWorker.backgroundFlutterEngine = null
        val information = FlutterCallbackInformation("callbackDispatcher", "", "downloader.dart")
        FlutterCallbackInformation.register(42L, information)
        context.getSharedPreferences("vn.hunghd.downloader.pref", Context.MODE_PRIVATE).edit().putLong("callback_dispatcher_handle_key", 42L).commit()
        post(worker, context, 14)
        val dart = DownloadWorker.backgroundFlutterEngine!!.dartExecutor
        post(DownloadWorker(context), context, 14)
        assertSame(dart, DownloadWorker.backgroundFlutterEngine!!.dartExecutor)
        val started = dart.executedCallbacks.single()
        assertSame(information, started.callbackInformation)
        assertEquals("flutter_assets", started.pathToBundle)

        var reply: ByteBuffer? = null
        dart.sendFromDart(channel, codec.encodeMethodCall(MethodCall("didInitializeDispatcher", null))) { reply = it }
        assertNotNull(reply)
        val calls = ArrayList<MethodCall>()
        dart.setDartMessageHandler(channel) { message, _ -> calls.add(codec.decodeMethodCall(message)) }
        post(worker, arrayListOf<Any?>(1L, "done"), 15)
        post(DownloadWorker(context), arrayListOf<Any?>(), 15)
        assertEquals(listOf("" to listOf(1L, "done")), calls.map { it.method to it.arguments })
    }

    @Test
    fun serialTaskSchedulesNextEvenWhenItThrows() {
        val ran = ArrayList<String>()
        val runner = SerialRunner(Executor { it.run() }, Runnable { ran.add("second") }, Runnable { ran.add("third") })
        TaskDispatcher(Runnable { ran.add("first") }, runner, 16).run()
        assertThrows(IllegalStateException::class.java) {
            TaskDispatcher(Runnable { throw IllegalStateException() }, runner, 16).run()
        }
        assertEquals(listOf("first", "second", "third"), ran)
    }
}
