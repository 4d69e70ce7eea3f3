package hr.telleza.android.core.ui.utils

import biometric.BiometricPromptInfo
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import kotlinx.coroutines.CoroutineScope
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
        return result.value to result.error?.let { it as? SMAPClientException ?: SMAPClientException(1001, it.message, it) }
    }
}
