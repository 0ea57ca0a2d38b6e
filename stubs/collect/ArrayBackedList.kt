// Stand-in for the media player's array-backed immutable list, with its shared empty list.
package collect

class ArrayBackedList<E>(array: Array<out Any?>) : FixedList<E>(array) {
    companion object {
        @JvmField
        val EMPTY = ArrayBackedList<Any?>(arrayOf())
    }
}
