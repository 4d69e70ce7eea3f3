/*
 * Builds a radio group in code with one button per item, kept in item order.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEInputRadios
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** One radio button per item (its label); the item whose id is the value is checked, and checking one makes its id the value. */
class AEInputRadiosView(screen: AEScreen, model: AEInputRadios) :
    AEInteractiveValueAbstractView<AEInputRadios, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val group = RadioGroup(screen.requireContext())
        model.items.forEach { item ->
            val button = AppCompatRadioButton(group.context).apply {
                // Each button needs its own id, because RadioGroup checks buttons and keeps them
                // exclusive by id.
                id = View.generateViewId()
                text = item.label.value
            }
            group.addView(button)
            // This runs before the listener is attached, so the initial check does not call
            // setValue. If no item id equals the value, nothing is checked, and if several match,
            // the last one ends up checked.
            if (item.id == viewModel.getValue()) group.check(button.id)
            // Only the newly checked button writes its id; the button being unchecked gets
            // checked=false and is ignored.
            button.setOnCheckedChangeListener { _, checked -> if (checked) viewModel.setValue(item.id) }
        }
        return group
    }
}
