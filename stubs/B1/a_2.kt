// Stand-in for AndroidX Room's StringUtil.newStringBuilder, under its obfuscated name.
package B1

object a_2 {
    @JvmStatic
    fun q(text: String): StringBuilder = StringBuilder(text)
}
