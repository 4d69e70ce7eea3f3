/*
 * Drives the home screen flows through AECoreUIScreenManagerActivity against an in-process
 * backend. Each test instance starts the server on a free port and exports its URL through two
 * system properties; stop closes the server and clears them. Helpers walk the view tree to collect
 * the texts shown, find fields and buttons by hint or text, and click the nearest clickable
 * ancestor. They also open the next started activity once waitFor sees it. The tests cover list
 * navigation, server-side search, transfers and their refusal, drawing the screen, and settings
 * actions that need an activated token.
 */
package hr.telleza.android.core.ui.adaptive

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import envconfig.DefaultEnvironment
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.activateToken
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.android.core.ui.changepin.ChangePinActivity
import hr.telleza.android.core.ui.common.dialogs.BiometricsSetupPinDialog
import hr.telleza.android.core.ui.staticscreens.resetrecovery.ResetRecoveryActivity
import hr.telleza.android.core.ui.widget.KeypadInput
import hr.telleza.android.kommons.storage.PreferenceStorage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

/** The home screen after login (route `home`, as the login opens it): its list, its detail screen and its transfer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AEHomeFlowTest {

    /**
     * Both properties are set while the instance is built, before any screen opens, and both point
     * at this server.
     */
    private val backend = BackendServer.start(0).also { System.setProperty("ae.base.url", it.baseUrl()); System.setProperty("service.base.url", it.baseUrl()) }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("ae.base.url")
        System.clearProperty("service.base.url")
    }

    /**
     * Depth-first, parent before children: the view followed by all its descendants.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only views currently shown count, so hidden texts are left out of every check.
     */
    private fun texts(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The host showing the stand-in's screen [tag], as the login opens `home`. */
    private fun screen(tag: String): AECoreUIScreenManagerActivity = openScreen(tag)

    /**
     * Builds and sets up a new host from an intent, as if it had been started.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, intent).setup().get()

    /**
     * Waiting for the account row ensures the home list has arrived from the server before the
     * test acts on it.
     */
    private fun home() = screen("home").also { host -> waitFor { "Current account 1000.00 EUR" in texts(host) } }

    /** The next screen the host opened, once it has been asked for. */
    private fun next(host: Activity): AECoreUIScreenManagerActivity {
        // peek leaves the intent queued; nextStartedActivity then takes it off.
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        return open(shadowOf(host).nextStartedActivity)
    }

    /**
     * Each field is matched by hint and must be unique, since single throws on zero or several
     * matches. Clicking Send then submits both.
     */
    private fun transfer(host: Activity, to: String, amount: String) {
        val fields = views(host.window.decorView).filterIsInstance<EditText>()
        fields.single { it.hint == "To account" }.setText(to)
        fields.single { it.hint == "Amount" }.setText(amount)
        views(host.window.decorView).filterIsInstance<Button>().single { it.text == "Send" }.performClick()
    }

    /** Prints the home screen's texts and draws it to target/home.png (the README's look at the home screen). */
    @Test
    fun homeScreenShowsItsTextsAndIsDrawn() {
        val host = home()
        assertEquals("home", host.currentScreen!!.tag)
        println("== home: " + texts(host).joinToString(" | "))
        val root = host.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The picture is written before the assertion, so it exists even when the expected texts
        // are missing. Each run overwrites it.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts(host).containsAll(listOf("Your accounts", "New transfer", "Send")))
    }

    @Test
    fun listItemOpensTheDetailScreen() {
        val host = home()
        var row: View = views(host.window.decorView).first { (it as? TextView)?.text == "Current account 1000.00 EUR" }
        // The text view may have no listener of its own, so parents are climbed until one handles
        // the click.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val details = next(host)
        assertEquals("accounts/details", details.currentScreen!!.tag)
        assertTrue("Balance 1000.00 EUR" in texts(details))
        // The last request's data array holds key/value objects, and the one keyed account must
        // carry 1.
        assertEquals("1", backend.calls().last().params().path("data").single { it.path("key").asText() == "account" }.path("value").asText())
    }

    /** The accounts list (the screen the home balance opens) is searched on the server as the user types. */
    @Test
    fun searchingTheAccountsKeepsTheTextAndShowsTheMatchingRows() {
        val list = screen("accounts/list").also { host -> waitFor { "Current account 1000.00 EUR" in texts(host) } }
        val search = views(list.window.decorView).filterIsInstance<EditText>().single()
        search.setText("sav")
        // Both conditions are needed: the savings row must appear and the current account row must
        // vanish, showing that the filtered list replaced the full one.
        waitFor { texts(list).let { "Savings account 250.00 EUR" in it && "Current account 1000.00 EUR" !in it } }
        // The typed text survives the list refresh.
        assertEquals("sav", search.text.toString())
    }

    @Test
    fun transferPostsTheFieldsAndShowsTheAnswer() {
        val host = home()
        transfer(host, "HR99", "25")
        val done = next(host)
        // Send posts getAction as the last request.
        assertEquals("getAction", backend.calls().last().method())
        assertEquals("payments/done", done.currentScreen!!.tag)
        // The amount 25 is shown as 25.00, and the balance drops from 1000.00 to 975.00.
        assertEquals(listOf("Sent 25.00 EUR to HR99", "Balance 975.00 EUR"), texts(done))
    }

    /** The home's Settings reach the logged-in jobs: change PIN, reset recovery code, biometric login on and off, logout. */
    @Test
    fun settingsReachTheLoggedInActions() {
        val activation = ActivationEndpoints()
        // The activation endpoints are added to the running server, and a token is activated, so
        // the PIN dialogs below have a PIN to check.
        backend.serve("ActivationService", activation::handle)
        val app = RuntimeEnvironment.getApplication() as CoreUiApplication
        activateToken(app, activation)
        val host = home()
        click(host, "Settings")
        val settings = next(host)
        assertEquals("settings/main", settings.currentScreen!!.tag)
        click(settings, "Change PIN")
        assertEquals(ChangePinActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        click(settings, "Reset recovery code")
        assertEquals(ResetRecoveryActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        for ((label, on) in listOf("Biometric login on" to true, "Biometric login off" to false)) {
            click(settings, label)
            // last() picks the newest PIN dialog, since one from the previous toggle may still be
            // among the fragments.
            val pin = settings.supportFragmentManager.fragments.filterIsInstance<BiometricsSetupPinDialog>().last()
            KeypadInput.type(KeypadInput.keypad(pin.requireView())!!, "2468")
            // Typing 2468 should switch isBiometricEnabled to the expected value; waitFor polls
            // until it does.
            waitFor { app.cryptoManager.isBiometricEnabled == on }
        }
        click(settings, "Log out")
        assertEquals("rs.telleza.android.ae.adriatic.action.LOGIN", shadowOf(settings).nextStartedActivity.action)
        // the settings and the token outlive the test's application
        (app.storage as PreferenceStorage).edit().remove("biometrics/login").remove("biometrics/payment").apply()
        // The deferred is awaited, so the token is gone before the test ends.
        runBlocking { app.authManager.deleteTokenAsync(DefaultEnvironment.AUTH_SCOPE, GlobalScope).await() }
    }

    private fun click(host: Activity, text: String) {
        val label = views(host.window.decorView).first { (it as? TextView)?.text == text }
        // The sequence starts with the label itself, so a clickable label is clicked directly.
        // first throws if no ancestor is clickable. Idling then applies what the click posted.
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun refusedTransferShowsTheServersMessage() {
        val host = home()
        // 1500 is above the 1000.00 balance, so the server refuses. Its message appears in a
        // dialog, and no next screen opens.
        transfer(host, "HR99", "1500")
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The amount 1500.00 EUR is above the balance 1000.00 EUR",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
