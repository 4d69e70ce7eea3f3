package push

import com.google.firebase.FirebaseApp
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.auth.CoreUITokenAuthProtocolHandler
import hr.telleza.android.core.ui.notifications.NotificationUtils
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The push registration that the application starts (with has_push_service on) sends the library's token to the backend. */
@RunWith(RobolectricTestRunner::class)
class PushManagerTest {

    private val backend = BackendServer.start(0)

    @After
    fun stop() {
        backend.close()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun registersThePushHandleWithTheBackend() {
        System.setProperty("ae.base.url", backend.baseUrl())
        val app = RuntimeEnvironment.getApplication() as CoreUiApplication
        // what onCreate does when has_push_service is on (off in this build's resources)
        (app.protocolAuth as CoreUITokenAuthProtocolHandler).pushRegistration = app.pushManager
        thread { app.pushManager.register() }.join()

        val token = NotificationUtils.getPushRegId(app)!!
        repeat(100) { if (backend.calls().none { it.method() == "registerPushHandle" }) Thread.sleep(30) }
        val call = backend.calls().single { it.method() == "registerPushHandle" }
        assertEquals(listOf("BankService", token), listOf(call.service(), call.params().path("handle").asText()))
    }
}
