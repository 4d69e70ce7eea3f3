package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AELabel
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** Shows the label's text (its a11y text is read out instead when it has one). */
class AELabelView(screen: AEScreen, model: AELabel) : AEAbstractView<AELabel, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = AppCompatTextView(screen.requireContext()).apply {
        text = model.text
        contentDescription = model.a11y
    }
}
