package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEValueHolder
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.AEInputState

/** An unseen element that keeps a value from the server and sends it back with the screen's data. */
class AEValueHolderView(screen: AEScreen, model: AEValueHolder) :
    AEInteractiveValueAbstractView<AEValueHolder, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = View(screen.requireContext()).apply { visibility = View.GONE }

    override fun onVisibilityChanged(result: AEInputState) {}
}
