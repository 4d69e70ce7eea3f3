package hr.telleza.android.kommons.remoting.protocol.auth

import android.app.Application
import android.content.Context
import gd.Failure
import hr.telleza.android.kommons.remoting.protocol.IClientFactory
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientHttpException
import remoting.ProtocolHeaders
import result.ActionResult
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The session credentials of the service calls (session ID and session key) and the retry policy of
 * the calls made under them. [authDataProvider] gives the protocol a session is opened with, [clientFactory]
 * the clients of the calls that open it; [components] are the application's parts the credentials were made
 * with.
 */
abstract class AuthCredential(
    protected val context: Context,
    protected val application: Application,
    protected val authDataProvider: AuthDataProvider,
    protected val components: Array<out Any>,
    protected val clientFactory: IClientFactory,
) : IClientAuthenticator {

    /** Guards opening a session, so only one thread authenticates. */
    protected val lock = Any()

    /** The session the server opened (header `sessionID`); null until one is open. */
    @Volatile
    var sessionId: String? = null

    /** The key sent encrypted when the session was opened. */
    var sessionKey: ByteArray? = null

    /** Set while a call is repeated under a new session, so a second rejection is not repeated again. */
    private var renewed = false

    /** The headers every call carries; the session's are added by [addSessionHeaders]. */
    override fun addRequestHeaders(headers: ProtocolHeaders, methodName: String) = Unit

    /** Adds the open session's ID (calls made under a session). */
    open fun addSessionHeaders(headers: ProtocolHeaders, methodName: String) {
        sessionId?.let { headers.setHeader("sessionID", it) }
    }

    override fun readResponseHeaders(headers: ProtocolHeaders, methodName: String, e: Exception?) = Unit

    /** Adds the signed-in user's one-time password (header `otp`); the base has none. */
    protected open fun addOtpHeader(headers: ProtocolHeaders, methodName: String) = Unit

    /** A MAC (HMAC-SHA256) over a request of [client], keyed with [key] or else the session key. */
    fun setupDigest(client: Any, key: ByteArray?): Mac =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key ?: sessionKey, "HmacSHA256")) }

    /** The MAC's value as sent in a request (Base64). */
    fun encodeDigest(digest: Mac): String = Base64.getEncoder().encodeToString(digest.doFinal())

    /** Forgets the session (logout): the next call authenticates anew. */
    fun removeCredentials() = reset()

    /** Drops the session; the next call opens a new one. */
    protected open fun reset() {
        synchronized(lock) {
            sessionKey?.fill(0)
            sessionKey = null
            sessionId = null
        }
    }

    /**
     * Whether a call is repeated after [result] (a `result.ActionResult` or a `gd.FetchResult`): once, with a new
     * session, when the server answered HTTP 401 to a call made under a session.
     */
    open fun shouldRetry(result: Any?): Boolean {
        val error = when (result) {
            is ActionResult -> result.error
            is Failure -> result.exception
            else -> null
        }
        synchronized(lock) {
            if (renewed || sessionId == null || (error as? SMAPClientHttpException)?.code != 401) {
                renewed = false
                return false
            }
            reset()
            renewed = true
            return true
        }
    }
}
