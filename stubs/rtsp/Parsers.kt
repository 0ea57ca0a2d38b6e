// Stand-in for the media player's RTSP body and header parsers: SDP, RTP-Info and the play range.
package rtsp

import android.net.Uri
import collect.ArrayBackedList
import media.ParseFailure
import java.util.regex.Pattern

class SessionDescription(val name: String?, val attributes: Map<String, String>, val media: List<MediaDescription>)

class MediaDescription(val line: String, val attributes: Map<String, String>)

object SdpParser {
    /** Session attributes, then each "m=" line with the attributes that follow it. */
    @JvmStatic
    fun parse(text: String): SessionDescription {
        val session = LinkedHashMap<String, String>()
        val media = ArrayList<MediaDescription>()
        var name: String? = null
        var attributes = session
        for (line in text.split(Regex("\r?\n"))) {
            if (line.isEmpty()) continue
            if (line.length < 2 || line[1] != '=') throw ParseFailure.malformed("Malformed SDP line: $line", null)
            val value = line.substring(2)
            // Lines other than s, m and a are skipped and no field is required; the player's
            // parser also reads the other SDP line types and fails when mandatory ones are
            // missing.
            when (line[0]) {
                's' -> name = value
                'm' -> {
                    attributes = LinkedHashMap()
                    media.add(MediaDescription(value, attributes))
                }
                'a' -> attributes[value.substringBefore(':')] = value.substringAfter(':', "")
            }
        }
        return SessionDescription(name, session, media)
    }
}

class RtpInfo(val uri: Uri, val sequence: Int, val rtpTime: Long)

object RtpInfoParser {
    /** "url=...;seq=..;rtptime=.." entries split by commas; a relative url is resolved against [base]. */
    @JvmStatic
    fun parse(base: Uri, value: String): ArrayBackedList<RtpInfo> {
        val infos = ArrayList<RtpInfo>()
        for (entry in value.split(',')) {
            var uri: Uri? = null
            var sequence = -1
            var rtpTime = -9223372036854775807L
            for (attribute in entry.trim().split(';')) {
                val eq = attribute.indexOf('=')
                val text = attribute.substring(eq + 1)
                try {
                    when (if (eq < 0) attribute else attribute.substring(0, eq)) {
                        "url" -> uri = if (Uri.parse(text).scheme != null) Uri.parse(text) else base.buildUpon().appendEncodedPath(text).build()
                        "seq" -> sequence = text.toInt()
                        "rtptime" -> rtpTime = text.toLong()
                        else -> throw ParseFailure.malformed("Invalid RTP-Info attribute $attribute", null)
                    }
                } catch (e: NumberFormatException) {
                    throw ParseFailure.malformed(attribute, e)
                }
            }
            if (uri == null || sequence == -1 && rtpTime == -9223372036854775807L) {
                throw ParseFailure.malformed("Incomplete RTP-Info entry $entry", null)
            }
            infos.add(RtpInfo(uri, sequence, rtpTime))
        }
        return ArrayBackedList(infos.toTypedArray())
    }
}

class PlayRange(val startMs: Long) {
    companion object {
        @JvmField
        val DEFAULT = PlayRange(0)
        private val NPT = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?")

        /** An "npt=start-[end]" range; "now" starts at 0. */
        @JvmStatic
        fun parse(value: String): PlayRange {
            val matcher = NPT.matcher(value)
            if (!matcher.matches()) throw ParseFailure.malformed("Invalid Range header $value", null)
            val start = matcher.group(1)!!
            try {
                // Only the start is kept; the player's range parser also turns the optional end
                // into a stop time, which this stub matches but drops.
                return PlayRange(if (start == "now") 0 else (start.toDouble() * 1000).toLong())
            } catch (e: NumberFormatException) {
                throw ParseFailure.malformed(value, e)
            }
        }
    }
}
