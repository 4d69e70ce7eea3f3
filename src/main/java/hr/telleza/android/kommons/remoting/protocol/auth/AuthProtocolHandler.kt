package hr.telleza.android.kommons.remoting.protocol.auth

import android.app.Application

/** The application's protocol handler: it keeps the session credentials of the service calls. */
open class AuthProtocolHandler(protected val application: Application) : AuthCredential() {

    /** Forgets the session (logout): the next call authenticates anew. */
    fun removeCredentials() = reset()
}
