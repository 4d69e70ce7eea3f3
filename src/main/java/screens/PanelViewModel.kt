package screens

import androidx.lifecycle.ViewModel
import hr.telleza.services.ae.core.ui.android.model.AEScreenPanel

/**
 * View model of a panel screen; the AE screen module creates it with the screen model.
 */
class PanelViewModel(val panel: AEScreenPanel) : ViewModel()
