/*
 * Lays its children out in a horizontal LinearLayout and spaces them with an empty divider
 * drawable rather than with margins.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.AEGroupHorizontal
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import y6.toPixels

/** A group that lays its children out side by side, [AEGroupHorizontal.spacing] dp apart. */
class AEGroupHorizontalView(screen: AEScreen, model: AEGroupHorizontal) :
    AEGroupAbstractView<AEGroupHorizontal, AEGroupAbstractViewModel>(screen, model) {

    override val viewModel = AEGroupAbstractViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = LinearLayout(screen.requireContext()).apply {
        orientation = LinearLayout.HORIZONTAL
        val gap = model.spacing.toPixels(context)
        // The drawable has no colour, so it draws nothing; its intrinsic width alone makes the gap
        // (spacing 8 gives 8 dp in pixels).
        dividerDrawable = android.graphics.drawable.GradientDrawable().apply { setSize(gap, 0) }
        // Middle-only dividers put the gap between neighbours and none before the first or after
        // the last child.
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }
}
