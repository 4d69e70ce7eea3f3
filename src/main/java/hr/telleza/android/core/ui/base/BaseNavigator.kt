package hr.telleza.android.core.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.crypto.AppUtils
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.GetScreenManagerPublicDeferred
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.launch
import rs.telleza.android.ae.adriatic.R

/** Opens the server-driven screens that a route names (e.g. "inbox/main") before login. */
object BaseNavigator {

    /**
     * Asks the backend for the public screen of [route] (with [parameters]) and opens it; an error shows the
     * backend's message.
     */
    fun navigate(activity: AppCompatActivity, route: String, parameters: List<KeyValuePair> = emptyList()) {
        val app = activity.application as CoreUiApplication
        activity.lifecycleScope.launch {
            val result = GetScreenManagerPublicDeferred(app, route, KeyValueList(parameters), this)().await()
            when (result) {
                is PinSuccessResponse -> (result.value as? AEScreenManager)?.let {
                    activity.startActivity(AppUtils.createScreenIntent(activity, it, null))
                }
                is Failure -> DialogUtils.showAlertDialog(
                    activity, null, result.exception.message, activity.getString(R.string.common__btn_close), null
                )
                else -> Unit
            }
        }
    }
}
