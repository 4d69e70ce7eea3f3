// Stand-in for the not-served recyclerview-selection library: maps list positions to selection keys and back.
package androidx.recyclerview.selection

abstract class ItemKeyProvider<K>(@Suppress("UNUSED_PARAMETER") scope: Int) {
    abstract fun getKey(position: Int): K?
    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
    }
}
