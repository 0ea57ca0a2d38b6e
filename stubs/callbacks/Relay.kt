// Stand-in for the media player's relay: a header builder (Relay(capacity) gathers "Name: value" lines,
// Relay(cseq, userAgent, sessionId) starts a message's headers) that also holds where it relays to.
package callbacks

import rtsp.RtspHeaders

class Relay(capacity: Int) {
    @JvmField
    var host: Any? = null
    val values = LinkedHashMap<String, MutableList<String>>(capacity)

    constructor(cseq: Int, userAgent: String?, sessionId: String?) : this(4) {
        add("CSeq", cseq.toString())
        if (userAgent != null) add("User-Agent", userAgent)
        if (sessionId != null) add("Session", sessionId)
    }

    fun add(name: String, value: String) {
        values.getOrPut(RtspHeaders.canonical(name.trim())) { ArrayList() }.add(value.trim())
    }

    fun addLines(lines: List<*>) {
        for (line in lines) {
            val parts = (line as String).split(Regex(":\\s?"), 2)
            if (parts.size == 2) add(parts[0], parts[1])
        }
    }
}
