// Stand-in for AndroidX Room's StringUtil: newStringBuilder and appendPlaceholders.
package androidx.room.util

object StringUtil {
    @JvmStatic
    fun newStringBuilder(text: String): StringBuilder = StringBuilder(text)

    /** Appends [count] placeholders, "?,?,...,?", to [builder]. */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        repeat(count) { builder.append(if (it == 0) "?" else ",?") }
    }
}
