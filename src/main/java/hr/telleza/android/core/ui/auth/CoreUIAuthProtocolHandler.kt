/*
 * Attaches device, session and status headers to outgoing calls, and stores what incoming response
 * headers report. The first call that needs session headers authenticates the client and opens a
 * backend session; every later call reuses the resulting session id. State is shared with the
 * application object: `app.hubToken` is written during session setup, sent as `jwt-hub` and
 * cleared by `reset`. `app.lastStatus` is taken from each response's `worksFor` header and echoed
 * back on the next request.
 */
package hr.telleza.android.core.ui.auth

import android.content.Context
import android.nfc.NfcManager
import android.util.Base64
import androidx.core.content.edit
import authentication.AuthenticationClient as AuthenticationService
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import consent.ConsentStrings
import ge.AECoreUIService
import crypto.CryptoUtils
import hostactivity.ScreenCreator
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.app.BaseApplication as KommonsApplication
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import hr.telleza.android.kommons.storage.PreferenceStorage
import org.joda.time.DateTime
import remoting.ProtocolHeaders
import screens.ScreenFactory

open class CoreUIAuthProtocolHandler(private val app: CoreUiApplication) : AuthCredential(app, app, app, arrayOf(app.authManager), app) {

    /**
     * Used only to parse the JSON in the `cachePairs` response header.
     */
    private val mapper = ObjectMapper()

    /**
     * Adds headers to outgoing requests.
     */
    override fun addRequestHeaders(headers: ProtocolHeaders, methodName: String) {
        super.addRequestHeaders(headers, methodName)

        // Screen density as a float string, for example "2.75".
        headers.setHeader("dpr", context.resources.displayMetrics.density.toString())
        // Sends "true" or "false" depending on whether the device has a default NFC adapter.
        headers.setHeader("nfc", ((context.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter != null).toString())

        // Present only after `establishBackendSession` has stored a hub token and before `reset`
        // clears it.
        app.hubToken?.let { hubToken ->
            headers.setHeader("jwt-hub", hubToken)
        }

        app.lastStatus?.let { lastStatus ->
            headers.setHeader("worksFor", lastStatus)
        }

        // Only the backend-session call carries a one-time password.
        when (methodName) {
            "establishBackendSession" -> addOtpHeader(headers, methodName)
        }
    }

    /**
     * Adds session headers to requests. If authentication is not performed yet, starts authentication flow.
     */
    override fun addSessionHeaders(headers: ProtocolHeaders, methodName: String) {
        // Double-checked locking: the outer check skips the lock once a session exists, and the
        // inner check stops two waiting threads from both authenticating.
        if (sessionId == null) {
            synchronized(lock) {
                if (sessionId == null) {
                    // The 32 random bytes become the session key. They are sent to the server
                    // encrypted with the auth protocol's key and parameters, Base64-encoded
                    // without line breaks.
                    val buff = ByteArray(32)

                    CryptoUtils.fillRandom(buff)
                    val encrypted = CryptoUtils.encrypt(authDataProvider.createAuthProtocol().encryptionKey, authDataProvider.createAuthProtocol().encryptionParams, buff)

                    val authId = clientFactory.getClient(AuthenticationService::class, "authenticate").authenticate(authDataProvider.createAuthProtocol().clientId, Base64.encodeToString(encrypted, Base64.NO_WRAP)).authId
                    sessionKey = buff
                    // `sessionId` is set before the backend-session call. If that call passes back
                    // through this method, it finds a session and skips this block; the JVM lock
                    // is re-entrant for the same thread.
                    sessionId = authId
                    app.hubToken = clientFactory.getClient(AECoreUIService::class, "establishBackendSession").establishBackendSession()
                }
            }
        }
        sessionId?.also { authId ->
            headers.setHeader("sessionID", authId)
        }
    }

    /**
     * Reads response headers.
     */
    @Throws(JsonProcessingException::class)
    override fun readResponseHeaders(headers: ProtocolHeaders, methodName: String, e: Exception?) {
        super.readResponseHeaders(headers, methodName, e)

        // Splits on ';' and drops blank entries, so "a;;b; " adds {"a", "b"}.
        headers.getHeader("refreshTags")?.also { tags ->
            ScreenCreator.refreshTags.addAll(tags.split(';').asSequence().filter { it.isNotBlank() }.toSet())
        }
        headers.getHeader("cachePairs")?.also { cachePairs ->

            ScreenFactory.screenCache.putAll(mapper.readValue(cachePairs, object : TypeReference<Map<String, Map<String, Any>>>() {}))
        }
        headers.getHeader("currentTimestamp")?.also { currentTimestamp ->
            app.lastUpdateTime = DateTime(currentTimestamp).millis - DateTime().millis
        }
        headers.getHeader("worksFor")?.also { worksFor ->
            app.lastStatus = worksFor
        }
        // In demo mode the user's name is not persisted.
        if (!app.isDemoModeEnabled) {
            headers.getHeader("userFullName")?.also { userFullName ->
                val editor = (app.cryptoManager.storageProvider.getStorage() as PreferenceStorage).edit()
                // The value comes first and the key second.
                editor.storeString(userFullName, "userFullName")
                editor.apply()
            }
        }

        // Only the exact string "true" stores true; any other value stores false. A missing header
        // leaves the stored flag unchanged.
        val hasB = headers.getHeader("services/bankingAvailable")
        val hasT = headers.getHeader("services/tokenAvailable")

        hasB?.let { hasBanking ->
            (app.cryptoManager.storageProvider.getStorage() as PreferenceStorage).edit { putBoolean("hasMBankingService", hasBanking == "true") }
        }
        hasT?.let { hasToken ->
            (app.cryptoManager.storageProvider.getStorage() as PreferenceStorage).edit { putBoolean("hasMTokenService", hasToken == "true") }
        }
    }

    /**
     * The OTP is computed from the environment's challenge, and its bytes are turned into a String
     * with the platform default charset. No header is added when no auth method is set.
     */
    override fun addOtpHeader(headers: ProtocolHeaders, methodName: String) {
        (application as KommonsApplication).authMethod?.also { authMethod ->
            headers.setHeader("otp", String(authMethod.calculateOtp((app.environment as ConsentStrings).otpChallenge).bytes))
        }
    }

    public override fun reset() {
        super.reset()
        // Clearing the hub token stops `jwt-hub` from being sent until a new backend session
        // stores a fresh one.
        app.hubToken = null
    }
}
