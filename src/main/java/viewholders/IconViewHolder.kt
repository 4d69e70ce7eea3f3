package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconSelectorItemBinding
import hr.telleza.android.core.ui.adaptive.elements.IconSelectorAdapter

/** A row of the icon selector: the item binding that its adapter fills. */
class IconViewHolder(val adapter: IconSelectorAdapter, val binding: IconSelectorItemBinding) :
    RecyclerView.ViewHolder(binding.root)
