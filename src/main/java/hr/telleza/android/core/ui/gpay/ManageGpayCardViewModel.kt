package hr.telleza.android.core.ui.gpay

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The view model of [ManageGpayCardActivity] (ManageGpayCardViewModelProvider resolves it from Koin). */
class ManageGpayCardViewModel(application: Application) : AndroidViewModel(application)
