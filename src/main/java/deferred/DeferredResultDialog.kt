package deferred

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.auth.crypto.AppUtils
import common.ConsentDialogs
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Shows progress while [request] runs, then closes: a screen it answers with is opened, an action goes to
 * [callback], a failure is shown as the app's error.
 */
class DeferredResultDialog : AppCompatDialogFragment() {

    var request: (() -> Deferred<FetchResult>)? = null
    var callback: ((ActionAbstract?) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ConsentDialogs.createProgressDialog(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated without its request (e.g. after the process was restarted): nothing to wait for.
        val request = request ?: return dismissAllowingStateLoss()
        lifecycleScope.launch {
            val result = request().await()
            val host = requireActivity()
            dismissAllowingStateLoss()
            when (result) {
                is PinSuccessResponse -> when (val value = result.value) {
                    is AEScreenManager -> host.startActivity(AppUtils.createScreenIntent(host, value, null))
                    else -> callback?.invoke(value as? ActionAbstract)
                }
                is Failure -> AppUtils.getCoreUiApplication(host).showMessage(host, result.exception)
                else -> Unit
            }
        }
    }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)
}
