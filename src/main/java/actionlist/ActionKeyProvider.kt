package actionlist

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

/** Selection keys of the multiselect list: the element ids of its rows. */
class ActionKeyProvider(private val adapter: ActionListAdapter) : ItemKeyProvider<String>(SCOPE_MAPPED) {
    override fun getKey(position: Int): String? = adapter.keyAt(position)

    override fun getPosition(key: String): Int = adapter.positionOf(key).takeIf { it >= 0 } ?: RecyclerView.NO_POSITION
}
