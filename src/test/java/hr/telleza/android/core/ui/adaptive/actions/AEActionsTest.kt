/*
 * Drives the screen-manager host activity through the backend's "actions" screen by clicking
 * labels, then checks what each action did. The evidence is the clipboard, started intents,
 * dialogs and fragments, on-screen text, or the parameters the backend recorded for a tagged call.
 * Every test starts its own BackendServer and points both base-URL properties at it before the
 * screen is fetched. Helpers find views by exact label text and idle the main looper after each
 * click. waitFor polls where an effect lands later. Some tests switch to the "coreactions" or
 * "selectors" screen, or rebuild the activity.
 */
package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.core.ui.adaptive.openScreen
import hr.telleza.android.core.ui.activateToken
import hr.telleza.android.core.ui.adaptive.waitFor
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.net.Uri
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.fasterxml.jackson.databind.ObjectMapper
import hr.telleza.android.core.ui.contacts.ActionContactSelectorDialogFragment
import hr.telleza.android.core.ui.contacts.ActionContactSelectorDialogFragmentTest
import java.time.Duration
import app.actionmenu.ActionMenuDialogFragment
import clipboard.ClipboardHelper
import envconfig.DefaultEnvironment
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.android.core.ui.common.dialogs.BiometricsSetupPinDialog
import hr.telleza.android.core.ui.common.dialogs.PinDialog
import hr.telleza.android.core.ui.common.dialogs.ViewPINDialog
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.pdf.PDFViewerActivity
import hr.telleza.android.core.ui.widget.KeypadInput
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.services.ae.core.android.model.AEGroupValidator
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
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
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

/** The stand-in's `actions` screen: each label runs one action family through the app's executor. */
@RunWith(RobolectricTestRunner::class)
class AEActionsTest {
    /**
     * One server per test, started in open and closed in close.
     */
    private lateinit var backend: BackendServer
    /**
     * Reassigned whenever a test moves to another screen, recreates the activity or reopens
     * "actions", so helpers always search the current host.
     */
    private lateinit var activity: AECoreUIScreenManagerActivity

    @Before
    fun open() {
        backend = BackendServer.start(0)
        // Both properties must be set before openScreen, because openScreen fetches the screen
        // manager through the action module.
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
        activity = openScreen("actions")
    }

    /**
     * Runs after every test, failed ones included, so no server outlives its test.
     */
    @After
    fun close() = backend.close()

    /**
     * Pre-order walk: the view first, then each child's subtree in child order; a group holding
     * two TextViews yields [group, first, second]. Views that are not groups contribute only
     * themselves.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Needs an exact match on the whole text, and EditText contents count too, since EditText is a
     * TextView.
     */
    private fun shows(root: View, text: String) = views(root).any { it is TextView && it.text.toString() == text }

    /** Clicks the view that takes clicks for the label [text] under [root]. */
    private fun click(text: String, root: View = activity.window.decorView) {
        // The first match in pre-order wins when a label repeats; first() throws if no view shows
        // the text.
        val label = views(root).first { it is TextView && it.text.toString() == text }
        // Climbs from the label through its parents to the nearest view with a click listener, so
        // a label inside a clickable row or button triggers that row or button. It throws if no
        // ancestor takes clicks.
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Idling runs the work the click posted, so effects that happen on the main thread can be
        // asserted right after click returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! fails when nothing has been copied yet, which is why waits that read the clipboard
     * wrap clip() in runCatching.
     */
    private fun clip() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /** Opens the stand-in's `coreactions` screen from the actions screen's label. */
    private fun coreActions() {
        click("Core actions")
        // peekNextStartedActivity leaves the intent queued, so the next line can still pop it with
        // nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Robolectric only records started intents, so the new host is built by hand from the
        // popped intent.
        activity = Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    private fun shown(text: String) = waitFor { shows(activity.window.decorView, text) }

    /**
     * Gives the params of the most recent recorded call whose "tag" is [tag], or null if there is
     * none. path() yields an empty text for calls without a tag instead of throwing.
     */
    private fun sent(tag: String) = backend.calls().lastOrNull { it.params().path("tag").asText() == tag }?.params()?.toString()

    @Test
    fun copyFocusShareAndSnackbarReachTheirEffects() {
        click("Copy IBAN")
        assertEquals("HR1210010051863000160", clip())
        click("Edit IBAN")
        // single() also asserts the screen has exactly one text field.
        assertTrue(views(activity.window.decorView).filterIsInstance<EditText>().single().isFocused)
        click("Done")

        click("Share")
        lateinit var chooser: Intent
        // nextStartedActivity pops the intent, so it is captured inside the condition; calling it
        // again would return a later intent or null.
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps the real share intent, which carries both the text and the file
        // stream.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER to "text/plain", chooser.action to share.type)
        assertEquals("Statement for May", share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("statement.txt"))

        click("Snackbar")
        waitFor { shows(activity.window.decorView, "Payment sent") }
    }

    @Test
    fun setValuesResetSmsAndNextChangeWhatTheScreenShows() {
        // The field is looked up once, so the later checks show that set and reset change this
        // same view rather than replacing it.
        val iban = views(activity.window.decorView).filterIsInstance<EditText>().single()
        click("Set IBAN")
        assertEquals("HR6323400091110000001", iban.text.toString())
        click("Reset IBAN")
        assertEquals("HR1210010051863000160", iban.text.toString())

        click("SMS")
        // Read without waiting, so the SMS intent is started while the click is handled.
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "smsto:+385911234567", sms.action to sms.dataString)
        assertEquals("Call me back", sms.getStringExtra("sms_body"))

        click("Next")
        waitFor { activity.currentScreen?.tag == "form/sent" }
        // The move to "form/sent" happens inside the same activity and leaves exactly one
        // back-stack entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun dialogAndMenuRunTheActionChosen() {
        click("Dialog")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's positive button runs the action it was given; idling lets that action copy
        // its text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("confirmed", clip())

        click("Menu")
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<ActionMenuDialogFragment>().single()
        assertTrue(shows(menu.requireView(), "More"))
        // Limiting the search root to the menu's view keeps the click off any same-named label on
        // the screen behind it.
        click("Reference again", menu.requireView())
        assertEquals("REF-8", clip())
    }

    @Test
    fun pinSignedActionAndBiometricsSetupAskForThePin() {
        val activation = ActivationEndpoints()
        // Activation calls are answered by these endpoints, and activateToken uses them to give
        // the app a token, which PIN-signed actions need.
        backend.serve("ActivationService", activation::handle)
        val app = CoreUiApplication.coreUi(activity)
        activateToken(app, activation)
        try {
            click("Pay")
            val pin = activity.supportFragmentManager.fragments.filterIsInstance<PinDialog<*>>().single()
            KeypadInput.type(KeypadInput.keypad(pin.requireView())!!, "2468")
            // Both conditions must hold: the signed call reached the backend and its result was
            // copied. runCatching covers the time before anything is on the clipboard.
            waitFor { sent("payments/signed") != null && runCatching { clip() }.getOrNull() == "PAY-1 signed" }
            // The signed call carries the one-time-password key alongside its other data.
            assertTrue(sent("payments/signed")!!.contains("presetKeys/otp"))

            click("Biometric login")
            val setup = activity.supportFragmentManager.fragments.filterIsInstance<BiometricsSetupPinDialog>().single()
            KeypadInput.type(KeypadInput.keypad(setup.requireView())!!, "2468")
            waitFor { runCatching { clip() }.getOrNull() == "biometrics on" }
        } finally {
            (app.storage as PreferenceStorage).edit().remove("biometrics/login").apply()
            runBlocking { app.authManager.deleteTokenAsync(DefaultEnvironment.AUTH_SCOPE, GlobalScope).await() }
        }
    }

    @Test
    fun multiActionsRunEachInTurnWithTheirSideActions() {
        click("Multi")
        val storage = CoreUiApplication.coreUi(activity).storage as PreferenceStorage
        // The storage write and the side action's copy are checked right after the click, while
        // the main action's call is awaited.
        assertEquals("multi", storage.getString("actions/last", null))
        assertEquals("side", clip())
        waitFor { sent("actions/main") != null }
    }

    @Test
    fun permissionIsAskedForAndItsActionRunsOnceGranted() {
        click("Camera")
        // The first click only requests the permission; the second check confirms the manifest
        // declares it.
        assertTrue(Manifest.permission.CAMERA in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertTrue(Manifest.permission.CAMERA in activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(activity.application as Application).grantPermissions(Manifest.permission.CAMERA)
        // Once the permission is granted, the same label runs its action.
        click("Camera")
        waitFor { sent("actions/camera") != null }
    }

    /** Lays out [list] and returns its row at [position]. */
    private fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView creates view holders only after measure and layout, so the list is laid
        // out at a fixed 480×800. The !! fails for a position that does not fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger on the row at [position] of [list], held for a second when [hold]. */
    private fun touch(list: RecyclerView, position: Int, hold: Boolean = false) {
        val y = row(list, position).let { it.top + it.height / 2f }
        val down = SystemClock.uptimeMillis()
        // Down and up share the same down time, and both land at x 470 and the row's vertical
        // centre.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 470f, y, 0))
        // With [hold], the looper clock moves one second between down and up, so the gesture
        // registers as a long press rather than a tap.
        if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 470f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks the contacts at [positions] in the dialog that [label] opens; gives the section titles shown and the names sent under [tag]. */
    private fun pickContacts(label: String, tag: String, button: String, vararg positions: Int): Pair<List<String>, List<String>> {
        click(label)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ActionContactSelectorDialogFragment>().single()
        // Contacts load asynchronously, so the adapter is polled until it has rows.
        waitFor { dialog.adapter.itemCount > 0 }
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.list)
        // Only rows whose whole view is a TextView are kept; in this list those are the section
        // titles.
        val titles = (0 until dialog.adapter.itemCount).map { row(list, it) }.filterIsInstance<TextView>().map { it.text.toString() }
        positions.forEach { row(list, it).performClick() }
        click(button, dialog.requireView())
        waitFor { sent(tag) != null }
        // The call's "contacts" data entry holds Base64 text, and single() fails unless there is
        // exactly one such entry.
        val value = backend.calls().last { it.params().path("tag").asText() == tag }.params().path("data").single { it.path("key").asText() == "contacts" }.path("value").asText()
        // The decoded JSON is an array of contacts, mapped to their identifiers in order.
        return titles to ObjectMapper().readTree(Base64.decode(value, Base64.NO_WRAP)).map { it["identifier"].asText() }
    }

    @Test
    fun contactSelectorsAndTheMultiselectDialogSendWhatIsPicked() {
        // The phone-book provider is registered under the contacts authority before the selectors
        // screen is opened and queries it.
        Robolectric.setupContentProvider(ActionContactSelectorDialogFragmentTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        activity = openScreen("selectors")
        click("Pay a contact")
        val asked = shadowOf(activity).lastRequestedPermission
        // Denying the request through the activity's own result callback makes the selector send
        // its cancel action.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { sent("contacts/cancelled") != null }

        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals(listOf("All contacts") to listOf("Ivan Kos"), pickContacts("Pay a contact", "contacts/pay", "Pay", 2))
        // the last picked is a recent contact now; a multi-select dialog sends all those picked
        assertEquals(listOf("Recent contacts", "All contacts") to listOf("Ivan Kos", "Ana Horvat"),
            pickContacts("Split a bill", "contacts/split", "Split", 1, 3))
        // the app's storage outlives the test's application
        (CoreUiApplication.coreUi(activity).storage as PreferenceStorage).edit().remove("RECENT_CONTACTS_LIST").apply()

        click("Phone book")
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picked row comes back as a Phone content URI, and the number sent to the backend is
        // read from the provider's row with that id.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "9")))
        waitFor { sent("contacts/phone")?.contains("0987654321") == true }

        click("Cards")
        val multi = activity.supportFragmentManager.fragments.filterIsInstance<ActionMultiselectDialogFragment>().single().requireView()
        val list = multi.findViewById<RecyclerView>(R.id.list)
        // A long press on row 0 and a tap on row 2 leave two rows chosen; the block call below
        // carries their ids joined by '#'.
        touch(list, 0, hold = true)
        touch(list, 2)
        assertTrue(listOf("Block cards", "Visa 4111", "Mastercard 5500", "Keep").all { shows(multi, it) })
        click("Block", multi)
        waitFor { sent("cards/block")?.contains("c1#c3") == true }
    }

    @Test
    fun selectionDialogsAndTheLocationPickerReturnTheChosenValues() {
        click("Currency")
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ActionListSelectorDialogFragment>().single()
        assertTrue(shows(list.requireView(), "Currency"))
        click("US dollar", list.requireView())
        // Choosing a row sends its code under the action's tag.
        waitFor { sent("actions/currency")?.contains("USD") == true }

        click("Branch")
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The branch label starts the locator for a result, with this class and this request code.
        assertEquals(LBSActivity::class.java.name to 3567, picker.intent.component!!.className to picker.requestCode)
        // the locator as a picker: a tap on a listed branch hands its id back and closes
        val lbs = Robolectric.buildActivity(LBSActivity::class.java, picker.intent).setup().get()
        // The locator loads its points asynchronously; the list is polled until all four rows
        // exist.
        waitFor { lbs.requireBinding().poiList.childCount == 4 }
        // Each row's tag holds the branch id, which the locator hands back when the row is tapped.
        val branch = lbs.requireBinding().poiList.getChildAt(1).apply { performClick() }.tag as String
        waitFor { lbs.isFinishing }
        // Robolectric does not deliver results between activities, so the locator's result code
        // and intent are passed to the host by hand.
        shadowOf(activity).receiveResult(picker.intent, shadowOf(lbs).resultCode, shadowOf(lbs).resultIntent)
        waitFor { sent("actions/branch")?.contains(branch) == true }

        click("Accounts")
        // Confirming without picking still sends the accounts call.
        click("Select", activity.supportFragmentManager.fragments.filterIsInstance<ActionMultiselectDialogFragment>().single().requireView())
        waitFor { sent("actions/accounts") != null }

        click("Close")
        assertTrue(activity.isFinishing)
    }

    /** Rotates the screen: the activity is built anew and its fragments are restored by the framework. */
    private fun recreate() {
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the old instance; the new one is the only activity left in the
        // RESUMED stage.
        activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as AECoreUIScreenManagerActivity
    }

    @Test
    fun theScreenAndItsSelectionDialogsComeBackWhenTheActivityIsRecreated() {
        recreate()
        click("Currency")
        // The dialog is opened before the rotation, so the lookup below finds the copy the
        // framework restored, still wired to its action.
        recreate()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ActionListSelectorDialogFragment>().single()
        click("US dollar", list.requireView())
        waitFor { sent("actions/currency")?.contains("USD") == true }

        click("Accounts")
        recreate()
        click("Select", activity.supportFragmentManager.fragments.filterIsInstance<ActionMultiselectDialogFragment>().single().requireView())
        waitFor { sent("actions/accounts") != null }
    }

    @Test
    fun linkCallMailAndMapStartTheirIntents() {
        mapOf("Website" to "https://www.example.com/help", "Terms" to "https://www.example.com/terms", "Call us" to "tel:+38516000000",
            "E-mail us" to "mailto:", "Main branch" to "geo:45.815,15.9819?q=45.815,15.9819(Main%20branch)").forEach { (label, uri) ->
            click(label)
            val started = shadowOf(activity).nextStartedActivity
            // The label is the assertion message, so a failure names the link that broke.
            assertEquals(label, uri, started.dataString)
            // A mailto intent carries its recipient in the e-mail extra instead of in the URI.
            if (label == "E-mail us") assertEquals("support@example.com", started.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }
    }

    @Test
    fun delayedErrorDocumentCardPinAndQuitShowTheirResults() {
        click("Remind me")
        // The reminder is delayed: it is absent right after the click and appears once the looper
        // clock has moved two seconds.
        assertTrue(!shows(activity.window.decorView, "Reminder"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shown("Reminder")

        click("Error")
        assertTrue(shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Service unavailable"))

        click("Statement PDF")
        // The viewer is built from the intent the host started. Its title comes from the action,
        // and its file is downloaded into the cache.
        val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Statement for May", viewer.supportActionBar!!.title)
        val pdf = BackendServer::class.java.getResource("/ae/docs/statement.pdf")!!.readBytes()
        // The cached copy must match the bundled PDF's bytes exactly, not just exist.
        waitFor { File(viewer.cacheDir, "docs/statement.pdf").let { it.exists() && it.readBytes().contentEquals(pdf) } }

        click("Card PIN")
        // The PIN dialog is added asynchronously, so it is polled for by its fragment tag.
        waitFor { activity.supportFragmentManager.findFragmentByTag("ViewPINDialog") != null }
        assertTrue(shows((activity.supportFragmentManager.findFragmentByTag("ViewPINDialog") as ViewPINDialog).requireView(), "Card PIN"))

        click("Quit")
        assertTrue(activity.isFinishing)
        // Quitting finishes this host, so a new one is opened to check the close-app action
        // separately.
        activity = openScreen("actions")
        click("Close app")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun broadcastReachesItsReceiverAndListRowsAreInsertedReplacedAndDeleted() {
        coreActions()
        click("Broadcast")
        assertEquals("balance changed", clip())
        // The broadcast's receiver copies its message and the list shows the first balance row;
        // the later clicks add, replace and remove rows by key.
        shown("Current account 1000.00 EUR")
        click("Add row")
        shown("Savings account 250.00 EUR")
        click("Update row")
        shown("Current account 900.00 EUR")
        click("Remove row")
        waitFor { !shows(activity.window.decorView, "Savings account 250.00 EUR") }
    }

    @Test
    fun replacePasteLogicAndValidatorUpdateActOnTheKeyedElements() {
        coreActions()
        click("Show offer")
        shown("Cashback 2% on card payments")
        // The replaced element's placeholder field is gone, not just hidden behind the offer text.
        assertTrue(views(activity.window.decorView).filterIsInstance<EditText>().none { it.text.toString() == "No offer" })

        click("Check reference")
        assertEquals("reference missing", clip())
        // Copying through the app's helper feeds the paste action; the check action copies a
        // different text once the reference field is filled.
        ClipboardHelper.copyText(activity, "RF18 5390", null)
        click("Paste reference")
        assertEquals("RF18 5390", views(activity.window.decorView).filterIsInstance<EditText>().single { it.hint == "Reference" }.text.toString())
        click("Check reference")
        assertEquals("reference given", clip())

        click("Raise limit")
        // The "limits" element's state is a view model whose model is the group validator; raising
        // the limit rewrites its single validation value.
        val limits = (activity.currentScreen!!.getElementState("limits") as ElementViewModel).model as AEGroupValidator
        assertEquals("1000", limits.validationData.single().value)
    }

    @Test
    fun downloadedFileIsOfferedToTheUser() {
        coreActions()
        click("Download")
        lateinit var chooser: Intent
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("shared/statement.txt"))
        // The shared file is written under the cache's shared folder, and its text is checked line
        // by line, trailing newline included.
        assertEquals("Statement for May\nBalance 1000.00 EUR\n", File(activity.cacheDir, "shared/statement.txt").readText())
    }
}
