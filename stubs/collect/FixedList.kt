// Stand-in for the media player's immutable list: a read-only copy of its items.
package collect

open class FixedList<E> internal constructor(private val items: Array<out Any?>) : AbstractList<E>() {
    override val size: Int get() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E = items[index] as E

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <E> copyOf(items: Collection<E>): FixedList<E> = items as? FixedList<E> ?: FixedList(items.toTypedArray<Any?>())
    }
}
