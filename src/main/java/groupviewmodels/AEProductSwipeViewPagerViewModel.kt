package groupviewmodels

import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.android.model.AEGroupAsync

/**
 * View model of an async group; the core view model module creates one per screen and model.
 */
class AEProductSwipeViewPagerViewModel(screen: AEScreen, model: AEGroupAsync) :
    AEGroupAbstractViewModel(screen, model)
