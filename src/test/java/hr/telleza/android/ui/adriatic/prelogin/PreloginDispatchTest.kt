/*
 * Exercises where PreloginActivity sends each option and each kind of start extra, checking which
 * activity starts and which backend service, method and route the resulting AE screen request
 * uses. Each test gets its own BackendServer with ActivationService routed to ActivationEndpoints,
 * base URLs set as system properties, and a shadow network with internet capability; the server is
 * closed after every test. The helpers idle the main looper, poll for the next started activity,
 * read the last call that is not part of the home's own session setup, and find dialogs and texts
 * by walking the view tree. Tests that register the device or switch demo mode do so before or
 * between opening activities, because the activity reads that state when it acts.
 */
package hr.telleza.android.ui.adriatic.prelogin

import hr.telleza.android.core.ui.activateToken
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.ui.binding.PreloginActivityBindingBase
import cache.CacheProvider
import demo.DemoTokenSession
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.android.core.ui.auth.demo.DemoTokenManager
import hr.telleza.android.core.ui.deeplink.DeepLink
import hr.telleza.android.core.ui.mtoken.TokenActivity
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.prelogin.MenuDialogFragment
import hr.telleza.android.core.ui.prelogin.dialogs.LoginDialog
import hr.telleza.android.core.ui.prelogin.recovery.RecoveryActivity
import hr.telleza.android.core.ui.virtualbranch.video.VideoChatActivity
import hr.telleza.android.core.ui.widget.KeyboardInputView
import hr.telleza.android.core.ui.widget.KeypadInput
import hr.telleza.android.core.ui.changepin.ChangePinActivity
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.tokenfacadesdk.TokenFacadeJwtTest
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.ActionInitiateChangePin
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

/** Where the prelogin home sends each option, each kind of start intent, demo mode and the idle timeout. */
@RunWith(RobolectricTestRunner::class)
class PreloginDispatchTest {

    /**
     * A getter, not a stored value, so each access returns the application of the current
     * Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CoreUiApplication
    /**
     * JUnit builds a new instance for each test, so each test gets its own server on a free port,
     * closed in stop().
     */
    private val backend = BackendServer.start(0)
    private val activation = ActivationEndpoints()

    @Before
    fun online() {
        // ActivationService requests go to the activation endpoints, which activateToken uses to
        // register the device.
        backend.serve("ActivationService", activation::handle)
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // The internet capability marks the device as online; noConnectionKeepsTheInboxClosed
        // clears these capabilities to get the no-connection dialog.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @After
    fun stop() = backend.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each pair becomes an intent extra through bundleOf, and setup() drives the activity to
     * resumed before it is returned.
     */
    private fun open(vararg extras: Pair<String, Any?>): PreloginActivity = Robolectric.buildActivity(
        PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN").putExtras(bundleOf(*extras))
    ).setup().get()

    /** An activated token: the device is registered. */
    private fun register() {
        // The session that activateToken returns is dropped here;
        // authorizationTokenOpensTheTokenScreenOnARegisteredDevice keeps it as the app's token
        // session.
        activateToken(app, activation)
    }

    /** The screen [activity] starts once the app has worked (null: none within 3 s). */
    private fun started(activity: Activity): Intent? {
        // Polls up to 100 times, 30 ms apart, idling the main looper before each check so that
        // work posted from background threads gets to start its activity; each returned intent is
        // consumed, so it is seen only once.
        repeat(100) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(30)
        }
        return null
    }

    /** [activity] opened the AE screen of [route], asked for with [method] of [service]. */
    private fun assertScreen(activity: Activity, route: String, method: String = "getScreenManagerPublic", service: String = "BankService") {
        // The screen manager must have been started first, so that the last call checked below is
        // the request for that screen's route.
        assertEquals(AECoreUIScreenManagerActivity::class.java.name, started(activity)?.component?.className)
        val call = lastCall()
        // The route is read from the params' tag field; path yields a missing node rather than
        // null, so a request without a tag gives an empty string and fails the comparison.
        assertEquals(listOf(service, method, route), listOf(call.service(), call.method(), call.params().path("tag").asText()))
    }

    /**
     * Skips the home's own session and prelogin-data calls, which can arrive after the option's
     * request; last throws if only such calls were made.
     */
    private fun lastCall() = backend.calls().last { it.method() !in setOf("getPreloginData", "authenticate", "establishBackendSession") }

    private fun click(activity: PreloginActivity, option: Int) {
        activity.findViewById<View>(option).performClick()
        idle()
    }

    /** Picks [option] in the More sheet. */
    private fun more(activity: PreloginActivity, option: Int) {
        click(activity, R.id.optionMore)
        // single() fails unless exactly one sheet is attached, so each more() relies on the
        // previous sheet having closed.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MenuDialogFragment>().single()
        sheet.requireView().findViewById<View>(option).performClick()
        idle()
    }

    /**
     * Takes the newest AlertDialog that is still showing, so after a confirm opens another dialog
     * this finds the new one; last throws if none is showing.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }

    /** The dialog in front says [text]. */
    private fun shows(text: Int) = assertTrue(texts(dialog().window!!.decorView).contains(app.getString(text)))

    private fun confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Null when no LoginDialog is attached, so tests can assert a missing dialog or use !! where
     * one must exist.
     */
    private fun loginDialog(activity: PreloginActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().singleOrNull()

    /**
     * Depth first, each view before its descendants, flattening the whole tree into one list.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun promoPagerAdvancesByItself() {
        val pager = (open().binding as PreloginActivityBindingBase).messages
        // Waits up to about 5 s for both promo pages before checking that the pager still shows
        // the first one.
        repeat(50) { if (pager.adapter?.itemCount != 2) { Thread.sleep(100); idle() } }
        assertEquals(0, pager.currentItem)
        // idleFor advances the looper's clock, so a delayed auto-advance of at most 5 s runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun unregisteredOptionsOpenTheirScreens() {
        val activity = open()
        click(activity, R.id.optionContacts)
        assertScreen(activity, "common/contacts")
        click(activity, R.id.optionExchange)
        assertScreen(activity, "exchange/exchangeList")
        more(activity, R.id.optionInbox)
        assertScreen(activity, "inbox/main")
        more(activity, R.id.optionProducts)
        assertScreen(activity, "productShelf/main")
        // fast balance, cash and instant payments need a registered device; the token asks for the token service
        listOf(R.id.optionFastBalance, R.id.optionMcash, R.id.optionIpsScan, R.id.optionIpsShow).forEach { more(activity, it) }
        // On an unregistered device none of the four options starts anything.
        assertNull(started(activity))
        // the server's answers tell the token service: none for this account
        (GlobalContext.get().get<CacheProvider>().cache.get() as PreferenceStorage).edit().putBoolean("hasMTokenService", false).apply()
        click(activity, R.id.optionToken)
        shows(R.string.prelogin__lbl_mbanking_not_available)
        confirm()
        // Confirming the not-available dialog leads to the public contacts screen.
        assertScreen(activity, "common/contacts")
    }

    @Test
    fun registeredDeviceLogsInAndOpensItsOptions() {
        // The device is registered before the activity opens, so the home is built for a
        // registered device.
        register()
        val activity = open()
        val binding = activity.binding as PreloginActivityBindingBase
        assertEquals(activity.getString(R.string.prelogin__btn_login), binding.actionButton.text.toString())
        binding.actionButton.performClick()
        idle()
        // the PIN: biometric login is off
        assertEquals(LoginType.banking, loginDialog(activity)!!.loginType)
        // forgot PIN: the recovery with the user ID and recovery code
        views(loginDialog(activity)!!.requireView()).filterIsInstance<KeyboardInputView>().single().forgotPin.performClick()
        // Each option below is tried after the recovery screen was started, so started() consumes
        // one intent per option.
        assertEquals(RecoveryActivity::class.java.name, started(activity)?.component?.className)

        // These are the same four options that started nothing on an unregistered device; now each
        // opens its public screen.
        mapOf(R.id.optionFastBalance to "settings/fastBalanceView", R.id.optionMcash to "mCash/input",
            R.id.optionIpsScan to "instantPayments/scan", R.id.optionIpsShow to "instantPayments/show").forEach { (option, route) ->
            more(activity, option)
            assertScreen(activity, route)
        }
        // the server's answers offer the token service: the mToken option and its PIN open the token screen
        click(activity, R.id.optionToken)
        assertEquals(LoginType.token, loginDialog(activity)!!.loginType)
        // A full PIN typed in the token login dialog leads to TokenActivity.
        KeypadInput.type(views(loginDialog(activity)!!.requireView()).filterIsInstance<KeyboardInputView>().single(), "2468")
        assertEquals(TokenActivity::class.java.name, started(activity)?.component?.className)
    }

    @Test
    fun contactsOpenTheVirtualBranch() {
        val activity = open()
        click(activity, R.id.optionContacts)
        // The intent the home started is used to build the screen manager, so the contacts screen
        // loads from the backend.
        val screen = Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, started(activity)).setup().get()
        // the screen's "Video call" entry (the AE host draws no screens yet: its action runs as a tap would run it)
        val contacts = screen.screenManager!!.screens!!.single().element as AEGroupAbstract
        val videoCall = contacts.elements!!.filterIsInstance<AEDecoratorAction>().first().action!!
        // The screen serves as both the context and the action handler for the video-call action.
        GlobalContext.get().get<AEActionExecutor>().execute(screen, screen, videoCall)
        val call = started(screen)!!
        assertEquals(VideoChatActivity::class.java.name, call.component?.className)
        // VideoChatActivity receives its data as KeyValuePair entries under EXTRA_DATA, with
        // exactly the url and userId keys, in this order.
        assertEquals(listOf("url", "userId"), call.getParcelableArrayListExtra<KeyValuePair>("EXTRA_DATA")!!.map { it.key })
    }

    @Test
    fun noConnectionKeepsTheInboxClosed() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // With null capabilities the connectivity check finds no internet.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, null)
        val activity = open()
        more(activity, R.id.optionInbox)
        shows(R.string.common__lbl_no_connection)
        assertNull(started(activity))
    }

    @Test
    fun deepLinkOpensItsScreen() {
        // The link's host and path become the route, and its query parameter is sent in the
        // request, as checked below.
        val activity = open("deepLinkUri" to DeepLink(Uri.parse("bank://inbox/main?id=7")))
        assertScreen(activity, "inbox/main")
        // The id from the query must appear as a value entry in the request params.
        assertTrue(lastCall().params().toString().contains("\"value\":\"7\""))
    }

    @Test
    fun shortcutOpensItsScreen() = assertScreen(open("EXTRA_SHORTCUT_ACTION" to "productShelf/main"), "productShelf/main")

    @Test
    fun actionsPendingAtLogoutRun() {
        // One pending navigation whose tag is the route to open.
        val pending = arrayListOf(ActionNavigatePublic().apply { tag = "exchange/exchangeList" })
        assertScreen(open("EXTRA_ACTIONS" to pending), "exchange/exchangeList")
        // also when they reach the prelogin screen that is already open
        val controller = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN")).setup()
        controller.newIntent(Intent("rs.telleza.android.ae.adriatic.action.LOGIN").putExtras(bundleOf("EXTRA_ACTIONS" to pending)))
        assertScreen(controller.get(), "exchange/exchangeList")
    }

    @Test
    fun consentTokenOpensItsReview() {
        // A consent token of type PSD2.xs2a leads to the protected getScreenManager with the
        // psd2/review route and the consent ID in its params.
        val token = TokenFacadeJwtTest.jwt("""{"consentId":"c-42","tpp":"Budget app"}""")
        assertScreen(open("jsonWebToken" to token, "type" to "PSD2.xs2a"), "psd2/review", "getScreenManager")
        assertTrue(lastCall().params().toString().contains("c-42"))
    }

    @Test
    fun authorizationTokenOpensTheTokenScreenOnARegisteredDevice() {
        val extras = arrayOf("jsonWebToken" to "a.b.c", "jwtType" to "push", "type" to "SxS.authPayment")
        // Without a registered device the authorization token starts nothing.
        assertNull(started(open(*extras)))
        // registered, with the token open (the signed-in user)
        app.tokenSession = activateToken(app, activation)
        assertEquals(TokenActivity::class.java.name, started(open(*extras))?.component?.className)
    }

    @Test
    fun snackbarMessageShows() {
        val activity = open("EXTRA_SNACKBAR_MESSAGE" to "Payment sent", "EXTRA_SNACKBAR_APPROVED" to true)
        // The whole decor view is searched, so the snackbar's text must be inside the activity's
        // own window.
        assertTrue(texts(activity.window.decorView).contains("Payment sent"))
    }

    @Test
    fun lockedOrDeletedTokenOffersContacts() {
        // Each error code is paired with the message its dialog must show; 1011 and 100000009
        // share the deleted-account message.
        mapOf(1010 to R.string.account_locked__lbl_account_locked_msg, 1011 to R.string.account_locked__lbl_account_deleted_msg,
            100000009 to R.string.account_locked__lbl_account_deleted_msg).forEach { (code, text) ->
            val activity = open("EXTRA_TOKEN_LOCKED_ERROR" to code)
            shows(text)
            confirm()
            assertScreen(activity, "common/contacts")
        }
        // -190: the login starts again (after the token notice, shown until a token was opened)
        val relogin = open("EXTRA_TOKEN_LOCKED_ERROR" to -190)
        // One confirm closes the dialog in front, and the banking login dialog must follow.
        confirm()
        assertEquals(LoginType.banking, loginDialog(relogin)?.loginType)
    }

    @Test
    fun demoModeSwitchesTheServicesAndBack() {
        val activity = open()
        // The demo option replaces the app's authManager and tokenSession with their demo
        // versions.
        more(activity, R.id.optionDemo)
        assertTrue(app.isDemoModeEnabled)
        assertTrue(app.authManager is DemoTokenManager && app.tokenSession is DemoTokenSession)
        click(activity, R.id.optionContacts)
        // In demo mode the same contacts request goes to the DigitalEdgeMobileMock service instead
        // of BankService.
        assertScreen(activity, "common/contacts", service = "DigitalEdgeMobileMock")

        more(activity, R.id.optionDemo)
        // Picking the option again must undo all three changes.
        assertFalse(app.isDemoModeEnabled || app.authManager is DemoTokenManager || app.tokenSession is DemoTokenSession)
        click(activity, R.id.optionContacts)
        assertScreen(activity, "common/contacts")
    }

    @Test
    fun idleTimeoutReturnsToPreloginWithItsDialog() {
        // ChangePinActivity needs an ActionInitiateChangePin under the data extra, with its three
        // titles set.
        val intent = Intent(app, ChangePinActivity::class.java).putExtra("data", ActionInitiateChangePin().apply { titleOld = "PIN"; titleNew = "PIN"; titleConfirm = "PIN" })
        val screen = Robolectric.buildActivity(ChangePinActivity::class.java, intent).setup().get()
        val clock = shadowOf(Looper.getMainLooper())
        // a touch before the time is up starts the idle period again
        clock.idleFor(Duration.ofMinutes(4))
        screen.onUserInteraction()
        clock.idleFor(Duration.ofMinutes(4))
        assertFalse(screen.isFinishing)
        clock.idleFor(Duration.ofMinutes(1))
        assertTrue(screen.isFinishing)
        val login = shadowOf(screen).nextStartedActivity
        // The login intent carries timeout set to true, which makes the prelogin home show the
        // auto-logout message.
        assertTrue(login.getBooleanExtra("timeout", false))

        val prelogin = Robolectric.buildActivity(PreloginActivity::class.java, login).setup().get()
        shows(R.string.prelogin__lbl_autologout_msg)
        confirm()
        // The first confirm closes the auto-logout dialog and the second closes the dialog that
        // follows it, before the banking login dialog appears.
        confirm()
        assertEquals(LoginType.banking, loginDialog(prelogin)?.loginType)
    }
}
