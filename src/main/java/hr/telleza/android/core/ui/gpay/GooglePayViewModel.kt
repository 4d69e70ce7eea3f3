package hr.telleza.android.core.ui.gpay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData

/**
 * View model of the wallet screen, holding the wallet data it was created with.
 */
class GooglePayViewModel(application: Application, val data: GooglePayWalletData) : AndroidViewModel(application)
