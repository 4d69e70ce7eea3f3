package screens

import androidx.lifecycle.ViewModel

/**
 * Screens view model; the core view model module creates it.
 */
class ScreensViewModel : ViewModel()
