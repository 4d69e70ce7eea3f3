package hr.telleza.android.kommons.token.auth

import activation.ActivationClient
import android.app.Application
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.util.Base64
import appconfig.Environment
import authentication.AuthenticationClient
import biometric.BiometricPromptInfo
import contexts.BiometricsProvider
import holders.EmptyHolder
import hr.telleza.android.kommons.token.TokenInfoHolder
import hr.telleza.android.kommons.token.TokenManager.TokenFunction
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokenfacadesdk.TokenFacadeMappings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import operations.ConsentRequest
import org.json.JSONObject
import result.ActionResult
import session.SessionHolder
import tokenargs.ActivateArgs
import tokenargs.EnableArgs
import tokenargs.LoadArgs
import tokenauth.TokenManager
import tokendata.ConsentMode

/**
 * The token manager over the device's token engine (TokenFacadeMappings.tokenEngine). A loaded token is an
 * [AuthToken] with the [tokenFunctions] slots; the activation server's answer comes through the token client of
 * the "activateToken" method. Each operation completes with an ActionResult: the token, or the error that ended it.
 */
class AuthTokenManager(
    val application: Application,
    val consentMode: ConsentMode,
    val request: ConsentRequest,
    private val tokenFunctions: Map<TokenFunction, ConsentMode>,
    val authClientFactory: (String) -> AuthenticationClient,
    private val tokenClientFactory: (String) -> ActivationClient,
    /** The application (the token SDK's external identifier); the manager asks it for nothing yet. */
    val externalIdentifierProvider: Any,
    val info: BiometricPromptInfo,
    /** The application's helper object; the manager asks it for nothing yet. */
    val handler: Any,
    val sessionProvider: () -> SessionHolder?,
) : TokenManager {

    private val tokenInfo by lazy { TokenInfoHolder(application, Environment()) }

    private val engine get() = TokenFacadeMappings.tokenEngine

    private fun EmptyHolder.chars() = String(bytes).toCharArray()

    private fun run(coroutineScope: CoroutineScope, block: () -> Any?) = coroutineScope.async(Dispatchers.IO) {
        try {
            ActionResult(block())
        } catch (e: Exception) {
            ActionResult(error = e)
        }
    }

    /**
     * Opening the token with biometrics: turning it on keeps the loaded token's seed under a KeyStore key of its own;
     * opening it asks the system's biometric prompt ([info]) first (-120 when the prompt is not passed, -190 when
     * biometrics were not turned on for the token).
     */
    override val biometrics: BiometricsProvider = object : BiometricsProvider {
        override fun loadTokenWithBiometricsAsync(args: LoadArgs, coroutineScope: CoroutineScope) = coroutineScope.async {
            val blob = tokenInfo.storage.getString("bio${args.localTokenId}", null)
            when {
                blob == null -> ActionResult(error = TokenException(-190))
                !withContext(Dispatchers.Main) { authenticate() } -> ActionResult(error = TokenException(-120))
                else -> run(this) {
                    AuthToken(engine.loadWithBiometrics(args.localTokenId, Base64.decode(blob, Base64.NO_WRAP)), tokenFunctions, args.localTokenId)
                }.await()
            }
        }

        override fun validateArgs(args: ActivateArgs) = Unit

        override fun enableBiometricsAsync(args: EnableArgs, coroutineScope: CoroutineScope) = run(coroutineScope) {
            val blob = Base64.encodeToString(engine.wrapForBiometrics(args.localTokenId), Base64.NO_WRAP)
            tokenInfo.storage.edit().storeString(blob, "bio${args.localTokenId}").apply()
        }

        override fun getProtocolVersion(context: android.content.Context, localTokenId: String) = 2
    }

    /** The system's biometric prompt; true when the user passed it. */
    private suspend fun authenticate() = suspendCancellableCoroutine { done ->
        val executor = application.mainExecutor
        val answer = { passed: Boolean -> if (done.isActive) done.resume(passed) }
        BiometricPrompt.Builder(application).setTitle(info.title).setDescription(info.description)
            .setNegativeButton(info.cancelButton, executor) { _, _ -> answer(false) }.build()
            .authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = answer(true)
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = answer(false)
            })
    }

    override fun hasToken(localTokenId: String) = engine.hasToken(localTokenId)

    /** The token is the account: its serial number. */
    override fun getAccountName(localTokenId: String) = if (hasToken(localTokenId)) getTokenSerialNumber(localTokenId) else null

    override fun getTokenSerialNumber(localTokenId: String) = tokenInfo.storage.getString("tsn$localTokenId", null)

    override fun getDownloadId(localTokenId: String) = tokenInfo.storage.getString("dlId$localTokenId", null)

    override fun loadTokenAsync(localTokenId: String, tokenPin: EmptyHolder, coroutineScope: CoroutineScope) = run(coroutineScope) {
        AuthToken(engine.load(localTokenId, tokenPin.chars()), tokenFunctions, localTokenId).migrated()
    }

    override fun activateAndLoadAsync(
        localTokenId: String,
        tokenPin: EmptyHolder,
        activationCode: EmptyHolder,
        coroutineScope: CoroutineScope
    ) = run(coroutineScope) {
        val code = activationCode.chars()
        val answer = JSONObject(tokenClientFactory(ACTIVATE_TOKEN).activateToken(String(code)).toString())
        val token = engine.activate(localTokenId, tokenPin.chars(), code, answer)
        tokenInfo.setTsn(localTokenId, answer.getString("serial"))
        answer.optString("downloadId").takeIf { it.isNotEmpty() }?.let {
            tokenInfo.storage.edit().storeString(it, "dlId$localTokenId").apply()
        }
        AuthToken(token, tokenFunctions, localTokenId).migrated()
    }

    /** A token this manager opened is in it: the prelogin's token-update notice ("isTokenManagerMigrated") is done. */
    private fun AuthToken.migrated() = also {
        TokenFacadeMappings.tokenStorage.preferences().edit().putBoolean("isTokenManagerMigrated", true).apply()
    }

    override fun changeTokenPinAsync(localTokenId: String, oldPin: EmptyHolder, newPin: EmptyHolder, coroutineScope: CoroutineScope) =
        run(coroutineScope) { engine.changePin(localTokenId, oldPin.chars(), newPin.chars()) }

    override fun deleteTokenAsync(localTokenId: String, coroutineScope: CoroutineScope) = run(coroutineScope) {
        engine.delete(localTokenId)
        tokenInfo.storage.edit().remove("tsn$localTokenId").remove("dlId$localTokenId").remove("bio$localTokenId").apply()
    }

    private companion object {
        const val ACTIVATE_TOKEN = "activateToken"
    }
}
