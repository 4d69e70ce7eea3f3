package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel
import hr.telleza.services.ae.core.android.AEClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The session's authentication with the opened token, and the dialogs it ends in. */
object AuthenticationDialogs {

    /**
     * Logs the session in with the token it holds (the login's home request): the answer goes to [callback]
     * (value, no error); 1010 and 1011 end the session at the login screen; any other error is shown, and closing
     * its dialog calls [onCancel].
     */
    suspend fun authenticate(
        app: CoreUiApplication,
        activity: AppCompatActivity,
        onCancel: () -> Unit,
        callback: (Any?, Any?) -> Any?
    ) {
        val result = AEClientFactory.createRequest(app, LoginViewModel.HOME_ROUTE, emptyList())().await()
        withContext(Dispatchers.Main) {
            when (result) {
                is PinSuccessResponse -> authenticationSucceededCallback(callback, result)
                is Failure -> {
                    val error = app.uiHelper.toClientException(result.exception, activity)
                    when (error.code) {
                        1010 -> authenticationSucceededCode1010(app, activity)
                        1011 -> authenticationSucceededCode1011(app, activity)
                        else -> app.uiHelper.handleError(activity, error, onCancel)
                    }
                }
                else -> Unit
            }
        }
    }
}
