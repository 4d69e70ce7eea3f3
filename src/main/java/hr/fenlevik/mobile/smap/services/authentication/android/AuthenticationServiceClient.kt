package hr.fenlevik.mobile.smap.services.authentication.android

import authentication.AuthenticationClient
import hr.fenlevik.mobile.smap.services.authentication.android.model.AuthenticationResult
import hr.telleza.android.kommons.remoting.protocol.auth.IClientAuthenticator
import okhttp3.OkHttpClient
import operations.ConsentRequest
import okhttp3.Request
import remoting.EnvelopeServiceClient

/** Client of the backend's AuthenticationService (or its mock in demo mode); [builder] holds the URL of the operation. */
class AuthenticationServiceClient(
    client: OkHttpClient,
    builder: Request.Builder,
    credential: IClientAuthenticator,
) : EnvelopeServiceClient(client, builder, credential), AuthenticationClient, ConsentRequest {

    /** Opens a session: sends the client ID and the encrypted session key, returns the session's ID. */
    override fun authenticate(clientId: String, encryptedKey: String): AuthenticationResult =
        AuthenticationResult().apply {
            authId = call("authenticate", "clientId" to clientId, "encryptedKey" to encryptedKey).path("authId").asText()
        }

    /** Sends a token's confirmation or rejection ([operation] is the method this client was made for); null params are left out. */
    override fun send(operation: String, params: Map<String, String?>) {
        call(operation, *params.mapNotNull { (name, value) -> value?.let { name to it } }.toTypedArray())
    }
}
