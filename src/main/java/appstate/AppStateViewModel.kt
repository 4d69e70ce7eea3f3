package appstate

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of the application state; the core view model module creates it.
 */
class AppStateViewModel(application: Application) : AndroidViewModel(application)
