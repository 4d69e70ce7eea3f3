package elementviewmodels

import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/**
 * View model of a plain adaptive element; the core view model module creates one per screen and
 * model.
 */
class AdaptiveElementViewModel(val screen: AEScreen, val model: AdaptiveElement)
