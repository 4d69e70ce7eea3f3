package authentication

import hr.fenlevik.mobile.smap.services.authentication.android.model.AuthenticationResult
import remoting.ServiceClient

/** Client of the backend's authentication service (`CoreUiApplication.getClient(AuthenticationClient::class, method)`). */
interface AuthenticationClient : ServiceClient {

    /** Opens a session with the client ID and the encrypted session key; the answer holds the session's ID. */
    fun authenticate(clientId: String, encryptedKey: String): AuthenticationResult
}
