package activation

import com.fasterxml.jackson.databind.JsonNode
import remoting.ServiceClient

/** Client of the backend's activation service (`CoreUiApplication.getClient(ActivationClient::class, method)`). */
interface ActivationClient : ServiceClient {

    /** Registers the token with identification code + activation code; the answer holds its serial, seed and applications. */
    fun activateToken(externalActivationCode: String): JsonNode
}
