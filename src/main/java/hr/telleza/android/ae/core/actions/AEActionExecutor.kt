package hr.telleza.android.ae.core.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import gd.Failure
import gd.PinSuccessResponse
import hostactivity.ActivityHost
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.adaptive.elements.input.AEBBANInputTextView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputListSelectorView
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.ActionDelayed
import hr.telleza.services.ae.core.android.model.ActionError
import hr.telleza.services.ae.core.android.model.ActionInitiatePhone
import hr.telleza.services.ae.core.android.model.ActionInitiateSMS
import hr.telleza.services.ae.core.android.model.ActionMaps
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.ActionNext
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.ActionReset
import hr.telleza.services.ae.core.android.model.ActionSetValues
import hr.telleza.services.ae.core.android.model.ActionURI
import hr.telleza.services.ae.core.android.model.ActionURL
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.launch
import modules.ActionModule
import org.koin.android.ext.android.get
import scopes.KoinScopes

/**
 * Runs the core AE actions: requests to the AE gateway (navigate → screen manager, proxy → the next action,
 * silent), back, links, phone/SMS/maps intents, delayed actions, errors, and the values set, reset and next screen of
 * the screen that raised them. Host-independent actions go through
 * [executeAction]; on the AE host [executeAdaptiveAction] runs first.
 */
open class AEActionExecutor(val adaptiveProvider: ActionModule) {

    /** Runs [action] raised in [activity]; follow-up actions go to [handler]. */
    fun execute(activity: AppCompatActivity, handler: ActionHandler, action: ActionAbstract) {
        if (activity is ActivityHost) executeAdaptiveAction(activity, handler, action) else executeAction(activity, handler, action)
    }

    open fun executeAction(activity: AppCompatActivity, handler: ActionHandler, action: ActionAbstract) {
        val type = action.type
        when {
            action is ActionRequest -> request(activity, handler, action)
            action is ActionBack -> activity.finish()
            action is ActionURL -> startView(activity, Uri.parse(action.url))
            action is ActionURI -> startView(activity, Uri.parse(action.uri))
            action is ActionInitiatePhone -> activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.phone}")))
            action is ActionInitiateSMS -> activity.startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${action.phone.orEmpty()}")).putExtra("sms_body", action.message)
            )
            action is ActionMaps -> startView(
                activity, Uri.parse("geo:${action.lat},${action.lon}?q=${action.lat},${action.lon}(${Uri.encode(action.extra.orEmpty())})")
            )
            action is ActionDelayed -> Handler(Looper.getMainLooper()).postDelayed({ handler.handleAction(action.delayedAction) }, action.delay)
            action is ActionError -> showError(activity, action.errorInfo.message)
            type == "ActionQuit" || type == "ActionCloseApplication" -> activity.finishAffinity()
            action is ActionSetValues -> action.data.forEach { setValue(handler, it) }
            action is ActionReset -> action.values?.forEach { pair -> (setValue(handler, pair) as? InteractiveElement)?.let(KoinScopes::resetState) }
            action is ActionNext -> next(activity, action)
        }
    }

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
        val method = when {
            type.startsWith("ActionNavigate") -> "getScreenManager" + type.removePrefix("ActionNavigate")
            type.startsWith("ActionProxy") -> "getAction" + type.removePrefix("ActionProxy")
            type.startsWith("ActionSilent") -> "silentAction" + type.removePrefix("ActionSilent")
            else -> return
        }
        // An inline screen manager opens without a call.
        if (action is ActionNavigate && action.screenManager != null) {
            (activity as? ActivityHost)?.loading = false
            return openScreen(activity, action.screenManager!!, action)
        }
        val parameters = KeyValueList()
        val extraParameters = KeyValueList()
        populateKeyValues(parameters, extraParameters, activity, action)
        activity.lifecycleScope.launch {
            val result = adaptiveProvider.call(method, action.tag, parameters + extraParameters, this).await()
            (activity as? ActivityHost)?.loading = false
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

    /** Puts [pair]'s value in the element under its key on [handler]'s screen, as that kind of element takes a value. */
    private fun setValue(handler: ActionHandler, pair: KeyValuePair) = (handler as? AEScreenFragment)?.getElementState(pair.key)?.also {
        when (it) {
            is AEInteractiveValueAbstractView<*, *> -> it.setValue(pair.value)
            is AEInputListSelectorView -> it.viewModel.selection.update(pair)
            is AEBBANInputTextView -> it.viewModel.setValueEvent.update(pair)
        }
    }

    /** Fetches the screen manager [action] names and shows it in the host (on top of the current screen with stackScreens). */
    private fun next(activity: AppCompatActivity, action: ActionNext) = activity.lifecycleScope.launch {
        when (val result = adaptiveProvider.call("getScreenManager", action.tag.orEmpty(), emptyList(), this).await()) {
            is PinSuccessResponse -> (result.value as? AEScreenManager)?.let {
                (activity as? ActivityHost)?.showScreens(it, null, action.flag) ?: openScreen(activity, it, null)
            }
            is Failure -> showError(activity, result.exception.message)
            else -> Unit
        }
    }

    private fun openScreen(activity: Activity, screenManager: AEScreenManager, action: ActionNavigate?) {
        activity.startActivity(adaptiveProvider.screenIntent(activity, screenManager, action))
    }

    private fun startView(activity: Activity, uri: Uri) = activity.startActivity(Intent(Intent.ACTION_VIEW, uri))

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
            action.parameters?.let { parameters.addAll(it) }
            if (action.shouldAggregateData) {
                (activity as? ActivityHost)?.currentScreen?.let { parameters.addAll(it.collectData()) }
            }
            val names = action.names ?: return
            val module = activity.get<ActionModule>()
            names.filter { it.startsWith("presetKeys/") }.forEach {
                extraParameters.add(KeyValuePair(it, module.presetValue(it, parameters + extraParameters)))
            }
        }
    }
}
