package hr.telleza.android.core.ui.auth.demo

import contexts.AuthProvider
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.kommons.token.TokenInfoHolder
import hr.telleza.android.tokenfacadesdk.TokenFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import results.ActionResult
import holders.EmptyHolder
import tokens.TokenHandle

/**
 * This demo provider returns canned results for token operations. hasToken still asks TokenFacade.
 */
class DemoTokenManager(private val app: CoreUiApplication) : AuthProvider {
    private val tokenInfoHolder by lazy { TokenInfoHolder(app, app.environment) }

    override val biometrics = DemoBiometricsTokenService()

    /**
     * Load demo token.
     */
    override fun loadTokenAsync(localTokenId: String, tokenPin: EmptyHolder, coroutineScope: CoroutineScope) = coroutineScope.async(Dispatchers.IO) {
        ActionResult(TokenHandle())
    }

    /**
     * Is there a token stored on device?
     */
    override fun hasToken(localTokenId: String) = TokenFacade.hasToken(localTokenId)

    /**
     * Get token serial number.
     */
    override fun getTokenSerialNumber(localTokenId: String): String? =
        (tokenInfoHolder.storage as PreferenceStorage).getString("tsn$localTokenId", null)

    /**
     * Get token download ID.
     */
    override fun getDownloadId(localTokenId: String): String? =
        (tokenInfoHolder.storage as PreferenceStorage).getString("dlId$localTokenId", null)

    /**
     * Delete token.
     */
    override fun deleteTokenAsync(localTokenId: String, coroutineScope: CoroutineScope) = coroutineScope.async(Dispatchers.IO) {
        // Nothing is deleted here, so stored serial and download ID entries remain.
        ActionResult()
    }

    /**
     * Change token pin.
     */
    override fun changeTokenPinAsync(localTokenId: String, oldPin: EmptyHolder, newPin: EmptyHolder, coroutineScope: CoroutineScope) = coroutineScope.async(Dispatchers.IO) {
        ActionResult(TokenHandle())
    }

    /**
     * Activate and load token.
     */
    override fun activateAndLoadAsync(localTokenId: String, tokenPin: EmptyHolder, activationCode: EmptyHolder, coroutineScope: CoroutineScope) = coroutineScope.async(Dispatchers.IO) {
        // The PIN and activation code are ignored, and activation always succeeds.
        val token = TokenHandle()

        val editor = (tokenInfoHolder.storage as PreferenceStorage).edit()
        // This is stored under "dlId" + localTokenId, the key that getDownloadId reads. For ID "1"
        // the key is "dlId1".
        editor.storeString("demo", "dlId$localTokenId")
        editor.apply()
        // The serial number is fixed for every demo token.
        tokenInfoHolder.setTsn(localTokenId, "123456789")

        ActionResult(token)
    }
}
