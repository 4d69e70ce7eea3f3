/*
 * A checkable element whose value is kept as the string "true" or "false". Subclasses change the
 * widget through makeButton and keep this value handling.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.ui.android.model.AEInputCheckbox
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * A checkable element (a check box; a switch in [makeButton]'s override): checked when its value
 * is "true", and its value follows the check.
 */
open class AEInputCheckboxView<MODEL : AEInteractiveValue>(screen: AEScreen, model: MODEL) :
    AEInteractiveValueAbstractView<MODEL, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    open fun makeButton(): CompoundButton = AppCompatCheckBox(screen.requireContext())

    override fun createView(): View = makeButton().apply {
        // The a11y text is also the visible label of the button.
        text = model.a11y
        // Only "true", in any letter case, checks the box; a null, empty or other value leaves it
        // unchecked.
        isChecked = viewModel.getValue().toBoolean()
        // The listener is attached after isChecked is set, so setting the initial state does not
        // write the value back through setValue.
        setOnCheckedChangeListener { _, checked -> viewModel.setValue(checked.toString()) }
    }
}

