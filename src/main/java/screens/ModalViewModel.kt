package screens

import androidx.lifecycle.ViewModel
import hr.telleza.services.ae.core.ui.android.model.AEScreenModal

/**
 * View model of a modal screen; the AE screen module creates it with the screen model.
 */
class ModalViewModel(val modal: AEScreenModal) : ViewModel()
