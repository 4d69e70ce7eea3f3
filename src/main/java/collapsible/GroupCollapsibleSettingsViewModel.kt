package collapsible

import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleSettings
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** View model of a collapsible settings group. */
class GroupCollapsibleSettingsViewModel(screen: AEScreen, model: AEGroupCollapsibleSettings) : AdaptiveCollapsible(screen, model)
