package hr.telleza.android.core.ui.adaptive.elements.input

import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import focus.AEFocusable
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEInput
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A text field: it shows the element's value (the server's, then one set by an action), and what is typed is the value sent. */
open class AEInputTextView<MODEL : AEInput>(screen: AEScreen, model: MODEL) :
    AEInteractiveValueAbstractView<MODEL, AEInteractiveValueViewModel>(screen, model), AEFocusable {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    /** The field's input type (plain text here). */
    open val inputType = InputType.TYPE_CLASS_TEXT

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = AppCompatEditText(screen.requireContext()).apply {
        inputType = this@AEInputTextView.inputType
        hint = model.a11y
        setText(viewModel.getValue())
        doAfterTextChanged { viewModel.setValue(it?.toString()) }
        viewModel.value.observe(screen) { if (it != text?.toString()) setText(it) }
    }

    override fun focus() {
        view.requestFocus()
    }
}
