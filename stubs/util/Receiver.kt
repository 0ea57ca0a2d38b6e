// Stand-in for a library callback that accepts a value.
package util

fun interface Receiver {
    fun accept(value: Any?)
}
