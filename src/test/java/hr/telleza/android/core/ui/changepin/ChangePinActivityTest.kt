package hr.telleza.android.core.ui.changepin

import hr.telleza.android.core.ui.activateToken
import android.app.Activity
import hr.telleza.android.core.ui.widget.KeypadInput
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import envconfig.DefaultEnvironment
import holders.EmptyHolder
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.ui.android.model.ActionInitiateChangePin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import result.ActionResult
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ChangePinActivityTest {

    /** Types [pin] on the shown keypad and presses OK, then lets the screens and the token work. */
    private fun type(activity: Activity, pin: String, settled: () -> Boolean = { true }) {
        KeypadInput.type(KeypadInput.keypad(activity.window.decorView)!!, pin)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (settled()) return
            Thread.sleep(50)
        }
    }

    private fun pinText(activity: Activity) = KeypadInput.keypad(activity.window.decorView)!!.pinText.text.toString()

    private fun unlocks(app: CoreUiApplication, pin: String) = runBlocking {
        (app.authManager.loadTokenAsync(DefaultEnvironment.AUTH_SCOPE, EmptyHolder(pin.toByteArray()), GlobalScope).await() as ActionResult).error == null
    }

    @Test
    fun oldNewConfirmChangesTheTokenPin() {
        val app = RuntimeEnvironment.getApplication() as CoreUiApplication
        // biometrics enrolled but biometric login off: the change goes through the PIN
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val activation = ActivationEndpoints()
        BackendServer.start(0).serve("ActivationService", activation::handle).use { backend ->
            System.setProperty("service.base.url", backend.baseUrl())
            activateToken(app, activation)
        }
        val action = ActionInitiateChangePin().apply { titleOld = "Old PIN"; titleNew = "New PIN"; titleConfirm = "Confirm PIN" }
        val intent = Intent(app, ChangePinActivity::class.java).putExtra("data", action)
        val activity = Robolectric.buildActivity(ChangePinActivity::class.java, intent).setup().get()
        // no "Forgot PIN?" dialog opens by itself on the old-PIN screen
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // a wrong old PIN: the token refuses the change, the user is sent back to the old PIN and the PIN is unchanged
        type(activity, "1111")
        type(activity, "1357")
        val incorrect = app.getString(R.string.settings__lbl_change_pin_incorrect_pin_msg)
        type(activity, "1357") { activity.navController.currentDestination?.id == R.id.fragment_old_pin && pinText(activity) == incorrect }
        assertEquals(incorrect, pinText(activity))
        assertEquals(R.id.fragment_old_pin, activity.navController.currentDestination?.id)
        assertFalse(activity.isFinishing)
        assertTrue(unlocks(app, "2468"))

        // a confirmation that differs from the new PIN is refused on the confirmation screen
        type(activity, "2468")
        type(activity, "1357")
        type(activity, "1358")
        assertEquals(app.getString(R.string.registration__lbl_confirm_pin_error_msg), pinText(activity))

        // the right confirmation changes the token's PIN and closes the flow with OK
        type(activity, "1357") { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(unlocks(app, "1357"))
        assertFalse(unlocks(app, "2468"))
    }
}
