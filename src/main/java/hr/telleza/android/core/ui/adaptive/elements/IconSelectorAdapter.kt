/*
 * Shows icon selector items in a RecyclerView and marks as checked the items whose ids appear in a
 * selection string joined by the view's separator. setSelectedItems parses that string into the id
 * set that onBindViewHolder reads, then asks the list to rebind. An item with a badge gets a
 * two-state drawable, so the checked state swaps its icon for the badge.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconSelectorItemBinding
import hr.telleza.services.ae.core.ui.android.model.IconSelectorItem
import imageloading.imageLoader
import imagerequests.bind
import rs.telleza.android.ae.adriatic.R
import viewholders.IconViewHolder

class IconSelectorAdapter(private val view: AEIconSelectorView, val context: Context) : RecyclerView.Adapter<IconViewHolder>() {

    var selectedPosition: Int = 0

    var items: List<IconSelectorItem> = emptyList()

    private var selectedPositions = hashSetOf<Int>()
    private var selectedIds = hashSetOf<String>()

    override fun getItemCount() = items.size

    /**
     * Returning the position as the view type gives every row its own type, so a holder is never
     * reused for a different position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val binding = DataBindingUtil.inflate<IconSelectorItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_icon_selector,
            parent,
            false
        )
        return IconViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.iconItem = item

        val icon = item.icon
        val badge = item.badge
        val imageView = binding.icon

        if (badge == null) {
            imageLoader.load(context, icon).loadImage(imageView, null)
        } else {
            // Checked state shows the badge, the default state shows the icon
            bind(imageLoader.load(context, badge)) { badgeDrawable: Drawable ->
                bind(imageLoader.load(context, icon)) { iconDrawable: Drawable ->
                    holder.binding.icon.setImageDrawable(StateListDrawable().apply {
                        // The checked state must be added first: a StateListDrawable picks the
                        // first matching entry, and the empty state set on the next line matches
                        // any state.
                        addState(intArrayOf(android.R.attr.state_checked), badgeDrawable)
                        addState(intArrayOf(), iconDrawable)
                    })
                }
            }
        }

        imageView.setCheckedOnly(selectedIds.contains(item.id))
    }

    fun setSelectedItems(newSelection: String?) {
        // Keeps every parsed id, including ids that no item has; a null selection clears the set.
        selectedIds = newSelection?.split(view.separator)?.toHashSet() ?: hashSetOf()
        // This local shadows the field and holds only ids that both exist in items and were
        // selected. For items a, b and c and a selection of b and x, it is {b}, and the positions
        // below are {1}.
        val selectedIds = items
            .asSequence()
            .map { it.id }
            .toHashSet()
            .intersect(selectedIds)

        val newSelectedPositions = items
            .asSequence()
            .mapIndexed { index, iconSelectorItem -> index to iconSelectorItem }
            .filter { (_, iconSelectorItem) -> iconSelectorItem.id in selectedIds }
            .map { (index, _) -> index }
            .toHashSet()

        if (selectedPositions != newSelectedPositions || selectedPositions.isEmpty()) {
            for (index in newSelectedPositions) {
                notifyItemChanged(index)
            }
            selectedPositions = newSelectedPositions
        }
        // Runs whether or not the positions changed, so every row rebinds and re-reads
        // selectedIds.
        notifyDataSetChanged()
    }
}
