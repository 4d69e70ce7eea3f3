package hr.telleza.android.core.ui.changepin

import androidx.lifecycle.viewModelScope
import envconfig.DefaultEnvironment
import hr.telleza.android.core.ui.utils.ErrorCodeUtils
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import result.ActionResult
import pinchange.ChangePinFailure
import pinchange.ChangePinLoading
import pinchange.ChangePinSuccess

/**
 * Posts Loading first, then the token manager's answer: success, or the failure with the token's error code (a wrong
 * old PIN as 33).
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
        // The token's wrong-PIN refusal is the old PIN's (33): the confirmation screen sends the user back to it.
        val failure = error?.let(ErrorCodeUtils::toClientException)
            ?.let { if (ErrorCodeUtils.isPinError(it.code)) SMAPClientException(33, it.message, it) else it }

        when {
            // Success wins when both halves are set.
            success != null -> changePinResult.postValue(ChangePinSuccess)
            failure != null -> changePinResult.postValue(ChangePinFailure(failure))
        }
    }
}
