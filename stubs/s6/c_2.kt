// Stand-in for AndroidX Room's StringUtil.appendPlaceholders, under its obfuscated name.
package s6

object c_2 {
    /** Appends [count] placeholders, "?,?,...,?", to [builder]. */
    @JvmStatic
    fun d(count: Int, builder: StringBuilder) {
        repeat(count) { builder.append(if (it == 0) "?" else ",?") }
    }
}
