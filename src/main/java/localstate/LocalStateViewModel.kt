package localstate

import androidx.lifecycle.ViewModel

/**
 * Local-state view model; the core view model module creates it.
 */
class LocalStateViewModel : ViewModel()
