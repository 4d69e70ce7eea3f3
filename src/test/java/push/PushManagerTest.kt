package push

import hr.telleza.android.core.ui.activateToken
import com.google.firebase.FirebaseApp
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.notifications.CoreUIFirebaseMessaging
import hr.telleza.android.core.ui.notifications.NotificationUtils
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.BackendServer

/** The app's push ID goes to the backend: the AE push handle, and the signed-in token's push registration. */
@RunWith(RobolectricTestRunner::class)
class PushManagerTest {

    private val app get() = RuntimeEnvironment.getApplication() as CoreUiApplication
    private val activation = ActivationEndpoints()
    private val backend = BackendServer.start(0).serve("ActivationService", activation::handle)
        .serve("AuthenticationService", AuthenticationEndpoints(activation) { System.currentTimeMillis() }::handle)

    @After
    fun stop() {
        backend.close()
        FirebaseApp.clearInstancesForTest()
    }

    /** The first call of [method] that reached the backend. */
    private fun call(method: String): BackendServer.Call {
        repeat(100) { if (backend.calls().none { it.method() == method }) Thread.sleep(30) }
        return backend.calls().single { it.method() == method }
    }

    @Test
    fun registersThePushHandleWithTheBackend() {
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
        // what onCreate does when has_push_service is on (off in this build's resources)
        app.protocolAuth.pushRegistration = app.pushManager
        thread { app.pushManager.register() }.join()

        val registered = call("registerPushHandle")
        assertEquals(listOf("BankService", NotificationUtils.getPushRegId(app)), listOf(registered.service(), registered.params().path("handle").asText()))
    }

    @Test
    fun aNewPushIdOfASignedInUserIsRegisteredForTheTokensRequests() {
        System.setProperty("service.base.url", backend.baseUrl())
        app.tokenSession = activateToken(app, activation)
        // the library hands a new token to the manifest's messaging service
        Robolectric.buildService(CoreUIFirebaseMessaging::class.java).create().get().onNewToken("push-id-2")

        assertEquals("push-id-2", NotificationUtils.getPushRegId(app))
        assertEquals("push-id-2", call("registerPush").params().path("pushId").asText())
    }
}
