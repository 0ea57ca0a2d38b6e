// Stand-in for the media player's RTSP client (the player and its server are not rebuilt): the state the
// response handling reads and writes, its request sender, keep-alive and output.
package rtsp

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import collect.CompactMap
import requests.MessageSender
import sessions.SessionException
import text.LineJoiner
import java.io.OutputStream

class RtspClient(uri: Uri, val userAgent: String?, val writer: StreamWriter) {
    var uri: Uri = RtspText.cleanUri(uri)
    var credentials: Credentials? = RtspText.credentialsOf(uri)
    val sender = MessageSender(this)
    val pendingRequests = SparseArray<PendingRequest>()
    val errorCallback = ErrorCallback()
    val listener = PlaybackListener()
    /** -1 uninitialised, 0 init, 1 ready (set up), 2 playing. */
    var state = 0
    var sessionId: String? = null
    var timeoutMs = 60000L
    var keepAlive: KeepAlive? = null
    var pendingSeekUs = -9223372036854775807L
    var auth: Auth? = null
    var authRetried = false
    var failure: Throwable? = null

    /** Moves on after a setup: asks to play from the start. */
    fun advance() {
        sender.send(sender.buildRequest(6, sessionId, CompactMap.create(1, arrayOf("Range", "npt=0.000-"), null), uri))
    }

    companion object {
        @JvmStatic
        fun fail(client: RtspClient, e: Throwable) {
            client.failure = e
            client.errorCallback.fail(e.message ?: "", e)
        }
    }
}

class ErrorCallback {
    var message: String? = null
    var cause: Throwable? = null

    fun fail(message: String, cause: Throwable?) {
        this.message = message
        this.cause = cause
    }
}

class PlaybackListener {
    var startUs = -1L
    var tracks: List<*>? = null

    fun onPlaybackStarted(startUs: Long, tracks: List<*>) {
        this.startUs = startUs
        this.tracks = tracks
    }
}

/** Sends OPTIONS every [delayMs] once posted, keeping the server's session alive. */
class KeepAlive(private val client: RtspClient, private val delayMs: Long) : Runnable {
    var started = false
    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        val sender = client.sender
        sender.send(sender.buildRequest(4, client.sessionId, CompactMap.create(0, arrayOf(), null), client.uri))
        handler.postDelayed(this, delayMs)
    }
}

class PendingRequest(val uri: Uri, val method: Int, val headers: RtspHeaders, val body: String)

class StreamWriter(val output: OutputStream) {
    fun writeLines(lines: List<*>) {
        output.write(LineJoiner(RtspText.SEPARATOR, 0).join(lines).toByteArray())
    }
}

class TransportRejectedException(message: String) : SessionException(message)
