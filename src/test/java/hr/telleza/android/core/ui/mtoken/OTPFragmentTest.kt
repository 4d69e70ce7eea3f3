/*
 * Activates a token against in-process activation endpoints, sets it as the app's token session,
 * and checks OTPs against authentication endpoints. The view model's timer path and the OTP screen
 * both produce those OTPs. The token engine and the authentication endpoints read the same
 * TokenClock, so raising clock.offset moves both to the next time step together. The second test
 * also follows the screen through its countdown, the copy button and back navigation to the scan
 * screen.
 */
package hr.telleza.android.core.ui.mtoken

import android.content.ClipboardManager
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import conversions.toConsentMode
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.token.TokenManager.TokenFunction
import hr.telleza.android.kommons.token.auth.AuthToken
import hr.telleza.android.tokencore.TokenClock
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints

/** The OTP screen of the token graph shows the activated token's time-based OTP, which the backend stand-in accepts. */
@RunWith(RobolectricTestRunner::class)
class OTPFragmentTest {

    private val json = ObjectMapper()

    /**
     * Builds a JSON object from string pairs, the parameter form the endpoints' handle accepts.
     */
    private fun params(vararg pairs: Pair<String, String>) = json.valueToTree<JsonNode>(mapOf(*pairs))

    private val app get() = RuntimeEnvironment.getApplication() as CoreUiApplication
    private val activation = ActivationEndpoints()
    private val clock = TokenClock()
    /**
     * The endpoints take their time from the same TokenClock as the engine, so a shifted offset
     * shifts both sides.
     */
    private val auth = AuthenticationEndpoints(activation) { clock.now() }

    @After
    fun tearDown() = stopKoin()

    private fun activatedToken(): AuthToken {
        val engine = hr.telleza.android.kommons.token.auth.wireTokenEngine(app, clock)
        // issueActivation returns an identification code, which every later activation code begins
        // with.
        val identification = activation.handle("issueActivation", params("userId" to "u1"))["identificationCode"].asText()
        activation.handle("init2PhaseActivation", params("externalActivationCode" to identification))
        // This attempt, with eight zeros appended, may throw and is ignored; the SMS outbox is
        // read only after it.
        try { activation.handle("activateToken", params("externalActivationCode" to identification + "00000000")) } catch (e: Exception) {}
        // The full activation code is the identification code followed by the outbox entry stored
        // under it.
        val code = identification + activation.smsOutbox[identification]
        val registered = JSONObject(activation.handle("activateToken", params("externalActivationCode" to code)).toString())
        // Activates under id 1 with the PIN and the server's registration response; load below
        // must use the same id and PIN.
        engine.activate("1", "2468".toCharArray(), code.toCharArray(), registered).i0()
        // Maps each token function to its server application, converted to the consent mode that
        // AuthToken takes.
        val slots = mapOf(TokenFunction.OTP to ActivationEndpoints.OTP, TokenFunction.MAC to ActivationEndpoints.MAC,
            TokenFunction.MDS to ActivationEndpoints.MDS).mapValues { it.value.toConsentMode() }
        val token = AuthToken(engine.load("1", "2468".toCharArray()), slots, "1")
        // Stored on the app before any view model or screen below is created.
        app.tokenSession = token
        return token
    }

    private fun accepted(token: AuthToken, otp: String) =
        auth.handle("verifyOtp", params("serial" to token.serialNumber, "application" to ActivationEndpoints.OTP, "otp" to otp))["valid"].asBoolean()

    @Test
    fun tokenTimerRenewsTheOtp() {
        val token = activatedToken()
        val model = MTokenViewModel(app)
        // With the token timer active, an expiry renews the OTP into mdsToken, which holds
        // characters.
        model.activeTimer = ActiveTimer.TOKEN
        model.onTimerExpired()
        assertTrue(accepted(token, String(model.mdsToken.value!!)))
    }

    @Test
    fun otpScreenShowsTheTokensOtp() {
        val token = activatedToken()
        // ML Kit starts from its init provider on a device; the token graph's scan screen needs it
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app)

        val activity = Robolectric.buildActivity(TokenActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.otp_button).performClick()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // The screen on display is the nav host's primary navigation fragment.
        val screen = host.childFragmentManager.primaryNavigationFragment as OTPFragment

        val shown = screen.binding.otpText.text.toString()
        // OTPs here are eight characters long.
        assertEquals(8, shown.length)
        assertTrue(accepted(token, shown))
        // the progress view counts down the token's time step
        assertEquals(token.getTimestampSize(null)!!.toInt(), screen.binding.progressView.expirationDuration)
        // at the next time step the screen shows the next OTP
        clock.offset += token.getTimestampSize(null)!! * 1000
        // getTimestampSize is in seconds: the offset above adds it times 1000 ms, and the looper
        // advances by the same number of seconds so the screen's refresh runs.
        ShadowLooper.idleMainLooper(token.getTimestampSize(null)!!, java.util.concurrent.TimeUnit.SECONDS)
        val next = screen.binding.otpText.text.toString()
        assertTrue(next != shown && accepted(token, next))
        // copy puts the OTP on the clipboard
        activity.findViewById<Button>(R.id.copy_button).performClick()
        // The clipboard must hold the newer OTP, the one on screen now.
        assertEquals(next, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // back returns to the scan screen, which stays
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is TokenScanFragment)
    }
}
