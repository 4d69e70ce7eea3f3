package actionlist

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/** Finds the row of the multiselect list under a touch, with its element id as key. */
class ActionDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val position = recyclerView.getChildAdapterPosition(view)
        val key = (recyclerView.adapter as? ActionListAdapter)?.keyAt(position) ?: return null
        return object : ItemDetails<String>() {
            override fun getPosition(): Int = position
            override fun getSelectionKey(): String = key
        }
    }
}
