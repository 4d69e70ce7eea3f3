package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AESeparator
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A full-width line drawn with the theme's list divider. */
class AESeparatorView(screen: AEScreen, model: AESeparator) : AEAbstractView<AESeparator, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val context = screen.requireContext()
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = attributes.getDrawable(0)
        attributes.recycle()
        return View(context).apply {
            background = divider
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divider?.intrinsicHeight?.coerceAtLeast(1) ?: 1)
        }
    }
}
