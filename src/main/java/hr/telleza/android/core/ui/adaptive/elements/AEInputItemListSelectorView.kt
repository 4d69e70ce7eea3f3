/*
 * Shows the selector as tappable text: the title, then the current value on a second line when
 * there is one. A tap sends the selector action to the screen.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEInputItemListSelector
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** Shows the selector's title (and the value chosen so far); a tap runs its selector action, which picks the item. */
class AEInputItemListSelectorView(screen: AEScreen, model: AEInputItemListSelector) :
    AEInteractiveValueAbstractView<AEInputItemListSelector, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = AppCompatTextView(screen.requireContext()).apply {
        // listOfNotNull drops a null title or value, so with no value only the title shows and no
        // newline is added. For example, "Account" and "HR12" give "Account\nHR12".
        text = listOfNotNull(model.title.value, viewModel.getValue()).joinToString("\n")
        contentDescription = model.a11y
        // The text is only set here, so a value set later is not shown by this view on its own.
        setOnClickListener { screen.performAction(model.selectorAction) }
    }
}
