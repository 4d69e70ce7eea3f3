package hr.telleza.android.core.ui.prelogin.activation

import config.ConsentStrings
import extensions.deferred
import results.Failure
import results.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R
import holders.EmptyHolder

internal suspend fun ActivationViewModel.activateTokenTask() {
    val consentString = app.authManager.generate(
        (app.environment as ConsentStrings).signId,
        EmptyHolder.copyOf(pin),
        EmptyHolder.valueOf(identificationCode.get() + activationCode.get()),
        deferred()
    )
    val result = consentString.await()

    // This is emitted on every run, and is null when there is no error. Codes 27 and 100000010 get
    // localized texts.
    activationError.r(
        when (result.error?.code) {
            27 -> app.getString(R.string.registration__lbl_second_step_error_msg)
            100000010 -> app.getString(R.string.registration__lbl_error_missing_downloadid)
            else -> result.error?.message
        }
    )

    result.data?.let { consent ->
        app.storeActivation(consent)
        // The activation is stored and token activation is awaited before navigating. The return
        // skips the failure path.
        awaitTokenActivation()
        navigationEvent.r(PinSuccessResponse(result.data!!))
        return
    }

    val error = result.error
    if (error != null) {
        navigationEvent.r(Failure(error))
    }
}
