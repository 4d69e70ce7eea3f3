package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEToolbar
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A toolbar titled with the element's text (its a11y text, the only text its model holds). */
class AEToolbarView(screen: AEScreen, model: AEToolbar) : AEAbstractView<AEToolbar, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = Toolbar(screen.requireContext()).apply { title = model.a11y }
}
