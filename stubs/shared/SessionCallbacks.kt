// Stand-in for the media player's RTSP session callbacks: they keep what the session hands on.
package shared

class SessionCallbacks(val owner: Any?) {
    var description: Envelope? = null
    var acknowledged = 0

    fun onDescription(envelope: Envelope) {
        description = envelope
    }

    fun onAcknowledged() {
        acknowledged++
    }
}
