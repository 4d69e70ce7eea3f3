package hr.telleza.android.ae.core.elementsvm

import android.view.View
import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * An element of a type this app does not know: it shows nothing and takes no space.
 */
open class AEUnknownView(screen: AEScreen, model: AdaptiveElement) :
    AEAbstractView<AdaptiveElement, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = View(screen.requireContext()).apply { visibility = View.GONE }

    override fun onVisibilityChanged(result: x9.AEInputState) {}
}
