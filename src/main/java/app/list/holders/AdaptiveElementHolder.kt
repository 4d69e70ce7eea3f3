/*
 * Row holder that shows an element view built at runtime inside a container. Bind reuses the view
 * kept in the element's state, or asks the screen's element factory for a new one, stores that
 * state on the element and starts it. Since the state lives on the element, one view can move
 * between holders as rows are recycled.
 */
package app.list.holders

import android.content.Context
import android.view.ViewGroup
import app.binding.ContainerElementBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.extended.LEAdaptiveElementEx
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.ui.android.model.LEAdaptiveElement

class AdaptiveElementHolder(
    context: Context,
    private val binding: ContainerElementBinding,
    val screen: AEScreen
) : BaseElementHolder(context, binding, screen) {

    override fun getBinding(): ContainerElementBinding {
        return binding
    }

    override fun bind(element: ListElement?) {
        // A null element gets only the base bind; a non-null one must also be an
        // LEAdaptiveElementEx.
        val adaptiveElement = element as LEAdaptiveElement?
        super.bind(adaptiveElement)
        adaptiveElement?.let {
            val extendedElement = it as LEAdaptiveElementEx
            val container = binding.container

            // Views are attached unless the container already shows this element's view. A container
            // that already shows it is left as is.
            if (container.childCount == 0 || container.getChildAt(0) !== extendedElement.elementState?.view) {
                val additionalState = extendedElement.elementState
                if (additionalState != null) {
                    container.removeAllViews()
                    // A view can have only one parent, so it is detached from its previous
                    // container, such as another recycled row, before being added.
                    val addView = additionalState.view
                    (addView.parent as? ViewGroup)?.removeView(addView)

                    container.addView(addView)
                } else {
                    val helper = (screen as AEScreenFragment).elementFactory()
                    val elementState =
                        helper.createElementView(screen, it.element)

                    container.removeAllViews()
                    container.addView(elementState.view)

                    extendedElement.elementState = elementState
                    elementState.start()
                }
            }
        }

    }
}
