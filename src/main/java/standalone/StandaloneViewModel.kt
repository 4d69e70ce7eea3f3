package standalone

import androidx.lifecycle.ViewModel

/**
 * Standalone view model; the core view model module creates it.
 */
class StandaloneViewModel : ViewModel()
