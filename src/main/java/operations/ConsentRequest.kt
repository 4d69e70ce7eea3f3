package operations

/**
 * Sends a token's confirmation or rejection to the token server.
 */
interface ConsentRequest {

    fun send(operation: String, params: Map<String, String?>)
}
