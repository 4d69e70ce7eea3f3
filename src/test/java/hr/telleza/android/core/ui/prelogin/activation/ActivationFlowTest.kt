package hr.telleza.android.core.ui.prelogin.activation

import android.content.Intent
import hr.telleza.android.core.ui.widget.KeypadInput
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import app.binding.ActivationBindingBase
import app.ui.binding.PreloginActivityBindingBase
import com.fasterxml.jackson.databind.ObjectMapper
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The activation job against the backend stand-in, screen by screen: identification code, SMS code, a new PIN and a
 * recovery code register the token and end on the done screen.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationFlowTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Types [code] on the shown keypad and presses OK. */
    private fun type(activity: ActivationActivity, code: String) {
        KeypadInput.type(KeypadInput.keypad(activity.window.decorView)!!, code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screen(activity: ActivationActivity) = activity.navController.currentDestination?.id

    private fun shown(activity: ActivationActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment

    private fun pinText(activity: ActivationActivity) = KeypadInput.keypad(activity.window.decorView)!!.pinText.text.toString()

    @Test
    fun identificationSmsPinAndRecoveryCodeRegisterTheToken() {
        val activation = ActivationEndpoints()
        BackendServer.start(0).serve("ActivationService", activation::handle).use { backend ->
            System.setProperty("service.base.url", backend.baseUrl())
            val app = RuntimeEnvironment.getApplication() as CoreUiApplication
            assertFalse(app.isAuthorized)
            val activity = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
            val viewModel = activity.viewModel as ActivationViewModel
            val identification = activation.handle(
                "issueActivation", ObjectMapper().valueToTree(mapOf("userId" to "u1"))
            )["identificationCode"].asText()

            // the start screen: a code the server refuses shows its message, the right one asks for the SMS
            val start = shown(activity) as NewActivationIdentificationCodeFragment
            start.binding.etIdCode.setText("00000000")
            start.binding.nextButton.performClick()
            waitFor { start.binding.tilIdCode.error == "Unknown identification code" }
            start.binding.etIdCode.setText(identification)
            start.binding.nextButton.performClick()
            waitFor { screen(activity) == R.id.fragmentSMSActivation }
            // a code of the wrong form turns the submit button off; the right one typed over it turns it on
            val sms = shown(activity) as NewActivationSMSFragment
            fun typeSms(code: String) = sms.binding.run { pinInput.setText(code); executePendingBindings(); submitButton.isEnabled }
            assertTrue(typeSms("1234567"))
            sms.binding.submitButton.performClick()
            sms.binding.executePendingBindings()
            assertFalse(sms.binding.submitButton.isEnabled)
            assertTrue(typeSms(activation.smsOutbox.getValue(identification)))
            sms.binding.submitButton.performClick()
            waitFor { screen(activity) == R.id.fragmentInitPin }

            // repeated digits and a differing confirmation are refused with the app's messages
            type(activity, "1111")
            assertEquals(app.getString(R.string.registration__lbl_define_pin_repeated_numbers_error_msg), pinText(activity))
            type(activity, "2468")
            assertEquals(R.id.fragmentConfirmPin, screen(activity))
            type(activity, "1357")
            assertEquals(app.getString(R.string.registration__lbl_confirm_pin_error_msg), pinText(activity))
            type(activity, "2468")
            assertEquals(R.id.fragmentSetRecoveryCode, screen(activity))

            // the recovery code, confirmed, is set up for the token just activated
            type(activity, "97531")
            type(activity, "97530")
            assertEquals(app.getString(R.string.registration__lbl_confirm_recovery_code_error_msg), pinText(activity))
            type(activity, "97531")
            waitFor { screen(activity) == R.id.fragmentActivationDone }
            assertTrue(viewModel.navigationEvent.value is PinSuccessResponse)
            // no dialog opens by itself on the done screen (a screen lock is not required)
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it !is ProgressDialog })
            assertTrue(app.isAuthorized)
            val setup = backend.calls().single { it.method() == "setupRecoverCode" }.params()
            assertEquals("97531", setup["recoveryCode"].asText())
            assertEquals(app.authManager.getTokenSerialNumber(envconfig.DefaultEnvironment.AUTH_SCOPE), setup["keyId"].asText())

            // without biometrics, the done screen completes the activation: the home screen's action runs
            System.setProperty("ae.base.url", backend.baseUrl())
            viewModel.biometricsEnabled.value = false
            activity.findViewById<View>(R.id.done_button).performClick()
            waitFor { activity.isFinishing }
            // the prelogin screen now offers login, not activation
            val prelogin = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN")).setup().get()
            assertEquals(app.getString(R.string.prelogin__btn_login), (prelogin.binding as PreloginActivityBindingBase).actionButton.text.toString())
            System.clearProperty("ae.base.url")
            System.clearProperty("service.base.url")
        }
    }

    /** A QR code holding the identification code, as the camera's analyser hands it over, starts the activation. */
    @Test
    fun scannedIdentificationCodeAsksForTheSms() {
        val activation = ActivationEndpoints()
        BackendServer.start(0).serve("ActivationService", activation::handle).use { backend ->
            System.setProperty("service.base.url", backend.baseUrl())
            val activity = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
            activity.navController.navigate(R.id.fragmentActivationScan)
            shadowOf(Looper.getMainLooper()).idle()
            val scan = shown(activity) as NewActivationScanFragment
            val identification = activation.handle(
                "issueActivation", ObjectMapper().valueToTree(mapOf("userId" to "u1"))
            )["identificationCode"].asText()

            scan.onScanned(identification.toByteArray())
            waitFor { screen(activity) == R.id.fragmentSMSActivation }
            assertTrue(activation.smsOutbox.containsKey(identification))
            // the user has no recovery code yet: the activation goes on to set one
            assertFalse((activity.viewModel as ActivationViewModel).skipRecoveryStep)
            System.clearProperty("service.base.url")
        }
    }
}
