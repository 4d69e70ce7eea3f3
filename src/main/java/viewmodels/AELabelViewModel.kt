package viewmodels

import androidx.lifecycle.ViewModel

/**
 * Adaptive element view model; the AE view model module creates a new one per request.
 */
class AELabelViewModel : ViewModel()
