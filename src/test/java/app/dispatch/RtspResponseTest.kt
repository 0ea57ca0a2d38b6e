package app.dispatch

import android.net.Uri
import android.os.Handler
import android.os.Looper
import collect.CompactMap
import collect.FixedList
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rtsp.RtpInfo
import rtsp.RtspClient
import rtsp.SessionDescription
import rtsp.StreamWriter
import rtsp.TransportRejectedException
import sessions.SessionException
import shared.SessionCallbacks

@RunWith(RobolectricTestRunner::class)
class RtspResponseTest {
    private val out = ByteArrayOutputStream()
    private val client = RtspClient(Uri.parse("rtsp://ann:pw@cam:554/live"), "ua", StreamWriter(out))
    private val callbacks = SessionCallbacks(client)

    /** Sends [method] with header name/value pairs; returns its CSeq. */
    private fun send(method: Int, vararg headers: String): Int {
        val sender = client.sender
        sender.send(sender.buildRequest(method, client.sessionId, CompactMap.create(headers.size / 2, arrayOf<Any?>(*headers), null), client.uri))
        return sender.number - 1
    }

    /** Runs opcode 12 on [lines] as the client's reader posts it; returns what the client wrote. */
    private fun receive(vararg lines: String): String {
        out.reset()
        Handler(Looper.getMainLooper()).post(TaskDispatcher(callbacks, FixedList.copyOf(lines.toList()), 12))
        shadowOf(Looper.getMainLooper()).idle()
        return out.toString()
    }

    private fun reply(cseq: Int, status: String, vararg headers: String) = receive("RTSP/1.0 $status", "CSeq: $cseq", *headers, "")

    @Test
    fun okRepliesMoveTheSessionOn() {
        // OPTIONS: DESCRIBE follows, unless the Public list lacks it.
        var sent = reply(send(4), "200 OK", "public: OPTIONS, DESCRIBE, SETUP")
        assertTrue(sent, sent.startsWith("DESCRIBE rtsp://cam:554/live RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n"))
        reply(send(4), "200 OK", "Public: OPTIONS, SETUP")
        assertEquals("DESCRIBE not supported.", client.errorCallback.message)
        // DESCRIBE: the parsed description is handed on.
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Content-Type: application/sdp", "", "v=0", "s=Cam", "m=video 0 RTP/AVP 96", "a=control:track1")
        val sdp = callbacks.description!!.content as SessionDescription
        assertEquals("Cam", sdp.name)
        assertEquals("track1", sdp.media[0].attributes["control"])
        // SETUP: session id and timeout stored, then PLAY is sent in that session.
        sent = reply(send(10, "Transport", "RTP/AVP/TCP"), "200 OK", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP")
        assertEquals("abc", client.sessionId)
        assertEquals(30000L, client.timeoutMs)
        assertEquals(1, client.state)
        assertTrue(sent, sent.startsWith("PLAY rtsp://cam:554/live RTSP/1.0") && "Session: abc\r\n" in sent)
        // PLAY: started at the range with the tracks, a pending seek cleared; one keep-alive, first run at half the timeout.
        client.pendingSeekUs = 7L
        reply(client.sender.number - 1, "200 OK", "Range: npt=5.0-", "RTP-Info: url=track1;seq=9;rtptime=100")
        assertEquals(5_000_000L, client.listener.startUs)
        val track = client.listener.tracks!!.single() as RtpInfo
        assertEquals("rtsp://cam:554/live/track1", track.uri.toString())
        assertEquals(9, track.sequence)
        assertEquals(2, client.state)
        assertEquals(-9223372036854775807L, client.pendingSeekUs)
        val keepAlive = client.keepAlive
        reply(send(6), "200 OK")
        assertSame(keepAlive, client.keepAlive)
        assertEquals(0L, client.listener.startUs)
        assertEquals(0, client.listener.tracks!!.size)
        out.reset()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14999))
        assertEquals("", out.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(1, Regex("OPTIONS ").findAll(out.toString()).count())
        // With the keep-alive running, an OPTIONS reply does nothing.
        assertEquals("", reply(client.sender.number - 1, "200 OK", "Public: OPTIONS"))
        // PAUSE is acknowledged.
        reply(send(5), "200 OK")
        assertEquals(1, callbacks.acknowledged)
    }

    @Test
    fun otherRepliesRetryRedirectOrFail() {
        // 401 with credentials: retried once answering the first Digest challenge, then failing.
        val sent = reply(send(2), "401 Unauthorized", "www-authenticate: Digest realm=\"cam\", nonce=\"n1\"", "WWW-Authenticate: Basic realm=\"cam\"")
        assertEquals(2, client.auth!!.scheme)
        assertTrue(sent, sent.startsWith("DESCRIBE rtsp://cam:554/live RTSP/1.0\r\nCSeq: 1\r\n") && "Authorization: Digest username=\"ann\", realm=\"cam\", nonce=\"n1\"" in sent)
        reply(1, "401 Unauthorized", "WWW-Authenticate: Basic realm=\"cam\"")
        assertEquals("DESCRIBE 401", client.errorCallback.message)
        // 461: a SETUP without TCP is a transport rejection; with TCP it is a plain failure.
        reply(send(10, "Transport", "RTP/AVP;unicast"), "461 Unsupported Transport")
        assertTrue(client.failure is TransportRejectedException)
        reply(send(10, "Transport", "RTP/AVP/TCP"), "461 Unsupported Transport")
        assertEquals(SessionException::class.java, client.failure!!.javaClass)
        // 301 with a Location: DESCRIBE goes there with its credentials; 302 without one fails.
        client.state = 2
        val redirected = reply(send(2), "301 Moved Permanently", "Location: rtsp://bo:pw2@backup/live")
        assertEquals(0, client.state)
        assertEquals("bo", client.credentials!!.username)
        assertTrue(redirected, redirected.startsWith("DESCRIBE rtsp://backup/live RTSP/1.0"))
        reply(send(2), "302 Found")
        assertEquals("Redirection without new location.", client.errorCallback.message)
        // Another status fails the session, as does a DESCRIBE reply whose body is not SDP.
        reply(send(4), "404 Not Found")
        assertEquals("OPTIONS 404", client.errorCallback.message)
        receive("RTSP/1.0 200 OK", "CSeq: ${send(2)}", "", "not sdp")
        assertEquals("Malformed SDP line: not sdp", client.failure!!.cause!!.message)
        // A reply with an unknown CSeq is dropped.
        client.errorCallback.message = null
        assertEquals("", reply(99, "404 Not Found"))
        assertNull(client.errorCallback.message)
        // A server request is answered with 405, and the next CSeq passes the server's but never goes back.
        client.sessionId = "abc"
        assertEquals(
            "RTSP/1.0 405 Method Not Allowed\r\nCSeq: 40\r\nUser-Agent: ua\r\nSession: abc\r\n\r\n",
            receive("GET_PARAMETER rtsp://cam/live RTSP/1.0", "CSeq: 40", "")
        )
        assertEquals(41, client.sender.number)
        receive("GET_PARAMETER rtsp://cam/live RTSP/1.0", "CSeq: 5", "")
        assertEquals(41, client.sender.number)
    }
}
