// Stand-in for the media player's string joiner: joins parts with a separator (kind is the player's variant tag).
package text

class LineJoiner(private val separator: String, kind: Int) {
    fun join(parts: Iterable<*>): String = parts.joinToString(separator)
}
