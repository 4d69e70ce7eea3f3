package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel

/**
 * The SMS steps' receiver of SMS Retriever results (type 3: activation, 4: recovery): the eight-digit code of the
 * retrieved SMS goes into the step's code field (the field shows it).
 */
class SmsBroadcastReceiver(private val fragment: BaseNavigationFragment<*, *>, private val type: Int) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        val code = Regex("[0-9]{8}").find(message)?.value ?: return
        val viewModel = fragment.viewModel as AbstractActivationViewModel
        viewModel.confirmationText.set(code)
    }
}
