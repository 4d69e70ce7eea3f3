/*
 * Runs the forgotten-PIN recovery against a local ActivationService backend. Before each test, the
 * setup calls the endpoints directly to issue and activate a token for user u1 and give it a
 * recovery code; each test then drives RecoveryActivity screen by screen. Both base-URL properties
 * point at that backend, and after each test they are cleared and the server is closed. The
 * helpers type on the keypad, fill the key field and press next, or poll the looper until a
 * condition holds. One test follows the full path to the home screen; the other checks how
 * repeated wrong recovery codes are counted.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import android.app.Activity
import hr.telleza.android.core.ui.widget.KeypadInput
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fasterxml.jackson.databind.ObjectMapper
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

/** Forgotten PIN: user ID -> recovery code -> SMS code -> new PIN -> confirmation -> done, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecoveryFlowTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets fresh endpoint state and
     * its own server.
     */
    private val activation = ActivationEndpoints()
    private val backend = BackendServer.start(0).serve("ActivationService", activation::handle)
    private val app = RuntimeEnvironment.getApplication() as CoreUiApplication

    /** The bank's side: user u1 has an activated token whose recovery code is 12345678. */
    @Before
    fun userWithRecoveryCode() {
        // The biometric manager reports that it cannot authenticate for the whole test.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        System.setProperty("service.base.url", backend.baseUrl())
        System.setProperty("ae.base.url", backend.baseUrl())
        val json = ObjectMapper()
        fun call(method: String, vararg params: Pair<String, String>) = activation.handle(method, json.valueToTree(mapOf(*params)))
        val id = call("issueActivation", "userId" to "u1")["identificationCode"].asText()
        call("init2PhaseActivation", "externalActivationCode" to id)
        // Activation takes the identification code followed by the SMS code sent for it. The
        // returned serial is the keyId the recovery code is set up under.
        val serial = call("activateToken", "externalActivationCode" to id + activation.smsOutbox.getValue(id))["serial"].asText()
        call("setupRecoverCode", "keyId" to serial, "recoveryCode" to "12345678")
    }

    @After
    fun stop() {
        System.clearProperty("service.base.url")
        System.clearProperty("ae.base.url")
        backend.close()
    }

    /**
     * Polls up to 200 times, 50 ms apart, idling the looper on each pass. The final check throws
     * if the condition still does not hold.
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        check(done()) { "timed out" }
    }

    private fun type(activity: Activity, digits: String) {
        // Unlike the reset test's helper, this looks the keypad up with shownOnly = false and does
        // not idle the looper, so callers must settle or idle afterwards.
        KeypadInput.type(KeypadInput.keypad(activity.window.decorView, shownOnly = false)!!, digits)
    }

    /**
     * The user-ID and SMS screens share key_input and next_button, so this one helper serves both.
     */
    private fun enter(activity: RecoveryActivity, text: String) {
        activity.findViewById<EditText>(R.id.key_input).setText(text)
        activity.findViewById<Button>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns false while the nav controller has no current destination.
     */
    private fun at(activity: RecoveryActivity, id: Int) = activity.navController.currentDestination?.id == id

    @Test
    fun userIdRecoveryCodeSmsAndNewPinActivateTheTokenAndOpenTheHome() {
        val activity = Robolectric.buildActivity(RecoveryActivity::class.java).setup().get()
        enter(activity, "u1")
        // no "Forgot the recovery code?" dialog opens by itself on the recovery-code screen
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        type(activity, "12345678")
        settle { at(activity, R.id.fragmentSMSRecovery) }

        // a wrong SMS code: the new PIN does not activate the token, the user is sent back to the SMS step
        enter(activity, "00000000")
        type(activity, "2468")
        type(activity, "2468")
        // Waits until the flow has returned to the SMS screen after the second PIN entry.
        settle { at(activity, R.id.fragmentSMSRecovery) }
        assertFalse(app.isAuthorized)

        // The SMS code is looked up by the identification code the view model holds, which is the
        // key the endpoints filed it under.
        enter(activity, activation.smsOutbox.getValue(activity.viewModel.identificationCode.get()!!))
        assertTrue(at(activity, R.id.fragmentInitPin))
        // the confirmation, opened before a first PIN was entered, goes back to the first PIN
        activity.navController.navigate(R.id.navigate_to_fragmentConfirmPin)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(at(activity, R.id.fragmentInitPin))
        type(activity, "2468")
        type(activity, "2468")
        settle { at(activity, R.id.fragmentActivationDone) }
        assertTrue(app.isAuthorized)

        activity.findViewById<Button>(R.id.finish_button).performClick()
        settle { activity.isFinishing }
        // the user is logged in at home: its screen, fetched from the backend, opens
        assertEquals(AECoreUIScreenManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The home screen is requested through a getScreenManager call whose body mentions home.
        assertTrue(backend.calls().any { it.method().startsWith("getScreenManager") && it.body().toString().contains("home") })
    }

    @Test
    fun wrongRecoveryCodesGoBackToTheUserIdAndTheThirdBlocksTheRecovery() {
        val activity = Robolectric.buildActivity(RecoveryActivity::class.java).setup().get()
        // The attempt index runs 0, 1, 2. The first two wrong codes show the recovery-failed
        // title; the third shows the blocked title.
        repeat(3) { attempt ->
            enter(activity, "u1")
            type(activity, "99999999")
            // The wait needs both conditions: a return to the user-ID screen and a dialog that is
            // showing.
            settle { at(activity, R.id.fragmentEnterUserId) && ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val title = if (attempt < 2) R.string.recovery__title_recovery_failed else R.string.recovery__title_recovery_code_blocked
            assertEquals(app.getString(title), dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
            // Only the first two dialogs are dismissed with their positive button; the blocked
            // dialog is left open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).takeIf { attempt < 2 }?.performClick()
        }
        assertFalse(app.isAuthorized)
    }
}
