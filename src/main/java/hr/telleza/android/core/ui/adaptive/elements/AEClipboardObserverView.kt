package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEClipboardObserver
import x9.AEInputState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** An unseen element; its model holds only the element fields, so it takes no space on the screen. */
class AEClipboardObserverView(screen: AEScreen, model: AEClipboardObserver) :
    AEAbstractView<AEClipboardObserver, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = View(screen.requireContext()).apply { visibility = View.GONE }

    override fun onVisibilityChanged(result: AEInputState) {}
}
