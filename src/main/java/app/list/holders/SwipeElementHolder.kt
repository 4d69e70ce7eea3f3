/*
 * Row holder for elements with swipe-revealed action buttons. Bind records ItemDetails for
 * selection; then, when swipeAllowed is false, it fills the existing TextViews in actionContainer
 * from the element's actions, enables swiping only if actions exist, closes the layer and
 * registers it once with the shared BiometricsListener; when swipeAllowed is true swiping is just
 * turned off. Button clicks go through ClickActionListener, which executes the action on
 * actionHandler and closes the layer.
 */
package app.list.holders

import android.view.View
import android.widget.TextView
import app.binding.SwipeItemBindingBase
import adapters.ParcelHelper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.widget.SwipingLayerLayout
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.ui.android.model.LESwipeActions
import selection.ItemDetails
import selection.Selectable
import selection.SwipeStateListener
import swipe.BiometricsListener

class SwipeElementHolder(
    val screen: AEScreen,
    private val binding: SwipeItemBindingBase,
    override val actionHandler: AEScreen,
    val swipeItemManager: BiometricsListener,
    val swipeAllowed: Boolean
) : BaseElementHolder(screen.requireContext(), binding, actionHandler), Selectable {

    /**
     * Reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var itemDetails: ItemDetails

    override fun setSelected(isSelected: Boolean) {
        binding.checkBox.isChecked = isSelected
        binding.root.setSelected(isSelected)
    }

    override fun getBinding(): SwipeItemBindingBase {
        return binding
    }

    override fun getItemDetails(): ItemDetails {
        return itemDetails
    }

    override fun bind(element: ListElement?) {
        val swipeElement = element as LESwipeActions?
        super.bind(swipeElement)

        itemDetails = ItemDetails(bindingAdapterPosition, swipeElement?.id)

        if (!swipeAllowed) {
            swipeElement?.let { swipeActions ->
                swipeActions.actions?.let { actions ->
                    if (binding.actionContainer.childCount > 0) {
                        // Hiding every button first matters for recycled rows: if the last element
                        // had three actions and this one has one, all three are hidden and only
                        // the first is shown again.
                        for (i in 0 until binding.actionContainer.childCount) {
                            binding.actionContainer.getChildAt(i).visibility = View.GONE
                        }
                    }
                    // The container must hold at least as many TextView children as there are
                    // actions; a missing child makes the cast fail.
                    actions.forEachIndexed { index, action ->
                        val button = binding.actionContainer.getChildAt(index) as TextView
                        button.visibility = View.VISIBLE
                        // The action's label is resolved as the background color, and its target
                        // becomes the button text.
                        action.label?.let { colorString ->
                            button.setBackgroundColor(
                                (screen as AEScreenFragment).resolveColor(colorString)
                            )
                        }
                        button.text = action.target

                        ParcelHelper.setImage(button, action.image, null, 48, 10)
                        button.setOnClickListener(
                            ClickActionListener(
                                ClickActionListener.TYPE_BUTTON_HOLDER,
                                this,
                                action
                            )
                        )
                    }
                }
            }
            binding.swipingLayer.swipeEnabled = swipeElement?.actions != null

            // Close the swipe layer and register it with the manager only once
            val swipingLayer = binding.swipingLayer
                ?: throw IllegalStateException("Couldn't find SwipingLayerLayout in target view")
            swipingLayer.setOpen(false, false)
            if (swipingLayer.onSwipeStateChangedListener == null) {
                // swipeItemManager.swipeLayers must be an ArrayList at runtime for the add below.
                swipingLayer.onSwipeStateChangedListener = SwipeStateListener(swipeItemManager)
                (swipeItemManager.swipeLayers as ArrayList<SwipingLayerLayout>).add(swipingLayer)
            }
        } else {
            binding.swipingLayer.swipeEnabled = false
        }

    }
}
