package collapsible

import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleDetails
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** View model of a collapsible details group. */
class GroupCollapsibleDetailsViewModel(screen: AEScreen, model: AEGroupCollapsibleDetails) : AdaptiveCollapsible(screen, model)
