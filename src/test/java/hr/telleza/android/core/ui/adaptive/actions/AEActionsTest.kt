package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.core.ui.adaptive.openScreen
import hr.telleza.android.core.ui.activateToken
import hr.telleza.android.core.ui.adaptive.waitFor
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.actionmenu.ActionMenuDialogFragment
import envconfig.DefaultEnvironment
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.android.core.ui.common.dialogs.BiometricsSetupPinDialog
import hr.telleza.android.core.ui.common.dialogs.PinDialog
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.widget.KeypadInput
import hr.telleza.android.kommons.storage.PreferenceStorage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R
import stubs.backend.ActivationEndpoints
import stubs.backend.BackendServer

/** The stand-in's `actions` screen: each label runs one action family through the app's executor. */
@RunWith(RobolectricTestRunner::class)
class AEActionsTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: AECoreUIScreenManagerActivity

    @Before
    fun open() {
        backend = BackendServer.start(0)
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
        activity = openScreen("actions")
    }

    @After
    fun close() = backend.close()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shows(root: View, text: String) = views(root).any { it is TextView && it.text.toString() == text }

    /** Clicks the view that takes clicks for the label [text] under [root]. */
    private fun click(text: String, root: View = activity.window.decorView) {
        val label = views(root).first { it is TextView && it.text.toString() == text }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clip() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    private fun sent(tag: String) = backend.calls().lastOrNull { it.params().path("tag").asText() == tag }?.params()?.toString()

    @Test
    fun copyFocusShareAndSnackbarReachTheirEffects() {
        click("Copy IBAN")
        assertEquals("HR1210010051863000160", clip())
        click("Edit IBAN")
        assertTrue(views(activity.window.decorView).filterIsInstance<EditText>().single().isFocused)
        click("Done")

        click("Share")
        lateinit var chooser: Intent
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER to "text/plain", chooser.action to share.type)
        assertEquals("Statement for May", share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("statement.txt"))

        click("Snackbar")
        waitFor { shows(activity.window.decorView, "Payment sent") }
    }

    @Test
    fun setValuesResetSmsAndNextChangeWhatTheScreenShows() {
        val iban = views(activity.window.decorView).filterIsInstance<EditText>().single()
        click("Set IBAN")
        assertEquals("HR6323400091110000001", iban.text.toString())
        click("Reset IBAN")
        assertEquals("HR1210010051863000160", iban.text.toString())

        click("SMS")
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "smsto:+385911234567", sms.action to sms.dataString)
        assertEquals("Call me back", sms.getStringExtra("sms_body"))

        click("Next")
        waitFor { activity.currentScreen?.tag == "form/sent" }
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun dialogAndMenuRunTheActionChosen() {
        click("Dialog")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("confirmed", clip())

        click("Menu")
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<ActionMenuDialogFragment>().single()
        assertTrue(shows(menu.requireView(), "More"))
        click("Reference again", menu.requireView())
        assertEquals("REF-8", clip())
    }

    @Test
    fun pinSignedActionAndBiometricsSetupAskForThePin() {
        val activation = ActivationEndpoints()
        backend.serve("ActivationService", activation::handle)
        val app = CoreUiApplication.coreUi(activity)
        activateToken(app, activation)
        try {
            click("Pay")
            val pin = activity.supportFragmentManager.fragments.filterIsInstance<PinDialog<*>>().single()
            KeypadInput.type(KeypadInput.keypad(pin.requireView())!!, "2468")
            waitFor { sent("payments/signed") != null && runCatching { clip() }.getOrNull() == "PAY-1 signed" }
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
        assertEquals("multi", storage.getString("actions/last", null))
        assertEquals("side", clip())
        waitFor { sent("actions/main") != null }
    }

    @Test
    fun permissionIsAskedForAndItsActionRunsOnceGranted() {
        click("Camera")
        assertTrue(Manifest.permission.CAMERA in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertTrue(Manifest.permission.CAMERA in activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(activity.application as Application).grantPermissions(Manifest.permission.CAMERA)
        click("Camera")
        waitFor { sent("actions/camera") != null }
    }

    @Test
    fun selectionDialogsAndTheLocationPickerReturnTheChosenValues() {
        click("Accounts")
        val multi = activity.supportFragmentManager.fragments.filterIsInstance<ActionMultiselectDialogFragment>().single()
        multi.selectionTracker.select("a2")
        multi.requireView().findViewById<View>(R.id.confirm_button).performClick()
        waitFor { sent("actions/accounts")?.contains("a1#a2") == true }

        click("Currency")
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ActionListSelectorDialogFragment>().single()
        assertTrue(shows(list.requireView(), "Currency"))
        click("US dollar", list.requireView())
        waitFor { sent("actions/currency")?.contains("USD") == true }

        click("Branch")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LBSActivity::class.java.name to 3567, picker.intent.component!!.className to picker.requestCode)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_LOCATION_ID", "poi-1"))
        waitFor { sent("actions/branch")?.contains("poi-1") == true }

        click("Close")
        assertTrue(activity.isFinishing)
    }
}
