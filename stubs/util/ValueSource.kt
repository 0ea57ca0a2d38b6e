// Stand-in for a library supplier of a current value.
package util

fun interface ValueSource {
    fun current(): Any?
}
