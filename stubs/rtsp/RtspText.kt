// Stand-in for the media player's RTSP message text rules: message lines, method names and header values.
package rtsp

import android.net.Uri
import media.ParseFailure
import java.security.MessageDigest
import java.util.Base64
import java.util.regex.Pattern

object RtspText {
    @JvmField
    val STATUS_LINE: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")
    @JvmField
    val REQUEST_LINE: Pattern = Pattern.compile("([A-Z_]+) (.+) RTSP/1\\.0")
    const val SEPARATOR = "\r\n"
    private val METHODS = listOf(
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD",
        "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    )
    private val SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?")
    private val AUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"")

    /** Methods are numbered from 1 in the alphabetical order of [METHODS]. */
    @JvmStatic
    fun methodName(method: Int): String = METHODS[method - 1]

    @JvmStatic
    fun parseMethod(name: String): Int {
        val index = METHODS.indexOf(name)
        require(index >= 0) { name }
        return index + 1
    }

    @JvmStatic
    fun parseMethods(header: String?): List<Int> =
        if (header.isNullOrEmpty()) emptyList() else header.split(',').map { parseMethod(it.trim()) }

    @JvmStatic
    fun parseAuth(value: String): Auth {
        val params = HashMap<String, String>()
        val matcher = AUTH_PARAM.matcher(value)
        // Parameters are accepted in any order and any name case, unlike the player's parser,
        // which matches fixed patterns with realm before nonce and opaque last.
        while (matcher.find()) params[matcher.group(1)!!.lowercase()] = matcher.group(2)!!
        val scheme = when (value.substringBefore(' ')) {
            "Basic" -> 1
            "Digest" -> 2
            else -> 0
        }
        val realm = params["realm"]
        val nonce = params["nonce"] ?: ""
        if (scheme == 0 || realm == null || scheme == 2 && nonce.isEmpty()) {
            throw ParseFailure.malformed("Invalid WWW-Authenticate header $value", null)
        }
        return Auth(scheme, realm, nonce, params["opaque"])
    }

    @JvmStatic
    fun parseSession(value: String): SessionHeader {
        val matcher = SESSION.matcher(value)
        if (!matcher.matches()) throw ParseFailure.malformed("Invalid Session header $value", null)
        val timeout = matcher.group(2)
        return SessionHeader(matcher.group(1)!!, if (timeout == null) 60000L else timeout.toLong() * 1000)
    }

    @JvmStatic
    fun cleanUri(uri: Uri): Uri = uri.buildUpon().encodedAuthority(uri.encodedAuthority?.substringAfter('@')).build()

    @JvmStatic
    fun credentialsOf(uri: Uri): Credentials? {
        val info = uri.userInfo ?: return null
        val colon = info.indexOf(':')
        return if (colon < 0) null else Credentials(info.substring(0, colon), info.substring(colon + 1))
    }
}

class Credentials(val username: String, val password: String)

class SessionHeader(val id: String, val timeoutMs: Long)

/** A WWW-Authenticate challenge; scheme 1 is Basic, 2 is Digest. */
class Auth(val scheme: Int, val realm: String, val nonce: String, val opaque: String?) {
    /** The Authorization header value answering this challenge for [method] on [uri]. */
    fun header(credentials: Credentials, uri: Uri, method: Int): String {
        val user = credentials.username
        if (scheme == 1) return "Basic " + Base64.getEncoder().encodeToString("$user:${credentials.password}".toByteArray())
        val response = md5(md5("$user:$realm:${credentials.password}") + ":$nonce:" + md5(RtspText.methodName(method) + ":$uri"))
        return "Digest username=\"$user\", realm=\"$realm\", nonce=\"$nonce\", uri=\"$uri\", response=\"$response\"" +
            if (opaque == null) "" else ", opaque=\"$opaque\""
    }

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
