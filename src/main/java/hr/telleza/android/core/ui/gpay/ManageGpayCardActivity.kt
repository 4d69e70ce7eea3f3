package hr.telleza.android.core.ui.gpay

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.arguments.BundleArgument
import app.binding.ActivityGpayManageCardBinding
import rs.telleza.android.ae.adriatic.R
import wallet.WalletClient

/**
 * A card already in the phone's wallet (opened by the digital-wallet element): its name, and the two controls whose
 * view-model events ManageGpayCardActivitySetupObservers1/2 handle through the wallet client: open it in the wallet,
 * remove it from the wallet.
 */
class ManageGpayCardActivity : AppCompatActivity() {

    var tokenReferenceId: String by BundleArgument(0)

    var displayName: String by BundleArgument(0)

    val tapAndPayClient: WalletClient by lazy { WalletClient.getClient(this) }

    val viewModel by lazy { ManageGpayCardViewModelProvider(this, this)() as ManageGpayCardViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityGpayManageCardBinding>(this, R.layout.activity_gpay_manage_card)
        binding.cardName.text = displayName
        binding.openInWallet.setOnClickListener { viewModel.openInWalletEvent.value = true }
        binding.removeFromWallet.setOnClickListener { viewModel.removeFromWalletEvent.value = true }
        viewModel.openInWalletEvent.observe(this, ManageGpayCardActivitySetupObservers1(this))
        viewModel.removeFromWalletEvent.observe(this, ManageGpayCardActivitySetupObservers2(this))
    }
}
