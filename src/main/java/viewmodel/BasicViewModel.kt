package viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model with no state of its own; the adriatic view model module creates it.
 */
class BasicViewModel : ViewModel()
