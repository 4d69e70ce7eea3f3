package tokenauth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Manages the user's tokens on the device by local token ID (CoreUiApplication.authManager: the real manager, or
 * the demo one in demo mode).
 */
interface TokenManager {

    /** Is there a token stored on the device? */
    fun hasToken(localTokenId: String): Boolean

    /** The name of the account the token belongs to; null without a token. */
    fun getAccountName(localTokenId: String): String?

    /** Deletes the token. */
    fun deleteTokenAsync(localTokenId: String, coroutineScope: CoroutineScope): Deferred<Any?>
}
