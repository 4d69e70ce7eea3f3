package push

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.FirebaseApp
import envconfig.DefaultEnvironment
import holders.EmptyHolder
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.notifications.CoreUIFirebaseMessaging
import hr.telleza.android.core.ui.notifications.NotificationUtils
import hr.telleza.android.kommons.token.auth.AuthToken
import kotlin.concurrent.thread
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ActionResult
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
        val json = ObjectMapper()
        val code = activation.handle("issueActivation", json.valueToTree(mapOf("userId" to "u1")))["identificationCode"].asText()
        activation.handle("init2PhaseActivation", json.valueToTree(mapOf("externalActivationCode" to code)))
        app.tokenSession = runBlocking {
            (app.authManager.activateAndLoadAsync(DefaultEnvironment.AUTH_SCOPE, EmptyHolder("2468".toByteArray()),
                EmptyHolder((code + activation.smsOutbox.getValue(code)).toByteArray()), GlobalScope).await() as ActionResult).value as AuthToken
        }
        // the library hands a new token to the manifest's messaging service
        Robolectric.buildService(CoreUIFirebaseMessaging::class.java).create().get().onNewToken("push-id-2")

        assertEquals("push-id-2", NotificationUtils.getPushRegId(app))
        assertEquals("push-id-2", call("registerPush").params().path("pushId").asText())
    }
}
