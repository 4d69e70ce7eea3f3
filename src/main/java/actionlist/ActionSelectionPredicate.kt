package actionlist

import androidx.recyclerview.selection.SelectionTracker

/** Lets rows of the multiselect list be selected while fewer than [maxValues] are (any number when null). */
class ActionSelectionPredicate(private val adapter: ActionListAdapter, private val maxValues: Int?) :
    SelectionTracker.SelectionPredicate<String>() {
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean =
        !nextState || maxValues == null || adapter.selectionTracker.selection.size() < maxValues

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean =
        adapter.keyAt(position)?.let { canSetStateForKey(it, nextState) } ?: false

    override fun canSelectMultiple(): Boolean = true
}
