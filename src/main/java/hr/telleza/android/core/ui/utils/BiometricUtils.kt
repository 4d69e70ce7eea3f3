package hr.telleza.android.core.ui.utils

import biometric.BiometricPromptInfo
import biometrics.BiometricsManager
import contexts.AuthMethod
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import holders.EmptyHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import rs.telleza.android.ae.adriatic.R
import tokenargs.EnableArgs
import tokenargs.LoadArgs

/** Opening the user's token with biometrics. */
object BiometricUtils {

    /**
     * Opens the token through the token manager's biometrics (the prompt of [info]); [onProgress] runs as it
     * starts. The answer's first half is the opened token, the second the error when it could not be opened.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun unlockToken(
        app: CoreUiApplication,
        info: BiometricPromptInfo,
        scope: CoroutineScope,
        onProgress: () -> Unit,
    ): Pair<Any?, SMAPClientException?> {
        val biometrics = app.authManager.biometrics
            ?: return null to SMAPClientException(1001, "Biometrics are not available")
        onProgress()
        val result = biometrics.loadTokenWithBiometricsAsync(LoadArgs(), scope).await()
        return result.value to result.error?.let(ErrorCodeUtils::toClientException)
    }

    /**
     * Opens the token with the device's biometrics (the prompt of [info]) and makes it the session's token, as the
     * biometric login does; [onProgress] runs as it starts. The answer's error is null when the token is open.
     */
    suspend fun runWithBiometric(
        app: CoreUiApplication,
        info: BiometricPromptInfo = BiometricPromptInfo(
            app.applicationInfo.loadLabel(app.packageManager).toString(),
            app.getString(R.string.common__biometric_description),
            app.getString(R.string.common__btn_cancel)
        ),
        scope: CoroutineScope,
        onProgress: () -> Unit,
    ): EnableResult {
        val (token, error) = unlockToken(app, info, scope, onProgress)
        (token as? AuthMethod)?.let { app.tokenSession = it }
        return EnableResult(error)
    }

    /** A biometric failure after which the token can be opened again: it is not locked. */
    fun isRetryable(code: Int) = !ErrorCodeUtils.isLockedOut(code)

    /**
     * What enabling biometrics (or opening the token with them) answered: [error] is null when the token can now be
     * opened (is open) with biometrics.
     */
    class EnableResult(val error: SMAPClientException?)

    /**
     * Enables biometric unlock of the token opened with [pin] (the activation's); [onProgress] runs as it starts.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createDeferred(app: CoreUiApplication, pin: EmptyHolder, scope: CoroutineScope, onProgress: () -> Unit): Deferred<EnableResult> =
        scope.async(Dispatchers.Main) {
            val biometrics = app.authManager.biometrics
                ?: return@async EnableResult(SMAPClientException(1001, "Biometrics are not available"))
            onProgress()
            val error = biometrics.enableBiometricsAsync(EnableArgs(), scope).await().error
            EnableResult(error?.let(ErrorCodeUtils::toClientException))
        }

    /** The device's biometric status (BiometricsManager) lets the login go on with biometrics. */
    fun isSuccessful(status: Int) = status == BiometricsManager.STATUS_READY

    /** A wrong PIN with attempts left: the login dialog shows it under the PIN and stays open. */
    fun isInlineError(code: Int) = ErrorCodeUtils.isPinError(code)

    /** The token codes the login screen shows nothing for; the dialog stays open with the message under the PIN. */
    fun isIgnoredError(code: Int) = DialogUtils.isBiometricError(code)
}
