package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStepper
import viewhelper.ApplicationViewHelper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** The steps in a row, each its icon on its colour; the steps after the screen's current step are faded. */
class AEHorizontalProgressStepperView(screen: AEScreen, model: AEHorizontalProgressStepper) :
    AEAbstractView<AEHorizontalProgressStepper, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val row = LinearLayout(screen.requireContext())
        val images = ApplicationViewHelper(screen.requireActivity().application)
        model.steps.forEachIndexed { index, step ->
            row.addView(ImageView(row.context).apply {
                setBackgroundColor(screen.resolveColor(step.color))
                alpha = if (index <= screen.currentStep()) 1f else 0.4f
                images.loadImage(this, step.icon)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        return row
    }
}
