/*
 * Renders the amount to split as one read-only text view built in code, with no layout binding and
 * no click handling.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEContactsAmountSplitter
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** Shows the amount to be split among contacts (value and currency code). */
class AEContactsAmountSplitterView(screen: AEScreen, model: AEContactsAmountSplitter) :
    AEInteractiveValueAbstractView<AEContactsAmountSplitter, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    /**
     * There is no layout binding; the whole view comes from createView.
     */
    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = AppCompatTextView(screen.requireContext()).apply {
        // toPlainString avoids exponent notation, so a value of 1E+3 with code "EUR" is shown as
        // "1000 EUR". The text is set once, when the view is created.
        text = model.amount.value.toPlainString() + " " + model.amount.currency.code
        contentDescription = model.a11y
    }
}
