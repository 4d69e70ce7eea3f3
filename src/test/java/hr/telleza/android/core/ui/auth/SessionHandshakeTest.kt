/*
 * Checks the AE session handshake against a local BackendServer that serves ActivationService and
 * checks token OTPs when it opens sessions. The test activates a token and sends one request with
 * a token the server does not accept, which fails with client error code 2002. It then clears the
 * credentials, restores the activated token, and checks that the next request runs under a session
 * the server holds open. The teardown deletes the token and clears the URL properties, so the next
 * test starts without them.
 */
package hr.telleza.android.core.ui.auth

import hr.telleza.android.core.ui.activateToken
import demo.DemoTokenSession
import envconfig.DefaultEnvironment
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.services.ae.core.android.AEClientFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.BackendServer

/** The AE session handshake: authenticate (encrypted session key) → establishBackendSession (token OTP) → sessionID. */
@RunWith(RobolectricTestRunner::class)
class SessionHandshakeTest {

    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CoreUiApplication
    private val activation = ActivationEndpoints()
    /**
     * Requests for ActivationService are routed to the activation endpoints' handle function.
     */
    private val backend = BackendServer.start(0).serve("ActivationService", activation::handle)

    @After
    fun stop() {
        // Deletes the activated token so the next test starts with no token, then closes the
        // server and clears the URL properties.
        runBlocking { app.authManager.deleteTokenAsync(DefaultEnvironment.AUTH_SCOPE, GlobalScope).await() }
        backend.close()
        System.clearProperty("service.base.url")
        System.clearProperty("ae.base.url")
    }

    @Test
    fun firstCallAfterLoginRunsUnderTheSessionTheTokenOtpEstablished() {
        // Sessions are opened only when the token OTP passes the authentication endpoints' check,
        // which uses the current clock.
        backend.sessions().checkOtpWith(AuthenticationEndpoints(activation, System::currentTimeMillis)::isTokenOtp)
        System.setProperty("service.base.url", backend.baseUrl())
        System.setProperty("ae.base.url", backend.baseUrl())
        // Activates a token through the server and keeps its session to restore later.
        val token = activateToken(app, activation)
        // a token whose OTP the stand-in did not issue: the handshake is refused
        app.tokenSession = DemoTokenSession()
        // createRequest returns a function; calling it starts the request and await() waits for
        // the response.
        val refused = runBlocking { AEClientFactory.createRequest(app, "home", emptyList())().await() }
        // The refusal must surface as a Failure that wraps an SMAPClientException with code 2002.
        assertEquals(2002, ((refused as Failure).exception as SMAPClientException).code)

        // Clears the credentials the protocol handler holds before the activated token is set back
        // for the next request.
        app.getProtocolHandler().removeCredentials()
        app.tokenSession = token
        val home = runBlocking { AEClientFactory.createRequest(app, "home", emptyList())().await() }
        assertTrue(home is PinSuccessResponse)
        val call = backend.calls().last()
        assertEquals("getScreenManager", call.method())
        // The sessionID header on the last call must name a session the server still holds open.
        assertTrue(backend.sessions().isOpen(call.headers()["sessionID"]!![0]))
        assertNotNull(app.hubToken)
    }
}
