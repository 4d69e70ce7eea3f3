package hr.telleza.android.kommons.remoting.protocol.auth

/** Gives the authentication protocol a session is opened with (the application). */
interface AuthDataProvider {

    fun createAuthProtocol(): AuthProtocol
}
