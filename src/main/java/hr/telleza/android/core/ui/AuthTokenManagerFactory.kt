/*
 * Builds a new AuthTokenManager on each call, assembling its inputs from the application: a
 * consent mode, a consent request, a table from token functions to consent modes, and a biometric
 * prompt built from the app label and string resources. It also supplies factories that look up
 * auth and token clients by key, and a provider that reads the session holder when it is needed.
 * Nothing is cached, so every call creates fresh helper objects as well as a fresh manager.
 */
package hr.telleza.android.core.ui

import biometric.BiometricPromptInfo
import hr.telleza.android.kommons.token.TokenManager.TokenFunction
import hr.telleza.android.kommons.token.auth.AuthTokenManager
import app.ui.helpers.AdaptiveElementHelper
import tokendata.ConsentMode
import operations.ConsentRequest
import consent.ConsentStrings
import rs.telleza.android.ae.adriatic.R

class AuthTokenManagerFactory(private val app: CoreUiApplication) : () -> AuthTokenManager {

    override fun invoke(): AuthTokenManager {
        val consent = ConsentMode.valueOf("00000000-00000000-00000000-00000000-00000000")

        // app.environment must implement ConsentStrings, or this cast throws ClassCastException.
        val consentRequest: ConsentRequest = (app.environment as ConsentStrings).createRequest()

        val tokenFunctions = mapOf(
            TokenFunction.OTP_NET to ConsentMode.valueOf(ConsentStrings.otpNet),
            TokenFunction.OTP to ConsentMode.valueOf(ConsentStrings.otp),
            TokenFunction.MAC to ConsentMode.valueOf(ConsentStrings.mac),
            TokenFunction.CR to ConsentMode.valueOf(ConsentStrings.cr),
            TokenFunction.MDS to ConsentMode.valueOf(ConsentStrings.mac),
        )

        // The prompt title is the app's label as the package manager reports it, so it follows the
        // installed label.
        val biometricPromptInfo = BiometricPromptInfo(
            title = app.applicationInfo.loadLabel(app.packageManager).toString(),
            description = app.getString(R.string.common__biometric_description),
            cancelButton = app.getString(R.string.common__biometric_cta),
        )

        return AuthTokenManager(
            application = app,
            consentMode = consent,
            request = consentRequest,
            tokenFunctions = tokenFunctions,
            authClientFactory = AuthClientFactory(app),
            tokenClientFactory = TokenClientFactory(app),
            externalIdentifierProvider = app,
            info = biometricPromptInfo,
            handler = AdaptiveElementHelper(),
            sessionProvider = SessionProvider(app),
        )
    }
}
