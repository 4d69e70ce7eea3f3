package hr.telleza.android.core.ui.adaptive.elements.input.aenumberinputspinner

import androidx.lifecycle.ViewModel

/**
 * Adaptive element view model; the AE view model module creates a new one per request.
 */
class AENumberInputSpinnerViewModel : ViewModel()
