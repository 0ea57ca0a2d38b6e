// Stand-in for the media player's RTSP headers: names canonicalised case-insensitively, values kept per name in order.
package rtsp

import callbacks.Relay
import collect.CompactMap
import collect.FixedList

class RtspHeaders(relay: Relay) {
    val multimap = HeaderMultimap(CompactMap(relay.values.mapValues { FixedList.copyOf(it.value) }))

    /** The last value given for [name], or null. */
    fun get(name: String): String? = multimap.valuesFor(canonical(name)).lastOrNull()

    companion object {
        private val STANDARD = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
            "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
            "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"
        )

        @JvmStatic
        fun canonical(name: String): String = STANDARD.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}

class HeaderMultimap(val byKey: CompactMap<String, List<String>>) {
    fun valuesFor(name: String): List<String> = byKey[name] ?: emptyList()
}
