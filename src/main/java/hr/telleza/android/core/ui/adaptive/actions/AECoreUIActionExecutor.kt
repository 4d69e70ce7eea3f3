/*
 * Turns adaptive-engine actions into Android work, picking each branch by the action's type string
 * and passing any type it does not handle to the parent executor. Two entry points exist.
 * executeAction needs only an AppCompatActivity. executeAdaptiveAction needs an ActivityHost and
 * can therefore read its current screen, loading flag and result listener. Compound actions are
 * replayed through the ActionHandler one at a time. When a logout appears inside one,
 * pendingActions keeps the rest so the ActionLogout branch can pass them to the login flow. The
 * tab navigation and static routes turn off the host's loading flag themselves, since no ordinary
 * request finishes them.
 */
package hr.telleza.android.core.ui.adaptive.actions

import app.actionmenu.ActionMenuDialogFragment
import modules.ActionModule
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import clipboard.ClipboardHelper
import theme.ColorProvider
import hr.telleza.android.ae.core.elements.InteractiveValueElement
import focus.AEFocusable
import hr.telleza.android.ae.core.actions.ActionHandler
import hostactivity.ActivityHost
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.actions.executors.BiometricsExecutor
import hr.telleza.android.core.ui.adaptive.actions.executors.ContactSelectorExecutor
import hr.telleza.android.core.ui.adaptive.helper.AdaptivePermissionHelper
import hr.telleza.android.core.ui.base.ScreenActivity
import hr.telleza.android.core.ui.base.ScreenContainer
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.ui.android.model.ActionNavigateTab
import app.ui2.NavigateTabRunnable
import androidx.appcompat.app.AlertDialog
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.changepin.ChangePinActivity
import hr.telleza.android.core.ui.common.dialogs.ViewPINDialog
import hr.telleza.android.core.ui.contacts.ActionContactSelectorDialogFragment
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.android.core.ui.extensions.hideKeyboard
import hr.telleza.android.core.ui.extensions.showKeyboard
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.pdf.PDFViewerActivity
import hr.telleza.android.core.ui.staticscreens.resetrecovery.ResetRecoveryActivity
import hr.telleza.android.core.ui.utils.showDialog
import hr.telleza.android.core.ui.virtualbranch.audio.AudioChatActivity
import hr.telleza.android.core.ui.virtualbranch.text.TextChatActivity
import hr.telleza.android.core.ui.virtualbranch.video.VideoChatActivity
import hr.telleza.android.kommons.storage.SecureStorage
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.ActionCopyText
import hr.telleza.services.ae.core.android.model.ActionCopyValue
import hr.telleza.services.ae.core.android.model.ActionInitiateEmail
import hr.telleza.services.ae.core.android.model.ActionMultiActions
import hr.telleza.services.ae.core.android.model.ActionPersist
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.ActionReturnData
import hr.telleza.services.ae.core.android.model.ActionScreenAction
import hr.telleza.services.ae.core.android.model.ActionShare
import hr.telleza.services.ae.core.android.model.ActionWithSideActions
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelector
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelectorDialog
import hr.telleza.services.ae.core.ui.android.model.ActionDialogWrapper
import hr.telleza.services.ae.core.ui.android.model.ActionFocus
import hr.telleza.services.ae.core.ui.android.model.ActionInitiateChangePin
import hr.telleza.services.ae.core.ui.android.model.ActionLocationSelector
import hr.telleza.services.ae.core.ui.android.model.ActionLogout
import hr.telleza.services.ae.core.ui.android.model.ActionMenu
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog
import hr.telleza.services.ae.core.ui.android.model.ActionNavigateSignedPIN
import hr.telleza.services.ae.core.ui.android.model.ActionPermission
import hr.telleza.services.ae.core.ui.android.model.ActionProxySignedPIN
import hr.telleza.services.ae.core.ui.android.model.ActionResetRecovery
import hr.telleza.services.ae.core.ui.android.model.ActionSetupBiometrics
import hr.telleza.services.ae.core.ui.android.model.ActionSnackbar
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunctionMAC
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunctionMDS
import hr.telleza.services.ae.core.ui.android.model.ActionTrack
import hr.telleza.services.ae.core.ui.android.model.ActionViewCardPIN
import hr.telleza.services.ae.core.ui.android.model.ActionViewDocument
import hr.telleza.services.ae.core.ui.android.model.ActionWebViewBack
import hr.telleza.services.ae.core.ui.android.model.EventTrackData
import hr.telleza.services.ae.core.ui.android.model.ScreenTrackData
import m9.IconLoader
import imageload.ImageLoadHelper
import intents.createIntent
import kotlinx.coroutines.launch
import receivers.DataReceiverElement
import holders.EmptyHolder
import tracking.TrackEvent
import rs.telleza.android.ae.adriatic.R

/**
 * Shared base for UI executors; PIN-signed navigations go to signExecutor and other unmatched
 * actions go to the parent executor built with adaptiveProvider, which the snackbar branch also
 * casts to ColorProvider.
 */
abstract class AECoreUIActionExecutor(
    val signExecutor: SignExecutor,
    adaptiveProvider: ActionModule
) : AEActionExecutor(adaptiveProvider) {

    // Actions queued after a logout inside a multi/side action, replayed after login
    var pendingActions: MutableList<ActionAbstract>? = null

    /**
     * Branches on action.type and then casts, so a type string paired with the wrong class fails
     * with a ClassCastException at the cast.
     */
    override fun executeAction(activity: AppCompatActivity, handler: ActionHandler, action: ActionAbstract) {
        when (action.type) {
            "ActionShare" -> {
                action as ActionShare
                // The share builder is created on the calling thread; only the file check and the
                // share itself run in the activity's lifecycle coroutine, which is cancelled if
                // the activity is destroyed.
                val shareLauncher = ShareCompat.IntentBuilder(activity)
                val file = action.file
                activity.lifecycleScope.launch {
                    // A null file throws inside the coroutine, after executeAction has already
                    // returned.
                    checkNotNull(file)
                    shareAction(file, activity, shareLauncher, action)
                }
            }
            "ActionNavigateSignedPIN" -> {
                action as ActionNavigateSignedPIN
                val parameters = KeyValueList()
                val extraParameters = KeyValueList()
                // Fills both lists from the activity and the action before signing; the signed-PIN
                // branches here and in executeAdaptiveAction run the same steps.
                AEActionExecutor.populateKeyValues(parameters, extraParameters, activity, action)
                signExecutor.execute(
                    activity,
                    action,
                    action.dialogDataPIN,
                    parameters,
                    extraParameters,
                )
            }
            "ActionProxySignedPIN" -> {
                action as ActionProxySignedPIN
                val parameters = KeyValueList()
                val extraParameters = KeyValueList()
                AEActionExecutor.populateKeyValues(parameters, extraParameters, activity, action)
                signExecutor.execute(
                    activity,
                    action,
                    action.dialogDataPIN,
                    parameters,
                    extraParameters,
                )
            }
            "ActionDialogWrapper" -> {
                action as ActionDialogWrapper
                // The confirm and cancel callbacks send the wrapper's actions back through the
                // handler; the cancel target is optional.
                showDialog(
                    activity,
                    action.title,
                    action.message,
                    action.confirmAction.target,
                    action.cancelAction?.target,
                    action.image,
                    ConfirmActionCallback(handler, action),
                    CancelActionCallback(action, handler),
                )
            }
            "ActionViewCardPIN" -> {
                action as ActionViewCardPIN
                ViewPINDialog().apply {
                    this.data = action
                }.show(activity.supportFragmentManager, ViewPINDialog::class.java.simpleName)
            }
            "ActionMenu" -> {
                action as ActionMenu
                ActionMenuDialogFragment().apply {
                    this.actionMenu = action

                    // On an ActivityHost, the menu's choices go to the current screen if that
                    // screen is itself an ActionHandler; otherwise they go to the handler that was
                    // passed in.
                    if (activity is ActivityHost) {
                        val screen = activity.currentScreen
                        this.handler = screen as? ActionHandler ?: handler
                    } else {
                        this.handler = handler
                    }
                }.run { show(activity.supportFragmentManager, tag) }
            }
            "ActionViewDocument" -> {
                action as ActionViewDocument
                activity.startActivity(PDFViewerActivity().apply {
                    this.action = action
                }.createIntent(activity))
            }
            "ActionInitiateEmail" -> {
                action as ActionInitiateEmail
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps, while
                // recipient, subject and body travel as extras.
                val intent = Intent(Intent.ACTION_SENDTO)
                val emailUri = Uri.parse("mailto:")
                intent.data = emailUri
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(action.email))
                intent.putExtra(Intent.EXTRA_SUBJECT, action.subject)
                intent.putExtra(Intent.EXTRA_TEXT, action.body)
                // With no mail app installed, startActivity throws; the catch turns any throwable
                // into a "no mail client" dialog instead of a crash.
                try {
                    activity.startActivity(intent)
                } catch (t: Throwable) {
                    showDialog(activity, activity.getString(R.string.common__title_no_mail_client), activity.getString(R.string.common__lbl_no_mail_client_msg), activity.getString(R.string.common__btn_close))
                }
            }
            // A static route opens the app's own screen with the action's pairs (e.g. the virtual
            // branch's url and userId); no request is made, so the AE host's loading ends here.
            "ActionNavigateStatic" -> {
                // Loading is turned off before the lookup, so an unknown tag does nothing and
                // still leaves the spinner off.
                action as ActionRequest
                (activity as? ActivityHost)?.loading = false
                staticScreens[action.tag]?.let {
                    // The action's parameters, or an empty list when null, are copied into an
                    // ArrayList under EXTRA_DATA for the started screen to read.
                    activity.startActivity(Intent(activity, it).putParcelableArrayListExtra("EXTRA_DATA", ArrayList(action.parameters.orEmpty())))
                }
            }
            else -> super.executeAction(activity, handler, action)
        }
    }

    /**
     * Every ActionRequest turns the loading flag on at the very start on the UI thread, including
     * branches that never send a request.
     */
    override fun executeAdaptiveAction(adaptiveActivity: ActivityHost, handler: ActionHandler, action: ActionAbstract) {
        if (action is ActionRequest) {
            // runOnUiThread makes the flag change safe when this is called off the main thread.
            adaptiveActivity.runOnUiThread {
                adaptiveActivity.loading = true
            }
        }

        // A tab's navigation (its type reads as ActionNavigate) loads the screen of the bottom navigation's tab.
        if (action is ActionNavigateTab) return navigateTab(adaptiveActivity, action)

        when (action.type) {
            "ActionWebViewBack" -> {
                action as ActionWebViewBack
                // A web-view back is replayed as a plain ActionBack carrying the same target,
                // image, label, navigate flag and fallback, so the parent's back handling applies.
                super.executeAdaptiveAction(
                    adaptiveActivity,
                    handler,
                    ActionBack(action.target, action.image, action.label, action.navigate, action.fallbackAction)
                )
            }
            "ActionInitiateChangePin" -> {
                action as ActionInitiateChangePin
                val changePinActivity = ChangePinActivity().apply { this.data = action }
                // The change-PIN and reset-recovery flows share the same request code; the result
                // listener set just after decides which handler receives it.
                adaptiveActivity.startActivityForResult(changePinActivity.createIntent(adaptiveActivity), 3513)
                adaptiveActivity.resultListener = ChangePinResultHandler(adaptiveActivity)
            }
            "ActionResetRecovery" -> {
                action as ActionResetRecovery
                val resetRecoveryActivity = ResetRecoveryActivity().apply { this.data = action }
                adaptiveActivity.startActivityForResult(resetRecoveryActivity.createIntent(adaptiveActivity), 3513)
                adaptiveActivity.resultListener = ResetRecoveryResultHandler(adaptiveActivity)
            }
            "ActionTrack" -> {
                action as ActionTrack
                // Each track entry is reported on its own; event data becomes a TrackEvent of kind
                // "event", screen data a screen report, and other kinds are skipped.
                CoreUiApplication.coreUi(adaptiveActivity).let { coreUi ->
                    action.data.forEach {
                        when (it) {
                            is EventTrackData -> coreUi.settings.report(TrackEvent("event", it.action, it.entries))
                            is ScreenTrackData -> coreUi.settings.reportScreen(it.path, it.entries)
                        }
                    }
                }
            }
            "ActionCopyValue" -> {
                action as ActionCopyValue
                // Copies only when the current screen exists, the key resolves to an
                // InteractiveValueElement and its value is non-null; any other case is a silent
                // no-op.
                adaptiveActivity.currentScreen?.getElementState(action.key)?.let {
                    if (it is InteractiveValueElement) {
                        it.getValue()?.let { payload ->
                            ClipboardHelper.copyText(adaptiveActivity, payload, action.label)
                        }
                    }
                }
            }
            "ActionCopyText" -> {
                action as ActionCopyText
                // Copies the literal text from the action, with no lookup on the screen.
                ClipboardHelper.copyText(adaptiveActivity, action.data, action.label)
            }
            "ActionFocus" -> {
                action as ActionFocus
                // The keyboard is shown only after a focusable element has actually taken focus; a
                // missing or non-focusable element leaves the keyboard alone.
                adaptiveActivity.currentScreen?.getElementState(action.key)?.let {
                    if (it is AEFocusable) {
                        it.focus()
                        adaptiveActivity.showKeyboard()
                    }
                }
            }
            "ActionDismissKeyboard" -> adaptiveActivity.hideKeyboard()
            "ActionMultiselectDialog" -> {
                action as ActionMultiselectDialog
                // Without a current screen no dialog is shown, because the fragment needs a screen
                // to report its selection to.
                adaptiveActivity.currentScreen?.let { screen ->
                    ActionMultiselectDialogFragment().apply {
                        this.data = action

                        this.screen = screen
                    }.showDialog(adaptiveActivity.supportFragmentManager)
                }
            }
            "ActionLocationSelector" -> {
                action as ActionLocationSelector
                val lbsActivity = LBSActivity().apply { this.action = action }
                adaptiveActivity.startActivityForResult(lbsActivity.createIntent(adaptiveActivity), 3567)
                // The location picker reports back through LocationSelectedHandler, which holds
                // the original action and handler.
                adaptiveActivity.resultListener = LocationSelectedHandler(action, handler)
            }
            "ActionSetupBiometrics" -> {
                action as ActionSetupBiometrics
                // As with the menu, the current screen takes the biometrics outcome if it is an
                // ActionHandler; otherwise the passed handler does.
                val targetHandler = adaptiveActivity.currentScreen as? ActionHandler ?: handler
                BiometricsExecutor(adaptiveActivity, targetHandler, action).execute()
            }
            "ActionNavigateSignedPIN" -> {
                action as ActionNavigateSignedPIN
                val parameters = KeyValueList()
                val extraParameters = KeyValueList()
                AEActionExecutor.populateKeyValues(parameters, extraParameters, adaptiveActivity, action)
                signExecutor.execute(
                    adaptiveActivity,
                    action,
                    action.dialogDataPIN,
                    parameters,
                    extraParameters,
                )
            }
            "ActionScreenAction" -> {
                action as ActionScreenAction
                // A ScreenContainer is unwrapped one level so the tag match is made against the
                // screen it contains, not the container.
                var currentScreen = adaptiveActivity.currentScreen
                if (currentScreen is ScreenContainer) {
                    currentScreen = (currentScreen as ScreenContainer).innerScreen
                }
                // The screen action is delivered only when the tags match, so an action aimed at
                // another screen is dropped.
                if (currentScreen?.tag == action.tag) {
                    currentScreen?.handleAction(action.screenAction)
                }
            }
            "ActionListSelectorDialog" -> {
                action as ActionListSelectorDialogEx
                ActionListSelectorDialogFragment(action).apply {
                    this.screenFragment = adaptiveActivity.currentScreen
                }.show(adaptiveActivity.supportFragmentManager, "ActionListSelectorDialogFragment")
            }
            "ActionContactSelectorDialog" -> {
                action as ActionContactSelectorDialog
                adaptiveActivity.currentScreen?.let { screen ->
                    ActionContactSelectorDialogFragment().apply {
                        this.data = action
                        this.screen = screen
                    }.showDialog(adaptiveActivity.supportFragmentManager)
                }
            }
            "ActionContactSelector" -> {
                action as ActionContactSelector
                ContactSelectorExecutor().execute(adaptiveActivity, action)
            }
            "ActionReturnData" -> {
                action as ActionReturnData
                // The data must be collected before navigateBack, because afterwards currentScreen
                // is the earlier screen that receives the data.
                val screenData = adaptiveActivity.currentScreen?.collectData()
                adaptiveActivity.navigateBack(true)
                val element = adaptiveActivity.currentScreen?.let { screen ->
                    val key = action.key
                    // Returns the first element that findElement resolves for the key, searching
                    // each top-level element of the earlier screen in order.
                    screen.elements.firstNotNullOfOrNull { AEScreenFragment.findElement(key, it) }
                }
                if (element is DataReceiverElement) {
                    // The received list holds the collected screen data first, or nothing if there
                    // was no screen, followed by the action's own values.
                    val data = KeyValueList(screenData.orEmpty())
                    action.values?.let { data.addAll(it) }
                    element.setData(data)
                }
            }
            "ActionWithSideActions" -> {
                action as ActionWithSideActions
                // Only the first logout counts. For example, side actions [A, Logout, B] with main
                // action M run A, store [B, M] as pending, then hand the logout on; any later
                // logout stays in the pending list.
                val pos = action.sideActions.indexOfFirst { it is ActionLogout }
                if (pos != -1) {
                    action.sideActions.take(pos).forEach {
                        handler.handleAction(it)
                    }

                    // Pending is assigned before the logout is handled so the ActionLogout branch,
                    // when reached, passes these remaining actions to the login flow.
                    pendingActions = action.sideActions.drop(pos + 1).toMutableList().apply {
                        add(action.mainAction)
                    }

                    handler.handleAction(action.sideActions[pos] as ActionLogout)
                } else {
                    // Without a logout, every side action runs in order and the main action runs
                    // last.
                    action.sideActions.forEach {
                        handler.handleAction(it)
                    }

                    handler.handleAction(action.mainAction)
                }
            }
            "ActionMultiActions" -> {
                action as ActionMultiActions
                // Works like the side-action case, except that nothing is appended. For example,
                // [A, Logout, B, C] runs A and stores [B, C] as pending.
                val pos = action.actions.indexOfFirst { it is ActionLogout }
                if (pos != -1) {
                    action.actions.take(pos).forEach {
                        handler.handleAction(it)
                    }

                    pendingActions = action.actions.drop(pos + 1).toMutableList()

                    handler.handleAction(action.actions[pos] as ActionLogout)
                } else {
                    action.actions.forEach {
                        handler.handleAction(it)
                    }
                }
            }
            "ActionSnackbar" -> {
                action as ActionSnackbar
                // The icon is loaded asynchronously; SnackbarHandler receives the load result and,
                // with the provider's colours and the handler, builds the snackbar.
                val iconRequest = IconLoader.getInstance().load(adaptiveActivity, action.icon)
                ImageLoadHelper.loadInto(
                    iconRequest,
                    SnackbarHandler(adaptiveActivity, action, adaptiveProvider as ColorProvider, handler)
                )
            }
            "ActionTokenFunctionMAC" -> {
                action as ActionTokenFunctionMAC
                // With no auth method set, nothing is computed and the result action is never
                // dispatched.
                CoreUiApplication.coreUi(adaptiveActivity).authMethod?.let { authMethod ->
                    val holder = EmptyHolder.valueOf(action.macInput)
                    val result = authMethod.computeMac(holder, action.macMode)
                    // The MAC result bytes become a string with the platform default charset.
                    val resultValue = String(result.bytes)

                    val resultAction = action.resultAction
                    // The result pair goes first and the result action's existing parameters
                    // follow. For example, existing [(a, 1)] with result key k gives [(k, value),
                    // (a, 1)]. The list is written onto the action object itself.
                    resultAction.parameters = mutableListOf(KeyValuePair(action.resultKey, resultValue)).apply {
                        action.resultAction.parameters?.let { addAll(it) }
                    }
                    handler.handleAction(action.resultAction)
                }
            }
            "ActionTokenFunctionMDS" -> {
                action as ActionTokenFunctionMDS
                CoreUiApplication.coreUi(adaptiveActivity).authMethod?.let { authMethod ->
                    val holders = action.mdsInputs.map { EmptyHolder.valueOf(it) }
                    // Each MDS input is wrapped separately and all are passed together as one
                    // array, in the order they were listed.
                    val result = authMethod.computeMdsMac(holders.toTypedArray(), action.macMode)
                    val resultValue = String(result.bytes)

                    val resultAction = action.resultAction
                    // The result is prepended just as in the single-MAC branch, then the same
                    // result action object is dispatched.
                    resultAction.parameters = mutableListOf(KeyValuePair(action.resultKey, resultValue)).apply {
                        action.resultAction.parameters?.let { addAll(it) }
                    }
                    handler.handleAction(action.resultAction)
                }
            }
            "ActionLogout" -> CoreUiApplication.coreUi(adaptiveActivity.applicationContext)
                .startLoginActivity(adaptiveActivity, null, pendingActions)
            "ActionPersist" -> (action as ActionPersist).pairs?.forEach {
                // This key also starts a coroutine to update the hub balance, and it is still
                // stored below like any other pair.
                if (it.key == "common/jwt/hub/balance") {
                    adaptiveActivity.lifecycleScope.launch {
                        adaptiveActivity.updateHubBalance(it)
                    }
                }

                val key = it.key
                val value = it.value

                // Each pair uses its own editor and apply; a null or empty value deletes the key
                // instead of storing an empty string.
                with((CoreUiApplication.coreUi(adaptiveActivity).storage as SecureStorage).edit()) {
                    if (value.isNullOrEmpty()) {
                        delete(key)
                    } else {
                        putString(key, value)
                    }
                    apply()
                }
            }
            "ActionPermission" -> AdaptivePermissionHelper.handlePermission(adaptiveActivity, action as ActionPermission)
            else -> super.executeAdaptiveAction(adaptiveActivity, handler, action)
        }
    }

    /** Fetches the tab's screen like a navigation and shows it in the bottom navigation's tab. */
    private fun navigateTab(adaptiveActivity: ActivityHost, action: ActionNavigateTab) {
        // The cast assumes the host is a ScreenActivity; any other ActivityHost throws here.
        val host = adaptiveActivity as ScreenActivity
        // The flag is raised before the request and cleared only on failure, so the pending state
        // covers the whole fetch.
        host.tabNavigationPending = true
        val parameters = KeyValueList()
        val extraParameters = KeyValueList()
        populateKeyValues(parameters, extraParameters, adaptiveActivity, action)
        adaptiveActivity.lifecycleScope.launch {
            // The request sends the normal parameters followed by the extra ones, and await
            // suspends until the result arrives.
            val result = adaptiveProvider.call("getScreenManager", action.tag, parameters + extraParameters, this).await()
            // Loading is cleared whatever the outcome, since this route skips the usual request
            // completion.
            adaptiveActivity.loading = false
            // Success requires a PinSuccessResponse whose value is an AEScreenManager; anything
            // else takes the failure path.
            val screenManager = (result as? PinSuccessResponse)?.value as? AEScreenManager
            if (screenManager != null) {
                adaptiveActivity.runOnUiThread(NavigateTabRunnable(host, screenManager, action))
            } else {
                // A Failure shows its exception message in an OK dialog; any other non-success
                // result only clears the pending flag.
                host.tabNavigationPending = false
                (result as? Failure)?.let { AlertDialog.Builder(adaptiveActivity).setMessage(it.exception.message).setPositiveButton(android.R.string.ok, null).show() }
            }
        }
    }

    /**
     * Static routes that ActionNavigateStatic resolves to activity classes; a tag missing from
     * this map starts nothing.
     */
    companion object {
        /** The app's own screens by their static route ("static/lbs" is the prelogin's locator). */
        val staticScreens = mapOf(
            "static/lbs" to LBSActivity::class.java,
            "static/videoChat" to VideoChatActivity::class.java,
            "static/audioChat" to AudioChatActivity::class.java,
            "static/textChat" to TextChatActivity::class.java
        )
    }
}
