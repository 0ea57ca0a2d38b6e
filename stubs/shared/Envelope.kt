// Stand-in for the media player's RTSP reply envelope: a kind tag, the headers, the parsed content and a flag.
package shared

class Envelope(val kind: Int, val headers: Any?, val content: Any?, val flag: Boolean)
