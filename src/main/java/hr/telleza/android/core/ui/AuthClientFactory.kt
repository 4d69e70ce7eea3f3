/*
 * Turns a key into an AuthenticationClient by asking the application's getClient for that type and
 * key.
 */
package hr.telleza.android.core.ui

import authentication.AuthenticationClient as AuthClient

class AuthClientFactory(private val app: CoreUiApplication) : (String) -> AuthClient {

    override fun invoke(key: String): AuthClient {
        return app.getClient(AuthClient::class, key)
    }
}
