package hr.telleza.android.kommons.remoting.protocol.auth

import android.app.Application
import hr.telleza.android.kommons.app.BaseApplication
import remoting.ProtocolHeaders

/** The application's protocol handler: it runs the service calls under the application's credentials ([BaseApplication.protocolAuth]). */
open class AuthProtocolHandler(protected val application: Application) : IClientAuthenticator {

    private val credential: AuthCredential
        get() = (application as BaseApplication).protocolAuth

    /** The open session's key; null while no session is open. */
    val sessionKey: ByteArray?
        get() = credential.sessionKey

    /** Adds the session's headers, opening a session first when none is open. */
    fun addSessionHeaders(headers: ProtocolHeaders, methodName: String) = credential.addSessionHeaders(headers, methodName)

    override fun addRequestHeaders(headers: ProtocolHeaders, methodName: String) = credential.addRequestHeaders(headers, methodName)

    override fun readResponseHeaders(headers: ProtocolHeaders, methodName: String, e: Exception?) =
        credential.readResponseHeaders(headers, methodName, e)

    /** Forgets the session (logout): the next call authenticates anew. */
    fun removeCredentials() = credential.removeCredentials()
}
