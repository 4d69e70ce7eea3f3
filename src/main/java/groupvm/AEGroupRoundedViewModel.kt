package groupvm

import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.services.ae.core.ui.android.model.AEGroupRounded
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** View model of a rounded group (a group drawn on a card with rounded corners). */
class AEGroupRoundedViewModel(screen: AEScreen, model: AEGroupRounded) : AEGroupAbstractViewModel(screen, model)
