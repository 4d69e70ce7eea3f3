/*
 * Runs the token screens against a local backend server whose activation and authentication
 * services are in-process endpoints, with a freshly activated token set as the app's session
 * before each test. A push or QR request is an AuthenticationRequest holding a JWT signed with the
 * bank key and a type such as consent, login by token or payment. Each test waits for the expected
 * fragment, acts on its buttons, the PIN keypad or dialogs, then checks the backend calls recorded
 * and the screen shown. Further tests cover MDS generation, MAC and MDS from a server-driven
 * screen, and a timed card PIN dialog.
 */
package hr.telleza.android.core.ui.mtoken

import hr.telleza.android.core.ui.adaptive.openScreen
import hr.telleza.android.core.ui.activateToken
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.crypto.AppUtils
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.ActionProxy
import hr.telleza.android.core.ui.common.dialogs.ViewPINDialog
import org.robolectric.shadows.ShadowLooper
import org.koin.core.context.GlobalContext
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.dialogs.LoginDialog
import hr.telleza.android.core.ui.widget.KeyboardInputView
import hr.telleza.android.kommons.token.auth.AuthToken
import hr.telleza.android.tokenfacadesdk.TokenFacadeJwtTest
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import intents.createIntent
import java.security.Signature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.BackendServer

/** The token screens that answer a bank's push or QR request, and the MDS screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenAuthorizationTest {

    /**
     * Read on every use, since Robolectric supplies a new application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CoreUiApplication
    private val json = ObjectMapper()
    private val activation = ActivationEndpoints()
    /**
     * Verification reads the wall clock, so OTPs and signatures are checked at the moment they are
     * made.
     */
    private val auth = AuthenticationEndpoints(activation) { System.currentTimeMillis() }
    /**
     * JUnit creates a new instance for each test, so each test gets its own server serving both
     * services; close shuts it after the test.
     */
    private val backend = BackendServer.start(0).serve("ActivationService", activation::handle).serve("AuthenticationService", auth::handle)
    private lateinit var token: AuthToken

    @Before
    fun activate() {
        // Both base URLs are set before activation and before any screen starts, so all calls
        // reach this server.
        System.setProperty("service.base.url", backend.baseUrl())
        System.setProperty("ae.base.url", backend.baseUrl())
        // Initialized before any token screen opens; the scan screen is where an unprompted token
        // activity starts.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app)
        // The token is activated against the same ActivationEndpoints the server serves, so the
        // authentication service knows its serial.
        token = activateToken(app, activation)
        app.tokenSession = token
    }

    @After
    fun close() = backend.close()

    private fun jwt(claims: String): String {
        // JWT parts use URL-safe Base64 without padding or line wraps.
        val b64 = { b: ByteArray -> Base64.encodeToString(b, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        // The header names RS256, and the signing input is header.claims; its SHA-256 RSA
        // signature with the bank key becomes the third part.
        val signed = b64("""{"alg":"RS256"}""".toByteArray()) + "." + b64(claims.toByteArray())
        return signed + "." + b64(Signature.getInstance("SHA256withRSA").run { initSign(TokenFacadeJwtTest.bankKey); update(signed.toByteArray()); sign() })
    }

    /** The token screen as a push opens it, with the bank's [request]. */
    private fun open(request: AuthenticationRequest?) =
        Robolectric.buildActivity(TokenActivity::class.java, TokenActivity().apply { this.request = request }.createIntent(app)).setup().get()

    /**
     * The fragment on display is the nav host's primary navigation fragment.
     */
    private fun screen(activity: TokenActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Drains and checks up to 100 times, 50 ms apart. Unlike a waiter that fails, it returns
     * quietly on timeout, so callers assert afterwards where the outcome matters.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun consentScreen(): TokenActivity {
        // A consent request: the claims hold a transaction id and an English list, and the first
        // entry's key is the text the consent screen must show.
        val activity = open(AuthenticationRequest(jwt("""{"transactionId":"c-42","en":[{"key":"Budget app reads your accounts"}]}"""), "MTM_CONSENT"))
        settle { screen(activity) is AuthorizeConsentFragment }
        assertEquals("Budget app reads your accounts", (screen(activity) as AuthorizeConsentFragment).binding.consentDescText.text.toString())
        return activity
    }

    /**
     * Works only once a ConfirmationFragment is on display; the cast throws otherwise.
     */
    private fun shownTitle(activity: TokenActivity) = (screen(activity) as ConfirmationFragment).binding.title.text.toString()

    @Test
    fun confirmedConsentIsAcceptedByTheService() {
        val activity = consentScreen()
        activity.findViewById<Button>(R.id.confirm_button).performClick()
        settle { screen(activity) is ConfirmationFragment }
        assertEquals(app.getString(R.string.push_consent__title_push_consent_confirmed), shownTitle(activity))
        // The confirmation is the last backend call, and it carries the token's serial.
        val call = backend.calls().last()
        assertEquals("confirmConsent" to token.serialNumber, call.method() to call.params()["serial"].asText())
        // opened from a push, closing ends the token screen
        (screen(activity) as ConfirmationFragment).binding.closeButton.performClick()
        // Close finishes a push-opened activity at once; no looper drain comes before the check.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rejectedConsentIsReportedToTheService() {
        val activity = consentScreen()
        activity.findViewById<Button>(R.id.reject_button).performClick()
        // Reject opens a question dialog; the drain lets it show before its positive button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the confirmation screen is shown and rejectConsent has reached the server.
        settle { screen(activity) is ConfirmationFragment && backend.calls().any { it.method() == "rejectConsent" } }
        assertEquals(app.getString(R.string.push_consent__title_push_consent_rejected), shownTitle(activity))
        // The rejection names the transaction from the JWT's claims.
        assertEquals("c-42", backend.calls().last { it.method() == "rejectConsent" }.params()["transactionId"].asText())
    }

    @Test
    fun consentTheServiceRefusesShowsTheErrorAndStays() {
        val activity = consentScreen()
        // a service that does not know this token refuses the confirmation
        backend.serve("AuthenticationService", AuthenticationEndpoints(ActivationEndpoints()) { 0 }::handle)
        activity.findViewById<Button>(R.id.confirm_button).performClick()
        // settle does not fail on timeout, so the assertion below is what proves the error dialog
        // appeared.
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        val expected = app.getString(R.string.qr_consent__lbl_consent_confirmation_error)
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is TextView && it.text.toString() == expected })
        // After the refusal the consent screen is still the one on display.
        assertTrue(screen(activity) is AuthorizeConsentFragment)
    }

    /** The screen of class [screen] that [activity] starts, waited for. */
    private fun started(activity: FragmentActivity, screen: Class<*>): Intent {
        var started: Intent? = null
        // Takes started intents one by one until one names the class or the queue runs dry;
        // intents for other classes are consumed on the way. The search is retried on each settle
        // round, and started!! throws if nothing is ever found.
        settle { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }?.also { started = it } != null }
        return started!!
    }

    @Test
    fun consentPushedWithNoOpenTokenAsksForThePinFirst() {
        // With no token session, the pushed consent goes through the prelogin's PIN login first.
        app.tokenSession = null
        val consent = jwt("""{"transactionId":"c-43","en":[{"key":"Budget app reads your accounts"}]}""")
        // The push's JWT and its type ride as extras on the LOGIN intent.
        val prelogin = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN")
            .putExtra("jsonWebToken", consent).putExtra("jwtType", "MTM_CONSENT")).setup().get()
        // After the correct PIN the prelogin starts the token activity, which is picked out by
        // class below.
        enterPin(prelogin)
        val activity = Robolectric.buildActivity(TokenActivity::class.java, started(prelogin, TokenActivity::class.java)).setup().get()
        settle { screen(activity) is AuthorizeConsentFragment }
        activity.findViewById<Button>(R.id.confirm_button).performClick()
        settle { backend.calls().any { it.method() == "confirmConsent" } }
        // The confirmation sends the pushed JWT unchanged as its payload.
        assertEquals(consent, backend.calls().last { it.method() == "confirmConsent" }.params()["payload"].asText())
    }

    @Test
    fun settingsOfTheTokenScreenOpenTheServedScreen() {
        val activity = open(null)
        settle { screen(activity) is TokenScanFragment }
        // The settings item is triggered through the toolbar's menu directly.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings, 0)
        // unpackFatExtras is applied to the started intent, and the screen built from it must
        // carry the mtoken/settings/menu tag.
        val settings = started(activity, AECoreUIScreenManagerActivity::class.java).also { AppUtils.unpackFatExtras(it) }
        assertEquals("mtoken/settings/menu", Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, settings).get().screenManager!!.screens!![0].tag)
        // back from the OTP screen, the scan screen does not open the settings again
        activity.findViewById<Button>(R.id.otp_button).performClick()
        settle { screen(activity) is OTPFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { screen(activity) is TokenScanFragment }
        // Every intent started since the settings one was taken must be for another class.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.className == AECoreUIScreenManagerActivity::class.java.name })
    }

    /**
     * Flattens a view tree into a list: the view first, then its descendants depth first.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun approvedLoginByTokenIsAcceptedAfterThePin() {
        val webLogin = jwt("""{"sessionId":"web-1"}""")
        val activity = open(AuthenticationRequest(webLogin, "MTM_LOGIN_BY_TOKEN"))
        settle { screen(activity) is LoginByTokenFragment }
        assertEquals(app.getString(R.string.push_login__lbl_login_request), activity.findViewById<TextView>(R.id.request_text).text.toString())
        // approving asks for the PIN (no biometrics here); a wrong challenge response is refused and shown
        backend.serve("AuthenticationService") { method, params -> auth.handle(method, (params as ObjectNode).put("response", "0")) }
        activity.findViewById<Button>(R.id.approve_button).performClick()
        enterPin(activity)
        val failure = app.getString(R.string.push_login__lbl_login_error)
        // Searches every dialog shown so far, not only the latest, for a text view holding the
        // login error.
        val failed = { ShadowDialog.getShownDialogs().any { d -> views(d.window!!.decorView).any { it is TextView && it.text.toString() == failure } } }
        settle(failed)
        assertTrue(failed())
        // Restores the plain handler, so the second approval passes the check.
        backend.serve("AuthenticationService", auth::handle)
        activity.findViewById<Button>(R.id.approve_button).performClick()
        enterPin(activity)
        settle { activity.isFinishing }
        val call = backend.calls().last { it.method() == "loginByMobileToken" }
        // The payload is the web login JWT, and the comment code is the push approval code.
        assertEquals(webLogin to consent.ConsentStrings.pushApprovalCode, call.params()["payload"].asText() to call.params()["commentCode"].asText())
        // a push approval goes on to the login screen, which tells the user
        val next = shadowOf(activity).nextStartedActivity
        // The next activity carries the approval message under EXTRA_SNACKBAR_MESSAGE.
        assertEquals(app.getString(R.string.push_login__lbl_login_approved), next.getStringExtra("EXTRA_SNACKBAR_MESSAGE"))
    }

    /**
     * Waits for a LoginDialog, presses the keypad button bearing each digit in turn, then OK, and
     * returns the keypad so callers can read its PIN text. The default is the PIN the tests log in
     * with successfully.
     */
    private fun enterPin(activity: FragmentActivity, pin: String = "2468"): KeyboardInputView {
        // If settle times out, the first lookup below throws because no LoginDialog is present.
        settle { activity.supportFragmentManager.fragments.any { it is LoginDialog } }
        val keypad = views((activity.supportFragmentManager.fragments.first { it is LoginDialog }).requireView()).first { it is KeyboardInputView } as KeyboardInputView
        pin.forEach { d -> views(keypad).first { it is Button && it.text == d.toString() }.performClick() }
        keypad.okButton.performClick()
        return keypad
    }

    private fun paymentScreen(payment: String): TokenActivity {
        // MTM_MAC is the payment request type; its claim value 120.00 EUR must appear somewhere in
        // the content container.
        val activity = open(AuthenticationRequest(payment, "MTM_MAC"))
        settle { screen(activity) is AuthorizePaymentFragment }
        val shown = screen(activity) as AuthorizePaymentFragment
        assertTrue(views(shown.binding.contentContainer).any { it is TextView && it.text.toString() == "120.00 EUR" })
        return activity
    }

    @Test
    fun paymentIsConfirmedWithThePinOrRejected() {
        val payment = jwt("""{"transactionId":"p-7","en":[{"Amount":"120.00 EUR"}]}""")
        val activity = paymentScreen(payment)
        // approving asks for the PIN
        activity.findViewById<Button>(R.id.approve_button).performClick()
        // a wrong PIN is refused in the PIN dialog, nothing is confirmed
        val keypad = enterPin(activity, "1357")
        // A wrong PIN leaves the keypad showing a message that mentions PIN, expected below to
        // read Wrong PIN with no confirmPayment sent.
        settle { keypad.pinText.text.contains("PIN") }
        assertEquals("Wrong PIN" to false, keypad.pinText.text.toString() to backend.calls().any { it.method() == "confirmPayment" })
        // The correct PIN then goes into the first LoginDialog found, and that leads to the
        // confirmation.
        enterPin(activity)
        settle { screen(activity) is ConfirmationFragment }
        assertEquals(app.getString(R.string.push_transaction__title_push_transaction_confirmed), shownTitle(activity))
        assertEquals(payment, backend.calls().last { it.method() == "confirmPayment" }.params()["payload"].asText())
        // rejecting asks in a dialog; going on from it logs in and rejects
        val again = paymentScreen(payment)
        again.findViewById<Button>(R.id.reject_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        enterPin(again)
        settle { backend.calls().any { it.method() == "rejectPayment" } }
        assertEquals("p-7", backend.calls().last { it.method() == "rejectPayment" }.params()["transactionId"].asText())
        assertEquals(app.getString(R.string.push_transaction__title_push_transaction_rejected), shownTitle(again))
    }

    @Test
    fun generatedMdsIsTheTokensSignatureOfTheInputs() {
        val activity = open(null)
        settle { screen(activity) is TokenScanFragment }
        activity.findViewById<Button>(R.id.mds_button).performClick()
        settle { screen(activity) is GenerateMDSFragment }
        // The helper text states the first input's required length, 8.
        assertEquals(app.getString(R.string.mtoken_mds__lbl_mds_input_1_description, "8"),
            (screen(activity) as GenerateMDSFragment).binding.inputTextLabel.helperText.toString())
        // Two runs that differ only in the second input; each MDS must verify, and the two values
        // must differ.
        val signed = listOf("abc", "abd").map { input2 ->
            activity.findViewById<EditText>(R.id.mds_input_1).setText("12345678")
            activity.findViewById<EditText>(R.id.mds_input_2).setText(input2)
            val generate = activity.findViewById<Button>(R.id.generate_button)
            // Generate stays disabled until the inputs are accepted, so the click waits for it.
            settle { generate.isEnabled }
            generate.performClick()
            settle { screen(activity) is MDSFragment }
            val mds = (screen(activity) as MDSFragment).binding.mdsText.text.toString()
            val check = mapOf("serial" to token.serialNumber, "application" to ActivationEndpoints.MDS, "value" to mds, "inputs" to listOf("12345678", input2))
            // verifySignature gets the serial, the MDS application, the shown value and both
            // inputs.
            assertTrue(auth.handle("verifySignature", json.valueToTree(check))["valid"].asBoolean())
            // back to the generate screen for the next inputs
            activity.onBackPressedDispatcher.onBackPressed()
            // The next run starts only after the generate screen is back.
            settle { screen(activity) is GenerateMDSFragment }
            mds
        }
        assertTrue(signed[0] != signed[1])
    }

    /**
     * Opens the server-driven mtoken/sign screen in the screen manager activity.
     */
    private fun aeHost(): AECoreUIScreenManagerActivity = openScreen("mtoken/sign")

    @Test
    fun macAndMdsOfAServerScreenGoToTheServiceSigned() {
        val host = aeHost()
        // the screen's two entries run as a tap runs them: the token's MAC, then its MDS, sent on under their result keys
        (host.screenManager!!.screens!!.single().element as AEGroupAbstract).elements!!.filterIsInstance<AEDecoratorAction>()
            .forEach { GlobalContext.get().get<AEActionExecutor>().execute(host, host, it.action!!) }
        // Two silentAction calls, one per entry, show that both results were sent.
        settle { backend.calls().count { it.method().startsWith("silentAction") } == 2 }
        // Gathers every key and value pair in those calls' params into one map keyed by key; a
        // later duplicate key overwrites an earlier one.
        val sent = backend.calls().filter { it.method().startsWith("silentAction") }.flatMap { it.params().findParents("key") }
            .associate { it["key"].asText() to it["value"].asText() }
        // MAC_APP: the token's default application, for the MDS too (AuthTokenManagerFactory)
        mapOf("mac" to listOf("12000"), "mds" to listOf("12345678", "4711")).forEach { (key, inputs) ->
            val check = mapOf("serial" to token.serialNumber, "application" to ActivationEndpoints.MAC, "value" to sent[key], "inputs" to inputs)
            // The key is passed as the assertion message, so a failure names mac or mds.
            assertTrue(key, auth.handle("verifySignature", json.valueToTree(check))["valid"].asBoolean())
        }
    }

    @Test
    fun cardPinFromTheServiceShowsForItsTimeThenCloses() {
        val host = aeHost()
        // Runs a proxy action tagged cards/pin through the executor taken from Koin.
        GlobalContext.get().get<AEActionExecutor>().execute(host, host, ActionProxy().apply { tag = "cards/pin" })
        settle { host.supportFragmentManager.findFragmentByTag("ViewPINDialog") != null }
        val dialog = host.supportFragmentManager.findFragmentByTag("ViewPINDialog") as ViewPINDialog
        // The dialog's timer, as served, is 30 seconds.
        assertEquals(30, dialog.data.timerDuration)
        assertEquals(listOf("Card PIN", "Keep your PIN secret"), listOf(R.id.title_text, R.id.info_text).map { dialog.requireView().findViewById<TextView>(it).text.toString() })
        // At 29 seconds the dialog is still there; one more second removes it, so it closes when
        // the timer runs out.
        ShadowLooper.idleMainLooper(29, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(host.supportFragmentManager.findFragmentByTag("ViewPINDialog") != null)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(host.supportFragmentManager.findFragmentByTag("ViewPINDialog") == null)
    }
}
