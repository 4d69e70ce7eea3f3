/*
 * Runs PinPolicy against a test application that supplies an auth protocol handler but throws on
 * any request for credentials. The test walks resolveState through PIN, BIOMETRIC and
 * BIOMETRICS_DISABLED by changing a stored preference and the shadowed BiometricManager's
 * canAuthenticate flag.
 */
package policy

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import hr.telleza.android.kommons.app.BaseApplication
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import hr.telleza.android.kommons.remoting.protocol.auth.AuthProtocolHandler
import hr.telleza.android.kommons.storage.PreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config

class PolicyTestApplication : BaseApplication() {
    /**
     * Being lazy, the handler is built on the first getProtocolHandler call, after the application
     * exists.
     */
    private val handler by lazy { AuthProtocolHandler(this) }
    override fun getProtocolHandler() = handler
    /**
     * Any path that reads protocolAuth throws, so a test that strays into a service call fails at
     * once.
     */
    override val protocolAuth: AuthCredential get() = throw UnsupportedOperationException("no service calls")
}

@Config(application = PolicyTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class PinPolicyTest {

    @Test
    fun biometricLoginOnlyWhenTurnedOnAndTheDeviceCanAuthenticate() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The shadow of the activity's BiometricManager lets the test set whether the device can
        // authenticate.
        val biometrics: ShadowBiometricManager = Shadow.extract(activity.getSystemService(BiometricManager::class.java))
        val policy = PinPolicy(app)
        biometrics.setCanAuthenticate(true)

        // The device can authenticate, but "biometrics/login" is not stored yet, so PIN is
        // expected.
        assertEquals(PinPolicy.PIN, policy.resolveState(activity))

        (app.storage as PreferenceStorage).edit().putString("biometrics/login", "true").apply()
        // With "true" stored under "biometrics/login" and the device able to authenticate,
        // BIOMETRIC is expected.
        assertEquals(PinPolicy.BIOMETRIC, policy.resolveState(activity))

        // Biometrics removed from the device after the user turned them on
        biometrics.setCanAuthenticate(false)
        // The preference still says "true", but the device now cannot authenticate.
        assertEquals(PinPolicy.BIOMETRICS_DISABLED, policy.resolveState(activity))
    }
}
