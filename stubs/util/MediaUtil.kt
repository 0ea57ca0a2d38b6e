// Stand-in for the media player's time helpers.
package util

object MediaUtil {
    @JvmStatic
    fun msToUs(timeMs: Long): Long = timeMs * 1000
}
