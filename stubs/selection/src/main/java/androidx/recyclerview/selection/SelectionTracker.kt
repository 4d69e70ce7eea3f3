// Stand-in for the not-served recyclerview-selection library: keeps the selected keys of a RecyclerView,
// selects/deselects them (asking the predicate), tells its observers and the adapter; built by Builder, which
// hooks touch: a long press selects an item, a tap toggles one while a selection exists.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SelectionTracker<K> private constructor(
    private val keyProvider: ItemKeyProvider<K>,
    private val predicate: SelectionPredicate<K>,
    private val adapter: RecyclerView.Adapter<*>?,
) {
    private val observers = ArrayList<SelectionObserver<K>>()

    /** The selected keys (a live view). */
    val selection = Selection<K>()

    fun hasSelection(): Boolean = !selection.isEmpty()

    fun isSelected(key: K?): Boolean = selection.contains(key)

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun select(key: K): Boolean = setSelected(key, true).also { if (it) notifyChanged() }

    fun deselect(key: K): Boolean = setSelected(key, false).also { if (it) notifyChanged() }

    fun setItemsSelected(keys: Iterable<K>, selected: Boolean): Boolean {
        var changed = false
        for (key in keys) changed = setSelected(key, selected) or changed
        if (changed) notifyChanged()
        return changed
    }

    fun clearSelection(): Boolean {
        if (selection.isEmpty()) return false
        val cleared = selection.keys.toList()
        selection.keys.clear()
        cleared.forEach { onItemStateChanged(it, false) }
        notifyChanged()
        return true
    }

    private fun setSelected(key: K, selected: Boolean): Boolean {
        if (selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) return false
        if (selected && !predicate.canSelectMultiple() && !selection.isEmpty()) clearSelection()
        if (selected) selection.keys.add(key) else selection.keys.remove(key)
        onItemStateChanged(key, selected)
        return true
    }

    private fun onItemStateChanged(key: K, selected: Boolean) {
        observers.forEach { it.onItemStateChanged(key, selected) }
        val position = keyProvider.getPosition(key)
        if (position != RecyclerView.NO_POSITION) adapter?.notifyItemChanged(position, SELECTION_CHANGED_MARKER)
    }

    private fun notifyChanged() {
        observers.forEach { it.onSelectionChanged() }
    }

    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionChanged() {}
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    /**
     * This Builder leaves selectionId and storage unused, and the tracker has no
     * onSaveInstanceState or onRestoreInstanceState, so the selection is not kept across a
     * recreated activity as it is in the library.
     */
    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        @Suppress("unused") private val storage: StorageStrategy<K>,
    ) {
        /**
         * If withSelectionPredicate is never called, build() throws here, while the library's
         * Builder defaults to a predicate that allows any selection; canSetStateAtPosition is also
         * never asked in this stub.
         */
        private lateinit var predicate: SelectionPredicate<K>

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> {
            val tracker = SelectionTracker(keyProvider, predicate, recyclerView.adapter)
            // Only a tap and a long press are handled, with no drag or band selection as in the
            // library.
            val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!tracker.hasSelection()) return false
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
                    return if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
                }

                override fun onLongPress(e: MotionEvent) {
                    detailsLookup.getItemDetails(e)?.getSelectionKey()?.let { tracker.select(it) }
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    detector.onTouchEvent(e)
                    return false
                }
            })
            return tracker
        }
    }

    companion object {
        /** Payload of the adapter change sent when an item's selection state changes. */
        const val SELECTION_CHANGED_MARKER = "Selection-Changed"
    }
}
