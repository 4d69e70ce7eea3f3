package screens

import androidx.lifecycle.ViewModel
import hr.telleza.services.ae.core.ui.android.model.AEScreenModalPullUp

/**
 * View model of a pull-up modal screen; the AE screen module creates it with the screen model.
 */
class PullUpViewModel(val modal: AEScreenModalPullUp) : ViewModel()
