package ba

import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStepper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** The view model of a horizontal progress stepper: the element's states; the steps come from its model. */
open class HorizontalProgressStepperViewModel(screen: AEScreen, model: AEHorizontalProgressStepper) :
    ElementViewModel(screen, model)
