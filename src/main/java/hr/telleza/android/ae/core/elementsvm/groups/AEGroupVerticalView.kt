/*
 * Lays its children out in a vertical LinearLayout, optionally fixing the total weight they share.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.AEGroupVertical
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A group that lays its children out one below the other. */
open class AEGroupVerticalView<MODEL : AEGroupVertical>(screen: AEScreen, model: MODEL) :
    AEGroupAbstractView<MODEL, AEGroupAbstractViewModel>(screen, model) {

    override val viewModel = AEGroupAbstractViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = LinearLayout(screen.requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        // With a `weightSum` of 4, a child of weight 1 gets a quarter of the spare height. Without
        // one, LinearLayout divides by the children's own weight total.
        model.weight?.let { weightSum = it.toFloat() }
    }
}
