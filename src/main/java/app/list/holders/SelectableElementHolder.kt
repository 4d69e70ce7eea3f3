/*
 * Row holder for selectable list items. Each bind records an ItemDetails with the row's adapter
 * position and element id for the selection code, marks the root selected from the adapter's
 * single selected position and loads the leading icon; setSelected later drives checkbox and root
 * together.
 */
package app.list.holders

import app.binding.SelectableElementBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.core.ui.adaptive.elements.list.LEListAdapter as ElementListAdapter
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import images.loadImage
import selection.ItemDetails
import selection.Selectable

/**
 * requireContext throws if the screen fragment is not attached when the holder is created.
 */
class SelectableElementHolder(
    screen: AEScreen,
    private val binding: SelectableElementBinding,
    val adapter: ElementListAdapter
) :
    BaseElementHolder(screen.requireContext(), binding, null), Selectable {

    /**
     * Set on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemDetails: ItemDetails

    override fun setSelected(isSelected: Boolean) {
        binding.checkBox.isChecked = isSelected
        binding.root.setSelected(isSelected)
    }

    override fun getBinding(): SelectableElementBinding {
        return binding
    }

    override fun getItemDetails(): ItemDetails {
        return itemDetails
    }

    override fun bind(element: ListElement?) {
        val selectableElement = element as LESelectable?
        super.bind(selectableElement)
        itemDetails = ItemDetails(bindingAdapterPosition, selectableElement?.id)
        // The root starts selected only when adapter.selectedPosition equals the holder's position. The checkbox is
        // not touched here.
        binding.root.setSelected(adapter.selectedPosition == bindingAdapterPosition)

        loadImage(
            context,
            selectableElement?.leadingIcon,
            binding.startImage
        )
    }
}
