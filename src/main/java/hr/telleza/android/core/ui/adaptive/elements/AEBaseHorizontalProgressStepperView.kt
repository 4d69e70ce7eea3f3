/*
 * Base for stepper elements: each subclass supplies only the widget, and after the base
 * observation setup that widget is bound to the screen's current step and to the model's steps.
 */
package hr.telleza.android.core.ui.adaptive.elements

import ba.HorizontalProgressStepperViewModel
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.widget.HorizontalProgressStepperView
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStepper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

abstract class AEBaseHorizontalProgressStepperView<MODEL: AEHorizontalProgressStepper, VIEW_MODEL : HorizontalProgressStepperViewModel> (
    screen: AEScreen,
    model: MODEL,
) : AEAbstractView<MODEL, VIEW_MODEL>(screen, model) {

    /**
     * Marked final so every subclass gets this binding; subclasses differ only in the widget
     * returned by getStepperView.
     */
    final override fun observeViewModel() {
        super.observeViewModel()

        getStepperView().bind((screen as AEScreenFragment).currentStep(), model.steps)
    }

    abstract fun getStepperView() : HorizontalProgressStepperView

}
