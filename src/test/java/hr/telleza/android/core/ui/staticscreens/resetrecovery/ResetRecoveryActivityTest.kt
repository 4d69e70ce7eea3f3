/*
 * Exercises ResetRecoveryActivity with a token already activated against a local backend. The
 * activity is launched from an ActionResetRecovery carrying its screen texts. The test types the
 * new recovery code and its confirmation on the keypad, then a PIN dialog authorises the change.
 * Only the correct PIN leads to a setupRecoverCode call, which must carry the token's serial and
 * the new code, and the activity must finish with RESULT_OK. The token is deleted at the end with
 * a blocking await.
 */
package hr.telleza.android.core.ui.staticscreens.resetrecovery

import hr.telleza.android.core.ui.activateToken
import android.app.Activity
import hr.telleza.android.core.ui.widget.KeypadInput
import android.os.Looper
import android.view.View
import envconfig.DefaultEnvironment
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.ActionResetRecovery
import intents.createIntent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ResetRecoveryActivityTest {

    /** Types [code] on the keypad shown under [root] and presses OK, then lets the screens and the token work. */
    private fun type(root: View, code: String, settled: () -> Boolean = { true }) {
        KeypadInput.type(KeypadInput.keypad(root)!!, code)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (settled()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun newCodeConfirmedAndAuthorisedByThePinIsSetUpForTheToken() {
        val app = RuntimeEnvironment.getApplication() as CoreUiApplication
        val activation = ActivationEndpoints()
        BackendServer.start(0).serve("ActivationService", activation::handle).use { backend ->
            System.setProperty("service.base.url", backend.baseUrl())
            System.setProperty("ae.base.url", backend.baseUrl())
            // The reset needs an activated token, both for the PIN step and for the serial
            // compared at the end.
            activateToken(app, activation)
            // as the executor starts it for ActionResetRecovery
            val action = ActionResetRecovery().apply {
                titleInit = "Reset"; iconInit = ImageInfo(); infoInit = StyledString("Info"); btnInit = "Start"
                titleNew = "New code"; titleConfirm = "Confirm code"; titlePin = "PIN"
            }
            val activity = Robolectric.buildActivity(ResetRecoveryActivity::class.java,
                ResetRecoveryActivity().apply { data = action }.createIntent(app)).setup().get()

            // a confirmation that differs from the new code is refused with the app's message
            type(activity.window.decorView, "123456")
            // 123457 differs from 123456 only in its last digit, so the confirmation is refused.
            type(activity.window.decorView, "123457")
            assertEquals(app.getString(R.string.registration__lbl_confirm_recovery_code_error_msg),
                KeypadInput.keypad(activity.window.decorView)!!.pinText.text.toString())

            // the right confirmation asks for the PIN: a wrong one shows the error and sends nothing, the right one
            // authorises the reset
            type(activity.window.decorView, "123456")
            // The PIN keypad sits in the latest dialog, so the next entries target that dialog's
            // decor view rather than the activity's.
            val pinDialog = ShadowDialog.getLatestDialog().window!!.decorView
            // The settle condition waits for the Wrong PIN text to appear on the dialog's keypad.
            type(pinDialog, "1357") { KeypadInput.keypad(pinDialog)!!.pinText.text.toString() == "Wrong PIN" }
            assertEquals("Wrong PIN", KeypadInput.keypad(pinDialog)!!.pinText.text.toString())
            // This is checked after the wrong PIN: no recovery code has reached the backend yet.
            assertTrue(backend.calls().none { it.method() == "setupRecoverCode" })
            type(pinDialog, "2468") { activity.isFinishing }
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // last picks the newest setupRecoverCode call.
            val call = backend.calls().last { it.method() == "setupRecoverCode" }
            val serial = app.authManager.getTokenSerialNumber(DefaultEnvironment.AUTH_SCOPE)
            // Pairing both values lets one assertion compare the keyId and the recovery code
            // together.
            assertEquals(serial to "123456", call.params()["keyId"].asText() to call.params()["recoveryCode"].asText())
            // the token outlives the test's application
            runBlocking { app.authManager.deleteTokenAsync(DefaultEnvironment.AUTH_SCOPE, GlobalScope).await() }
        }
    }
}
