/*
 * Activates the token with the PIN and the identification and activation codes joined into one
 * string, then waits for the deferred ActionResult. activationError is set from the result's error
 * before its value is checked. A returned consent is stored, the token is marked activated, and a
 * navigation event follows; with no value, any error becomes a Failure event.
 */
package hr.telleza.android.core.ui.prelogin.activation

import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import envconfig.DefaultEnvironment
import gd.Failure
import gd.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R
import holders.EmptyHolder
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import result.ActionResult
import scopes.viewModelCoroutineScope

internal suspend fun ActivationViewModel.activateTokenTask() {
    // The codes are joined as plain strings: for example, identification "AB12" and activation
    // "345" give "AB12345".
    val consentString = app.authManager.activateAndLoadAsync(
        DefaultEnvironment.AUTH_SCOPE,
        EmptyHolder.copyOf(pin),
        EmptyHolder.valueOf(identificationCode.get() + activationCode.get()),
        viewModelCoroutineScope()
    )
    val result = consentString.await() as ActionResult

    // Client error code 27 and code 100000010 map to fixed string resources. Any other code, or an
    // error that is not an SMAPClientException, uses the error's own message, which is null when
    // there is no error.
    activationError.value = (
        when ((result.error as? SMAPClientException)?.code) {
            27 -> app.getString(R.string.registration__lbl_second_step_error_msg)
            100000010 -> app.getString(R.string.registration__lbl_error_missing_downloadid)
            else -> result.error?.message
        }
    )

    result.value?.let { consent ->
        app.storeActivation(consent)
        tokenActivated()
        // A non-null value from setupRecoveryCode is posted as a Failure and ends the task, so the
        // success event is never posted.
        setupRecoveryCode()?.let {
            navigationEvent.value = Failure(it)
            return
        }
        navigationEvent.value = PinSuccessResponse(result.value!!)
        return
    }

    val error = result.error
    if (error != null) {
        navigationEvent.value = Failure(error as? Exception ?: Exception(error))
    }
}
