package viewmodels

import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEButton
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * View model of a button element; the button's view handles its clicks through the screen.
 */
class ActionButtonViewModel(screen: AEScreen, model: AEButton) : ElementViewModel(screen, model)
