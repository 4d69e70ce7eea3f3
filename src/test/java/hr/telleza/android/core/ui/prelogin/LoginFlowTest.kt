/*
 * Drives the PIN and biometric login from PreloginActivity against a local BackendServer. Before
 * each test, a backend serving ActivationService is started, both base-URL properties are pointed
 * at it, and a token is activated. After each test, the biometrics setting and the token are
 * removed, the server is closed and the properties are cleared. Tests open the login dialog
 * through the prelogin's action button, type a PIN on its keypad and poll the main looper until an
 * expected effect shows. The effects checked are the started screen-manager activity, backend
 * calls and headers, keypad messages and the app's tokenSession.
 */
package hr.telleza.android.core.ui.prelogin

import hr.telleza.android.core.ui.activateToken
import android.content.Intent
import hr.telleza.android.core.ui.widget.KeypadInput
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.crypto.AppUtils
import app.ui.binding.PreloginActivityBindingBase
import envconfig.DefaultEnvironment
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.android.core.ui.common.viewmodel.BiometricsSetupViewModel
import hr.telleza.android.core.ui.deeplink.DeepLink
import hr.telleza.android.core.ui.prelogin.dialogs.LoginDialog
import hr.telleza.android.core.ui.widget.KeyboardInputView
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import hr.telleza.services.ae.core.ui.android.model.ActionLogout
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.GlobalContext
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.BackendServer

/** Login from the prelogin screen with the PIN of an activated token, and the way back to it. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    /**
     * A getter, so every read fetches the current test application and casts it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CoreUiApplication
    private lateinit var backend: BackendServer
    /**
     * The same endpoints are used to activate the token and to build the OTP check in
     * rightPinOpensTheHomeScreen.
     */
    private val activation = ActivationEndpoints()

    @Before
    fun activate() {
        // Port 0 lets the system choose a free port, and baseUrl() reports the address actually
        // used.
        backend = BackendServer.start(0).serve("ActivationService", activation::handle)
        System.setProperty("service.base.url", backend.baseUrl())
        System.setProperty("ae.base.url", backend.baseUrl())
        activateToken(app, activation)
    }

    @After
    fun stop() {
        // the settings and the token outlive the test's application
        (app.storage as PreferenceStorage).edit().remove("biometrics/login").apply()
        // runBlocking waits for the token deletion to finish before the backend is closed.
        runBlocking { app.authManager.deleteTokenAsync(DefaultEnvironment.AUTH_SCOPE, GlobalScope).await() }
        backend.close()
        System.clearProperty("service.base.url")
        System.clearProperty("ae.base.url")
    }

    /**
     * Same polling as elsewhere: up to 100 rounds of idle, check and a 50 ms sleep. It does not
     * fail on timeout.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Depth-first, parent before children. A layout holding two TextViews gives [layout, first,
     * second], and a non-group view gives just itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * reified lets filterIsInstance select T at runtime.
     */
    private inline fun <reified T : View> find(view: View) = views(view).filterIsInstance<T>()

    /**
     * Takes the newest LoginDialog and the first KeyboardInputView in its view tree. It throws if
     * no dialog is attached, if the dialog has no view, or if the view holds no keypad.
     */
    private fun keypad(activity: PreloginActivity) =
        find<KeyboardInputView>(activity.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().last().requireView()).first()

    /** Types [pin] on the login dialog's keypad (the prelogin's login button opens it when it is not open). */
    private fun type(activity: PreloginActivity, pin: String, done: () -> Boolean) {
        if (activity.supportFragmentManager.fragments.none { it is LoginDialog }) login(activity)
        KeypadInput.type(keypad(activity), pin)
        // The wait happens after typing, so done sees the result of this PIN.
        settle(done)
    }

    private fun login(activity: PreloginActivity) {
        (activity.binding as PreloginActivityBindingBase).actionButton.performClick()
        // Idling runs the click's posted work, so the dialog fragment is attached before keypad
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The default is the LOGIN-action intent. The timeout test passes in the intent the app itself
     * started.
     */
    private fun prelogin(intent: Intent = Intent("rs.telleza.android.ae.adriatic.action.LOGIN")) =
        Robolectric.buildActivity(PreloginActivity::class.java, intent).setup().get()

    /** The home opens under a session the token's OTP established (the stand-in checks it), not the pre-login one. */
    @Test
    fun rightPinOpensTheHomeScreen() {
        // establishBackendSession calls are checked with isTokenOtp against the current wall-clock
        // time.
        backend.sessions().checkOtpWith(AuthenticationEndpoints(activation, System::currentTimeMillis)::isTokenOtp)
        val activity = prelogin()
        // peek leaves the intent in place, so nextStartedActivity on the next line can still take
        // it.
        type(activity, "2468") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AECoreUIScreenManagerActivity::class.java.name, started.component?.className)
        AppUtils.unpackFatExtras(started)
        val host = Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, started).get()
        assertEquals("home", host.screenManager!!.screens!![0].tag)
        assertNotNull(app.tokenSession)
        // Takes the sessionID header of the last getScreenManager call. single then requires
        // exactly one establishBackendSession call with that id, and that call must carry an otp
        // header.
        val session = backend.calls().last { it.method() == "getScreenManager" }.headers()["sessionID"]!![0]
        val established = backend.calls().filter { it.method() == "establishBackendSession" }
        assertNotNull(established.single { it.headers()["sessionID"]!![0] == session }.headers()["otp"])
    }

    /** On a registered device, a deep link asks for the login and opens its screen after it. */
    @Test
    fun deepLinkOpensItsScreenAfterTheLogin() {
        val link = DeepLink(Uri.parse("adriatic://inbox/main?id=7"))
        val activity = prelogin(Intent("rs.telleza.android.ae.adriatic.action.LOGIN").putExtra("deepLinkUri", link))
        // Before any PIN is typed, the deep link starts nothing.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // the screens started, in their order
        val screens = mutableListOf<Intent>()
        // Each poll drains every started intent. nextStartedActivity hands back the most recent
        // one first, so reversing the list restores start order. The intents pile up across polls
        // until two are present.
        type(activity, "2468") { screens += generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed(); screens.size == 2 }
        assertEquals(listOf("home", "inbox/main"), screens.map {
            AppUtils.unpackFatExtras(it)
            Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, it).get().screenManager!!.screens!![0].tag
        })
        val call = backend.calls().last { it.method() == "getScreenManager" }
        // The link's id=7 reaches the backend as a "value":"7" entry in the params of the last
        // getScreenManager call.
        assertTrue(call.params().toString().contains("\"value\":\"7\""))
    }

    @Test
    fun wrongPinShowsTheErrorAndThirdOneLocksTheToken() {
        val activity = prelogin()
        // Both error messages contain "PIN". Once the first one is shown the condition already
        // holds, so later calls stop after a single idle round.
        val failed = { keypad(activity).pinText.text.contains("PIN") }
        type(activity, "1111", failed)
        // This keypad view is kept for the later checks. type opens no new dialog while one is
        // attached, so later PINs go into the same dialog.
        val keys = keypad(activity)
        assertEquals("Wrong PIN", keys.pinText.text.toString())
        type(activity, "1357", failed)
        type(activity, "1111", failed)
        assertEquals("Token locked after too many wrong PINs", keys.pinText.text.toString())
        // locked: the right PIN no longer opens it, nothing is started
        type(activity, "2468", failed)
        assertEquals("Token locked after too many wrong PINs", keys.pinText.text.toString())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertNull(app.tokenSession)
    }

    /** After the session timeout, and after ActionLogout, the screens after login leave for the prelogin screen. */
    @Test
    fun timeoutAndLogoutReturnToThePreloginScreen() {
        val activity = prelogin()
        type(activity, "2468") { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        val host = Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, home).setup().get()
        // idleFor moves the main looper's clock forward by the session timeout and runs every task
        // that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CoreUiApplication.SESSION_TIMEOUT_MS))
        val timedOut = shadowOf(host).nextStartedActivity
        assertEquals("rs.telleza.android.ae.adriatic.action.LOGIN", timedOut.action)
        assertTrue(host.isFinishing)
        assertNull(app.tokenSession)
        // Opening the prelogin with the timeout intent shows a dialog. Its TextViews, collected
        // from the dialog's decor view, must include the auto-logout message.
        prelogin(timedOut)
        val texts = find<TextView>(ShadowDialog.getLatestDialog().window!!.decorView).map { it.text.toString() }
        assertTrue(texts.contains(app.getString(R.string.prelogin__lbl_autologout_msg)))

        val again = Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, home).setup().get()
        // A second host is built from the same home intent and passed as both the activity and the
        // handler. ActionLogout must start the LOGIN intent and finish the host.
        GlobalContext.get().get<AEActionExecutor>().execute(again, again, ActionLogout())
        assertEquals("rs.telleza.android.ae.adriatic.action.LOGIN", shadowOf(again).nextStartedActivity.action)
        assertTrue(again.isFinishing)
    }

    /** With biometric login turned on (after a PIN login), the keypad's biometrics key and the system prompt log in. */
    @Test
    fun biometricLoginOnceTurnedOn() {
        val first = prelogin()
        // A PIN login comes first, and its started home intent is consumed so later checks see
        // only new starts.
        type(first, "2468") { shadowOf(first).peekNextStartedActivity() != null }
        shadowOf(first).nextStartedActivity
        val setup = GlobalContext.get().get<BiometricsSetupViewModel>()
        setup.enableBiometrics(true)
        // Waits until the view model reports the setting was enabled, then restarts login from the
        // first activity.
        settle { setup.result.value == true }
        app.startLoginActivity(first)
        assertEquals("rs.telleza.android.ae.adriatic.action.LOGIN", shadowOf(first).nextStartedActivity.action)
        // Set before the second prelogin is built and its dialog opened, where the biometrics key
        // is expected to be visible.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)

        val activity = prelogin()
        login(activity)
        val keys = keypad(activity)
        assertEquals(View.VISIBLE, keys.biometricsButton.visibility)
        // a cancelled prompt leaves the PIN dialog open with the reason
        keys.biometricsButton.performClick()
        settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A user-cancelled error must leave the dialog open with the cancel message on the keypad.
        // A second prompt that succeeds starts the screen manager and sets tokenSession.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
        settle { keys.pinText.text.toString() == "Biometric authentication cancelled" }
        assertEquals("Biometric authentication cancelled", keys.pinText.text.toString())
        keys.biometricsButton.performClick()
        settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AECoreUIScreenManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNotNull(app.tokenSession)
    }
}
