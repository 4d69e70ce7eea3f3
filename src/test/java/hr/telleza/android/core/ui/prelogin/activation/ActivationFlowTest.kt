package hr.telleza.android.core.ui.prelogin.activation

import android.os.Looper
import com.fasterxml.jackson.databind.ObjectMapper
import gd.PinSuccessResponse
import holders.EmptyHolder
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

/** The activation job against the backend stand-in: identification code, SMS code and a new PIN register the token. */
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

    @Test
    fun identificationAndSmsCodesWithANewPinRegisterTheToken() {
        val activation = ActivationEndpoints()
        BackendServer.start(0).serve("ActivationService", activation::handle).use { backend ->
            System.setProperty("service.base.url", backend.baseUrl())
            val app = RuntimeEnvironment.getApplication() as CoreUiApplication
            assertFalse(app.isAuthorized)
            val viewModel = GlobalContext.get().get<ActivationViewModel> { parametersOf(null) }
            val identification = activation.handle(
                "issueActivation", ObjectMapper().valueToTree(mapOf("userId" to "u1"))
            )["identificationCode"].asText()

            viewModel.identificationCode.set(identification)
            viewModel.initActivation()
            waitFor { viewModel.requestState.value is PinSuccessResponse }
            viewModel.activationCode.set(activation.smsOutbox.getValue(identification))

            // repeated digits and a differing confirmation are refused with the app's messages
            viewModel.onPinEntered(EmptyHolder.valueOf("1111"))
            assertEquals(R.string.registration__lbl_define_pin_repeated_numbers_error_msg, viewModel.pinRepeatError.value)
            viewModel.onPinEntered(EmptyHolder.valueOf("2468"))
            assertEquals(true, viewModel.pinSetEvent.value)
            viewModel.onPinEntered(EmptyHolder.valueOf("1357"))
            assertEquals(R.string.registration__lbl_confirm_pin_error_msg, viewModel.pinRepeatError.value)

            viewModel.onPinEntered(EmptyHolder.valueOf("2468"))
            waitFor { viewModel.navigationEvent.value != null }
            assertTrue(viewModel.navigationEvent.value is PinSuccessResponse)
            assertTrue(app.isAuthorized)
            System.clearProperty("service.base.url")
        }
    }
}
