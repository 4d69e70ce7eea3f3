package hr.telleza.android.core.ui.gpay

import androidx.appcompat.app.AppCompatActivity
import app.arguments.BundleArgument
import wallet.WalletClient

/**
 * A card already in the phone's wallet: its token and name, and the wallet client through which
 * ManageGpayCardActivitySetupObservers1/2 open it in the wallet or remove it.
 */
class ManageGpayCardActivity : AppCompatActivity() {

    var tokenReferenceId: String by BundleArgument(0)

    var displayName: String by BundleArgument(0)

    val tapAndPayClient: WalletClient by lazy { WalletClient.getClient(this) }
}
