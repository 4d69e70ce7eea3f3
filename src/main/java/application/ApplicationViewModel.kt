package application

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model bound to the application; the core view model module creates it.
 */
class ApplicationViewModel(application: Application) : AndroidViewModel(application)
