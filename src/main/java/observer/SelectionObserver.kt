package observer

import selection.SelectionItemKey

/** Told when an item's selection changes. */
interface SelectionObserver {
    fun onSelectionChanged(key: SelectionItemKey)
}
