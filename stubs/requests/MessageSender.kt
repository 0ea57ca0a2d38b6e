// Stand-in for the media player's RTSP message sender. The same class is also a response:
// MessageSender(code, headers, body) is read through number (code), content (headers) and attachment (body).
package requests

import android.net.Uri
import callbacks.Relay
import rtsp.PendingRequest
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspText

class MessageSender {
    /** The next CSeq for a sender; the status code for a response. */
    var number: Int
    val content: Any?
    val attachment: Any?
    private var last: PendingRequest? = null
    private val client get() = attachment as RtspClient

    constructor(client: RtspClient) {
        number = 0
        content = null
        attachment = client
    }

    constructor(code: Int, headers: RtspHeaders, body: String) {
        number = code
        content = headers
        attachment = body
    }

    /** A request under the next CSeq, answering the client's last auth challenge if it has one. */
    fun buildRequest(method: Int, sessionId: String?, headers: Map<*, *>, uri: Uri): PendingRequest {
        val relay = Relay(number++, client.userAgent, sessionId)
        val auth = client.auth
        val credentials = client.credentials
        if (auth != null && credentials != null) relay.add("Authorization", auth.header(credentials, uri, method))
        for ((name, value) in headers) relay.add(name as String, value as String)
        return PendingRequest(uri, method, RtspHeaders(relay), "")
    }

    /** Writes [request] through the client's writer and keeps it pending under its CSeq. */
    fun send(request: PendingRequest) {
        client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")!!), request)
        val lines = arrayListOf<Any?>(RtspText.methodName(request.method) + " " + request.uri + " RTSP/1.0")
        for ((name, values) in request.headers.multimap.byKey) {
            for (value in values) lines.add("$name: $value")
        }
        lines.add("")
        lines.add(request.body)
        client.writer.writeLines(lines)
        last = request
    }

    /** Sends the last request again under a new CSeq, with fresh common headers. */
    fun retry() {
        val request = last!!
        val headers = LinkedHashMap<String, String>()
        for ((name, values) in request.headers.multimap.byKey) {
            if (name !in listOf("CSeq", "User-Agent", "Session", "Authorization")) headers[name] = values.last()
        }
        send(buildRequest(request.method, client.sessionId, headers, request.uri))
    }
}
