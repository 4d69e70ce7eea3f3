/*
 * Turns a key into an ActivationClient, imported here as TokenClient, through the application's
 * getClient lookup.
 */
package hr.telleza.android.core.ui

import activation.ActivationClient as TokenClient

class TokenClientFactory(private val app: CoreUiApplication) : (String) -> TokenClient {

    override fun invoke(key: String): TokenClient {
        return app.getClient(TokenClient::class, key)
    }
}
