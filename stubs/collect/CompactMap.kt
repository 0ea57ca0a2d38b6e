// Stand-in for the media player's immutable map (insertion order) and its key set.
package collect

class CompactMap<K, V> internal constructor(private val map: Map<K, V>) : AbstractMap<K, V>() {
    override val entries: Set<Map.Entry<K, V>> get() = map.entries
    override val keys: KeySet<K> get() = KeySet(map.keys)
    override fun get(key: K): V? = map[key]

    companion object {
        /** Takes [count] keys, each followed by its value in [keysAndValues]; the builder is unused here. */
        @JvmStatic
        fun create(count: Int, keysAndValues: Array<Any?>, builder: Any?): CompactMap<Any?, Any?> {
            val map = LinkedHashMap<Any?, Any?>()
            for (i in 0 until count) {
                map[keysAndValues[2 * i]] = keysAndValues[2 * i + 1]
            }
            return CompactMap(map)
        }
    }
}

class KeySet<K>(private val set: Set<K>) : Set<K> by set {
    fun keyIterator(): Iterator<K> = set.iterator()
}
