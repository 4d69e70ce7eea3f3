// Stand-in for the not-served recyclerview-selection library: the set of selected keys, in selection order.
package androidx.recyclerview.selection

open class Selection<K> : Iterable<K> {
    internal val keys = LinkedHashSet<K>()

    fun contains(key: K?): Boolean = key != null && key in keys
    fun size(): Int = keys.size
    fun isEmpty(): Boolean = keys.isEmpty()
    override fun iterator(): Iterator<K> = keys.iterator()
}
