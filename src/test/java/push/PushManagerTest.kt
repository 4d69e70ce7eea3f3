/*
 * Tests that the app's push ID reaches the backend stubs, both at startup and when a new push
 * token arrives for a signed-in user. Each test talks to a BackendServer on a free port; call
 * polls a server's recorded calls until the wanted method appears. PushServiceApplication turns
 * the has_push_service flag on and points both base URLs at its own server while it is being
 * constructed, before the app starts.
 */
package push

import hr.telleza.android.core.ui.activateToken
import android.content.res.Resources
import com.google.firebase.FirebaseApp
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.notifications.CoreUIFirebaseMessaging
import hr.telleza.android.core.ui.notifications.NotificationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.BackendServer

/** The app's push ID goes to the backend: the AE push handle, and the signed-in token's push registration. */
@RunWith(RobolectricTestRunner::class)
class PushManagerTest {

    /**
     * A getter is used because Robolectric creates a new application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CoreUiApplication
    private val activation = ActivationEndpoints()
    /**
     * Port 0 picks a free port. Both services share the same ActivationEndpoints, so the token
     * activated in the test is known to the authentication side, which gets the system clock.
     */
    private val backend = BackendServer.start(0).serve("ActivationService", activation::handle)
        .serve("AuthenticationService", AuthenticationEndpoints(activation) { System.currentTimeMillis() }::handle)

    @After
    fun stop() {
        // Both servers are closed and Firebase instances cleared so that the next test can start
        // and initialize them again.
        backend.close()
        (app as? PushServiceApplication)?.backend?.close()
        FirebaseApp.clearInstancesForTest()
    }

    /** The first call of [method] that reached [server]. */
    private fun call(method: String, server: BackendServer = backend): BackendServer.Call {
        // Calls reach the server on other threads, so this polls up to 100 times with 30 ms
        // between tries, about 3 s in all; single then fails if no call, or more than one,
        // matches.
        repeat(100) { if (server.calls().none { it.method() == method }) Thread.sleep(30) }
        return server.calls().single { it.method() == method }
    }

    @Test
    @Config(application = PushServiceApplication::class)
    fun registersThePushHandleWithTheBackendAtStart() {
        // The startup registration reaches the application's own server rather than the test's
        // backend.
        val registered = call("registerPushHandle", (app as PushServiceApplication).backend)
        assertEquals(listOf("BankService", NotificationUtils.getPushRegId(app)), listOf(registered.service(), registered.params().path("handle").asText()))
    }

    @Test
    fun aNewPushIdOfASignedInUserIsRegisteredForTheTokensRequests() {
        // The base URL is set before activation so the token's requests go to this test's server.
        System.setProperty("service.base.url", backend.baseUrl())
        app.tokenSession = activateToken(app, activation)
        // the library hands a new token to the manifest's messaging service
        Robolectric.buildService(CoreUIFirebaseMessaging::class.java).create().get().onNewToken("push-id-2")

        // The new token is stored locally as the push registration ID and is also sent as pushId.
        assertEquals("push-id-2", NotificationUtils.getPushRegId(app))
        assertEquals("push-id-2", call("registerPush").params().path("pushId").asText())
    }
}

/** The app with `has_push_service` on (off in this build's resources), its backend stand-in up before it starts. */
class PushServiceApplication : CoreUiApplication() {

    /**
     * Property initializers run in declaration order, so the server is already up when the init
     * block reads its URL.
     */
    val backend: BackendServer = BackendServer.start(0)

    /**
     * Lazy, so the base resources are first read on use, once the base context is attached, not
     * during construction.
     */
    private val pushResources by lazy {
        val base = super.getResources()
        object : Resources(base.assets, base.displayMetrics, base.configuration) {
            // has_push_service reads as true, and every other boolean keeps its real value.
            override fun getBoolean(id: Int) = id == R.bool.has_push_service || super.getBoolean(id)
        }
    }

    override fun getResources(): Resources = pushResources

    init {
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
    }
}
