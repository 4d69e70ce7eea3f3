package hr.telleza.android.core.ui.changepin

import androidx.lifecycle.viewModelScope
import envconfig.DefaultEnvironment
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import result.ActionResult
import pinchange.ChangePinFailure
import pinchange.ChangePinLoading
import pinchange.ChangePinSuccess

/**
 * Posts Loading first, then the token manager's answer: success, or the failure with the token's error code.
 */
internal suspend fun ChangePinViewModel.changePin() {
    changePinResult.postValue(ChangePinLoading)
    (app.authManager.changeTokenPinAsync(
        DefaultEnvironment.AUTH_SCOPE,
        oldPin,
        newPin,
        viewModelScope
    ).await() as ActionResult).apply {
        val success = value
        val failure = error?.let { it as? SMAPClientException ?: SMAPClientException((it as? TokenException)?.code ?: 1001, it.message, it) }

        when {
            // Success wins when both halves are set.
            success != null -> changePinResult.postValue(ChangePinSuccess)
            failure != null -> changePinResult.postValue(ChangePinFailure(failure))
        }
    }
}
