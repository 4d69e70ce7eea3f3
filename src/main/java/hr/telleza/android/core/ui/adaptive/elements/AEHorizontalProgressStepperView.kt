/*
 * Supplies the stepper widget and its view model; the base class binds the widget to the screen's
 * current step.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.databinding.ViewDataBinding
import ba.HorizontalProgressStepperViewModel
import hr.telleza.android.core.ui.widget.HorizontalProgressStepperView
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStepper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** The steps in the stepper widget, which the base binds to the screen's current step. */
class AEHorizontalProgressStepperView(screen: AEScreen, model: AEHorizontalProgressStepper) :
    AEBaseHorizontalProgressStepperView<AEHorizontalProgressStepper, HorizontalProgressStepperViewModel>(screen, model) {

    override val viewModel = HorizontalProgressStepperViewModel(screen, model)

    /**
     * There is no layout binding; the widget is created directly in createView.
     */
    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = HorizontalProgressStepperView(screen.requireContext())

    /**
     * This cast expects view to be the widget returned by createView, and any other view type
     * throws ClassCastException.
     */
    override fun getStepperView() = view as HorizontalProgressStepperView
}
