package hr.telleza.android.core.ui.gpay

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.arguments.BundleArgument
import wallet.WalletClient

/** Opens a card that is already in the phone's wallet (by its token) in the wallet, and ends when the wallet answers. */
class GpayWalletActivity : AppCompatActivity() {

    var tokenRefId: String by BundleArgument(0)

    var tokenProvider: String by BundleArgument(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            WalletClient.getClient(this).requestSelectToken(this, tokenRefId, tokenProvider, 2341)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }
}
