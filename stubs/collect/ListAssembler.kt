// Stand-in for the media player's immutable list builder.
package collect

class ListAssembler(capacity: Int) {
    private val items = ArrayList<Any?>(capacity)

    fun add(item: Any?): ListAssembler {
        items.add(item)
        return this
    }

    fun build(): FixedList<Any?> = FixedList.copyOf(items)
}
