/*
 * Turns each server-driven action into its effect on the Android side. execute picks the path: on
 * the AE host, executeAdaptiveAction handles back inside the host and passes everything else to
 * executeAction, which dispatches on the action's class or type name. Gateway calls run in the
 * activity's lifecycle scope through the ActionModule; their result opens a screen activity, goes
 * back to the handler as a new action, or shows an error dialog. Element actions find their target
 * through screenOf: the raising screen, else the host's current one.
 */
package hr.telleza.android.ae.core.actions

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.crypto.AppUtils
import container.ElementContainer
import gd.Failure
import gd.PinSuccessResponse
import hostactivity.ActivityHost
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.extensions.ActionWithLogicEx
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.ae.core.utils.ShareUtils
import hr.telleza.android.core.ui.adaptive.elements.input.AEBBANInputTextView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputListSelectorView
import hr.telleza.services.ae.core.android.model.AEGroupValidator
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAEReplace
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.ActionBroadcast
import hr.telleza.services.ae.core.android.model.ActionDelayed
import hr.telleza.services.ae.core.android.model.ActionDownload
import hr.telleza.services.ae.core.android.model.ActionError
import hr.telleza.services.ae.core.android.model.ActionGroupValidatorUpdate
import hr.telleza.services.ae.core.android.model.ActionInitiatePhone
import hr.telleza.services.ae.core.android.model.ActionInitiateSMS
import hr.telleza.services.ae.core.android.model.ActionLEOperation
import hr.telleza.services.ae.core.android.model.ActionMaps
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.ActionNext
import hr.telleza.services.ae.core.android.model.ActionPasteValue
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.ActionReset
import hr.telleza.services.ae.core.android.model.ActionSetValues
import hr.telleza.services.ae.core.android.model.ActionURI
import hr.telleza.services.ae.core.android.model.ActionURL
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.ListOperationDelete
import hr.telleza.services.ae.core.android.model.ListOperationInsert
import hr.telleza.services.ae.core.android.model.ListOperationReplace
import kotlinx.coroutines.launch
import messaging.ModelMessageReceiver
import modules.ActionModule
import org.koin.android.ext.android.get
import scopes.KoinScopes
import searchable.ListElementsView
import x9.ActionItemViewModel

/**
 * Runs the core AE actions: requests to the AE gateway (navigate → screen manager, proxy → the next action,
 * silent), back, links, phone/SMS/maps intents, delayed actions, errors, the element broadcast, a file download, and
 * the actions on an element of the screen that raised them (list operations, replace, logic, group validation, paste,
 * values set and reset) or on that screen (next).
 * Host-independent actions go through [executeAction]; on the AE host [executeAdaptiveAction] runs first.
 */
open class AEActionExecutor(val adaptiveProvider: ActionModule) {

    /** Runs [action] raised in [activity]; follow-up actions go to [handler]. */
    fun execute(activity: AppCompatActivity, handler: ActionHandler, action: ActionAbstract) {
        // The host check decides whether back navigates between screens or finishes the activity;
        // every other action ends in executeAction either way.
        if (activity is ActivityHost) executeAdaptiveAction(activity, handler, action) else executeAction(activity, handler, action)
    }

    open fun executeAction(activity: AppCompatActivity, handler: ActionHandler, action: ActionAbstract) {
        val type = action.type
        // Branches are tried in order and the first match wins; an action matching none of them is
        // ignored without error.
        when {
            action is ActionRequest -> request(activity, handler, action)
            action is ActionBack -> activity.finish()
            action is ActionURL -> startView(activity, Uri.parse(action.url))
            action is ActionURI -> startView(activity, Uri.parse(action.uri))
            // Opens the dialer with the number filled in but does not place the call.
            action is ActionInitiatePhone -> AppUtils.startActivitySafely(activity, Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.phone}")), null)
            // A null phone gives a bare "smsto:" URI, so the SMS app opens with no recipient but
            // with the message as its body.
            action is ActionInitiateSMS -> AppUtils.startActivitySafely(
                activity, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${action.phone.orEmpty()}")).putExtra("sms_body", action.message), null
            )
            // The label goes inside the parentheses URI-encoded, e.g. lat 45.8, lon 15.9, extra
            // "Main St" gives "geo:45.8,15.9?q=45.8,15.9(Main%20St)"; a null extra gives empty
            // parentheses.
            action is ActionMaps -> startView(
                activity, Uri.parse("geo:${action.lat},${action.lon}?q=${action.lat},${action.lon}(${Uri.encode(action.extra.orEmpty())})")
            )
            // The delayed action is routed back through the handler after the delay in
            // milliseconds, so it takes the same path as any action the handler receives.
            action is ActionDelayed -> Handler(Looper.getMainLooper()).postDelayed({ handler.handleAction(action.delayedAction) }, action.delay)
            action is ActionError -> showError(activity, action.errorInfo.message)
            action is ActionBroadcast -> LocalBroadcastManager.getInstance(activity).sendBroadcast(
                Intent("hr.telleza.android.ae.core.AE_BROADCAST_INTENT").putExtra(ModelMessageReceiver.EXTRA_BROADCAST_TYPE, action.broadcastType)
            )
            // Nothing happens unless the element under the key is a list view; operations are
            // applied in order, an insert with a name going after that element and one without it
            // appending to the end.
            action is ActionLEOperation -> (screenOf(activity, handler)?.getElementState(action.key) as? ListElementsView)?.let { list ->
                action.operations.forEach {
                    when (it) {
                        is ListOperationInsert -> it.name?.let { anchor -> list.insertAfter(it.listElements, anchor, true) } ?: list.appendElements(it.listElements, true)
                        is ListOperationReplace -> list.updateElements(it.listElements)
                        is ListOperationDelete -> list.removeElements(it.elementIdList)
                    }
                }
            }
            // any stops at the first container whose replace reports true, so only that
            // container's elements are replaced.
            action is ActionAEReplace -> screenOf(activity, handler)?.elements?.any { (it as? ElementContainer)?.replace(action.key, action.elements) == true }
            action is ActionWithLogicEx -> screenOf(activity, handler)?.let { screen ->
                // evaluated on the screen that raised it (a recreated screen is another one)
                val logic = ActionItemViewModel(screen, action.lookup, false).also { action.logic = it }
                handler.handleAction(if (logic.validate()) action.positiveAction else action.negativeAction)
            }
            // Updates only an element whose state is an ElementViewModel over an AEGroupValidator
            // model; any other element or a missing key leaves everything unchanged.
            action is ActionGroupValidatorUpdate -> ((screenOf(activity, handler)?.getElementState(action.groupKey) as? ElementViewModel)?.model as? AEGroupValidator)
                ?.validationData = action.validationData
            // Takes the clipboard's first item as text; an empty clipboard gives the element a
            // null value.
            action is ActionPasteValue -> setValue(screenOf(activity, handler), KeyValuePair(action.key,
                activity.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.coerceToText(activity)?.toString()))
            action is ActionDownload -> ShareUtils.shareFile(activity, action.file)
            // These two are matched by type name rather than class; finishAffinity closes this
            // activity and the ones below it in the same task.
            type == "ActionQuit" || type == "ActionCloseApplication" -> activity.finishAffinity()
            // The screen is looked up again for each pair, and a pair whose key has no element is
            // skipped.
            action is ActionSetValues -> action.data.forEach { setValue(screenOf(activity, handler), it) }
            // setValue returns the element state it wrote to, so the reset applies only to
            // elements that exist and are interactive.
            action is ActionReset -> action.values?.forEach { pair -> (setValue(screenOf(activity, handler), pair) as? InteractiveElement)?.let(KoinScopes::resetState) }
            action is ActionNext -> next(activity, action)
        }
    }

    /**
     * On the host, back leaves the current screen without a result instead of finishing the
     * activity, then runs the action's postAction if it has one.
     */
    open fun executeAdaptiveAction(adaptiveActivity: ActivityHost, handler: ActionHandler, action: ActionAbstract) {
        if (action is ActionBack) {
            adaptiveActivity.navigateBack(false)
            action.postAction?.let { handler.handleAction(it) }
        } else {
            executeAction(adaptiveActivity, handler, action)
        }
    }

    /**
     * Sends [action] to the gateway method its type names (ActionNavigate… → getScreenManager…, ActionProxy… →
     * getAction…, ActionSilent… → silentAction…): a screen manager opens in the AE host, an action is handed to
     * [handler], an error is shown.
     */
    private fun request(activity: AppCompatActivity, handler: ActionHandler, action: ActionRequest) {
        // The silent actions name themselves only through getTypeName (their type is ActionRequest's).
        val type = if (action.type == "ActionRequest") action.typeName else action.type
        // The method name keeps the type's suffix, e.g. "ActionNavigateDashboard" becomes
        // "getScreenManagerDashboard"; a type with none of the three prefixes makes no call.
        val method = when {
            type.startsWith("ActionNavigate") -> "getScreenManager" + type.removePrefix("ActionNavigate")
            type.startsWith("ActionProxy") -> "getAction" + type.removePrefix("ActionProxy")
            type.startsWith("ActionSilent") -> "silentAction" + type.removePrefix("ActionSilent")
            else -> return
        }
        // An inline screen manager opens without a call.
        if (action is ActionNavigate && action.screenManager != null) {
            (activity as? ActivityHost)?.loading = false
            // A navigate action that carries its screen manager needs no gateway call, so loading
            // is turned off and the screen opens at once.
            return openScreen(activity, action.screenManager!!, action)
        }
        // The action's own pairs and the device preset values are filled separately and only
        // joined for the call.
        val parameters = KeyValueList()
        val extraParameters = KeyValueList()
        populateKeyValues(parameters, extraParameters, activity, action)
        // Launched in the activity's lifecycle scope, so the call is cancelled if the activity is
        // destroyed before it returns.
        activity.lifecycleScope.launch {
            val result = adaptiveProvider.call(method, action.tag, parameters + extraParameters, this).await()
            (activity as? ActivityHost)?.loading = false
            // A screen manager opens a new screen activity, an action goes back to the handler; a
            // failure of a silent action shows nothing, and other results are ignored.
            when (result) {
                is PinSuccessResponse -> when (val value = result.value) {
                    is AEScreenManager -> openScreen(activity, value, action as? ActionNavigate)
                    is ActionAbstract -> handler.handleAction(value)
                }
                is Failure -> if (!type.startsWith("ActionSilent")) showError(activity, result.exception.message)
                else -> Unit
            }
        }
    }

    /** Puts [pair]'s value in the element under its key on [screen], as that kind of element takes a value. */
    private fun setValue(screen: AEScreenFragment?, pair: KeyValuePair) = screen?.getElementState(pair.key)?.also {
        // Only the first matching kind takes the value; the element state is returned whether or
        // not any branch matched.
        when (it) {
            is AEInteractiveValueAbstractView<*, *> -> it.setValue(pair.value)
            is AEInputListSelectorView -> it.viewModel.selection.update(pair)
            is AEBBANInputTextView -> it.viewModel.setValueEvent.update(pair)
        }
    }

    /** Fetches the screen manager [action] names and shows it in the host (on top of the current screen with stackScreens). */
    private fun next(activity: AppCompatActivity, action: ActionNext) = activity.lifecycleScope.launch {
        // Asks for the screen manager by the action's tag with no parameters; a null tag is sent
        // as an empty string.
        when (val result = adaptiveProvider.call("getScreenManager", action.tag.orEmpty(), emptyList(), this).await()) {
            is PinSuccessResponse -> (result.value as? AEScreenManager)?.let {
                (activity as? ActivityHost)?.showScreens(it, null, action.flag) ?: openScreen(activity, it, null)
            }
            is Failure -> showError(activity, result.exception.message)
            else -> Unit
        }
    }

    /**
     * The intent is built by the ActionModule, so this class does not set the extras the screen
     * activity reads.
     */
    private fun openScreen(activity: Activity, screenManager: AEScreenManager, action: ActionNavigate?) {
        activity.startActivity(adaptiveProvider.screenIntent(activity, screenManager, action))
    }

    /** The screen that raised an action: the handler, else the host's current screen. */
    private fun screenOf(activity: Activity, handler: ActionHandler) = handler as? AEScreenFragment ?: (activity as? ActivityHost)?.currentScreen

    /**
     * Goes through AppUtils.startActivitySafely, as the dial and SMS intents do, rather than
     * calling startActivity directly.
     */
    private fun startView(activity: Activity, uri: Uri) = AppUtils.startActivitySafely(activity, Intent(Intent.ACTION_VIEW, uri), null)

    /**
     * A null message still shows the dialog, with only its OK button, which just closes it.
     */
    private fun showError(activity: Activity, message: String?) {
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        /**
         * Fills the request of [action]: [parameters] with its own pairs, then (shouldAggregateData) the data of
         * the current screen; [extraParameters] with the device values of its `presetKeys/…` names.
         */
        @JvmStatic
        fun populateKeyValues(parameters: KeyValueList, extraParameters: KeyValueList, activity: AppCompatActivity, action: ActionRequest) {
            // The action's own pairs come first, then the current screen's data, so the request
            // keeps that order.
            action.parameters?.let { parameters.addAll(it) }
            if (action.shouldAggregateData) {
                (activity as? ActivityHost)?.currentScreen?.let { parameters.addAll(it.collectData()) }
            }
            // Without names there are no extra parameters.
            val names = action.names ?: return
            val module = activity.get<ActionModule>()
            // Each preset value is computed from the parameters plus the extras added so far, e.g.
            // names "presetKeys/a", "x", "presetKeys/b" add a then b, and b's computation already
            // sees a while "x" is skipped.
            names.filter { it.startsWith("presetKeys/") }.forEach {
                extraParameters.add(KeyValuePair(it, module.presetValue(it, parameters + extraParameters)))
            }
        }
    }
}
