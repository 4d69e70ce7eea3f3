package tokenauth

import contexts.BiometricsProvider
import holders.EmptyHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import logging.ErrorLogger

/**
 * Manages the user's tokens on the device by local token ID (CoreUiApplication.authManager: the real manager, or
 * DemoTokenManager in demo mode). The asynchronous operations complete with the operation's result.
 */
interface TokenManager {

    /** Unlocking the token with biometrics, where the manager offers it. */
    val biometrics: BiometricsProvider?
        get() = null

    /** Is there a token stored on the device? */
    fun hasToken(localTokenId: String): Boolean

    /** The name of the account the token belongs to; null without a token. */
    fun getAccountName(localTokenId: String): String?

    fun getTokenSerialNumber(localTokenId: String): String?

    fun getDownloadId(localTokenId: String): String?

    /** Opens the token with its PIN. */
    fun loadTokenAsync(localTokenId: String, tokenPin: EmptyHolder, coroutineScope: CoroutineScope): Deferred<Any?>

    /** Activates a new token with the activation code and opens it. */
    fun activateAndLoadAsync(
        localTokenId: String,
        tokenPin: EmptyHolder,
        activationCode: EmptyHolder,
        coroutineScope: CoroutineScope
    ): Deferred<Any?>

    fun changeTokenPinAsync(
        localTokenId: String,
        oldPin: EmptyHolder,
        newPin: EmptyHolder,
        coroutineScope: CoroutineScope
    ): Deferred<Any?>

    /** Deletes the token. */
    fun deleteTokenAsync(localTokenId: String, coroutineScope: CoroutineScope): Deferred<Any?>

    /** Reports an error of the token's device binding (e.g. its external identifier could not be registered) to the log. */
    fun reportError(errorMessage: String) = ErrorLogger.log(errorMessage)
}
