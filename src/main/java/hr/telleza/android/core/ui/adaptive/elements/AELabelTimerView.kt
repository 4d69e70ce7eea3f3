package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AELabelTimer
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A timer label: its model holds only the element fields, so it shows the element's text (its a11y text). */
class AELabelTimerView(screen: AEScreen, model: AELabelTimer) : AEAbstractView<AELabelTimer, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = AppCompatTextView(screen.requireContext()).apply { text = model.a11y }
}
