package navigation

import androidx.lifecycle.ViewModel

/**
 * Navigation view model; the core view model module creates it.
 */
class NavigationViewModelI : ViewModel()
