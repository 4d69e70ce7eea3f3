/*
 * Drives adding a card to a wallet. GooglePayWalletData is read from bundle argument 0 and passed
 * to the Koin-built view model, whose LiveData events become progress dialog updates, messages and
 * tapAndPay calls. Wallet creation and push tokenization start external flows whose results return
 * through onActivityResult under request codes 3245 and 3653. After a successful wallet creation,
 * or after the user confirms, the active wallet id is fetched and handed to a WalletTokenListener.
 */
package hr.telleza.android.core.ui.gpay

import adapters.ButtonStyleAdapter
import app.arguments.BundleArgument
import common.ConsentDialogs
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import ba.WalletTokenListener
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData
import app.binding.ActivateGpayCardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R
import app.ui2.BaseTimeoutActivity

class ActivateGpayCardActivity : BaseTimeoutActivity() {

    var digitalWalletData : GooglePayWalletData by BundleArgument(0)

    override val viewModel: ActivateGpayCardViewModel by viewModel(parameters = {
        parametersOf(digitalWalletData)
    })

    override fun getLayoutResId() = R.layout.activity_gpay_activate_card

    /**
     * Created on first use and shared by the loading observer and the confirm dialog.
     */
    private val progressDialog: Dialog by lazy {
        ConsentDialogs.createProgressDialog(this)
    }

    override fun setupUi(savedInstanceState: Bundle?) {
        setSupportActionBar((binding as ActivateGpayCardBinding).toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.isLoading.observe(this) { isLoading ->
            if(isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.createWalletEvent.observe(this) {
            // This request code must match the 3245 branch in onActivityResult, which continues
            // the flow.
            viewModel.tapAndPay.createWallet(this,
                3245
            )
        }

        viewModel.pushTokenizeEvent.observe(this) { request ->
            viewModel.tapAndPay.pushTokenize(this,request,3653)
        }
        viewModel.errorMessage.observe(this) { message ->
            ButtonStyleAdapter.showMessage(this, message, null)
        }
        viewModel.showConfirm.observe(this){
            DialogUtils.showConfirmDialog(this,progressDialog){
                viewModel.isLoading.value = true
                viewModel.tapAndPay.activeWalletId.addOnCompleteListener(WalletTokenListener(viewModel, 2))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result for any request code closes the screen, as does a successful push
        // tokenization.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                3245 ->{
                    viewModel.isLoading.value = true
                    viewModel.tapAndPay.activeWalletId.addOnCompleteListener(WalletTokenListener(viewModel, 2))
                }
                3653 ->{
                    finish()
                }
            }
        } else {
            finish()
        }

    }

    companion object

}
