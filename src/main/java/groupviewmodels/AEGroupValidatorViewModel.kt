package groupviewmodels

import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.android.model.AEGroupValidator

/**
 * View model of a validator group; the core view model module creates one per screen and model.
 */
class AEGroupValidatorViewModel(val screen: AEScreen, val model: AEGroupValidator)
