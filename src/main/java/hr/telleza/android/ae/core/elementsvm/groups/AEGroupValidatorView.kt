package hr.telleza.android.ae.core.elementsvm.groups

import hr.telleza.services.ae.core.android.model.AEGroupValidator
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A vertical group whose validity (all visible children valid) its view model reports upwards. */
class AEGroupValidatorView(screen: AEScreen, model: AEGroupValidator) :
    AEGroupVerticalView<AEGroupValidator>(screen, model)
