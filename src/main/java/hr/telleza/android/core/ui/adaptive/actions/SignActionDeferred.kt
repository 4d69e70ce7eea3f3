/*
 * Adds the preset values that the request names to the caller's key-value list, mutating it. It
 * then builds a signed-PIN or plain action from the tag and that list, and returns the Deferred it
 * starts.
 */
package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost
import hr.telleza.services.ae.core.android.ActionFactory
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.Deferred
import presets.PresetHolder

internal fun signActionDeferred(
	action: ActionRequest,
	actionHandler: ExecutorHolder,
	data: MutableList<KeyValuePair>,
	component: ComponentHost
): Deferred<*> {
	if (action.names?.contains("presetKeys/otp") == true) data.add(
		KeyValuePair("presetKeys/otp", (actionHandler.presetHolder as PresetHolder).store.getPresetValue("presetKeys/otp", null)))
	if (action.names?.contains("presetKeys/otp/app") == true) data.add(
		KeyValuePair("presetKeys/otp/app", (actionHandler.presetHolder as PresetHolder).store.getPresetValue("presetKeys/otp/app", null)))
	// The response entry is read under the challenge key, with the data list passed to the store,
	// including any otp entries added just above.
	if (action.names?.contains("presetKeys/response") == true) data.add(
		KeyValuePair("presetKeys/response", (actionHandler.presetHolder as PresetHolder).store.getPresetValue("presetKeys/challenge", data)))

	// Only the type name ActionNavigateSignedPIN selects createSignedPin; the factory result is
	// invoked at once to obtain the Deferred.
	return if (action.typeName == "ActionNavigateSignedPIN")
		ActionFactory.createSignedPin(
			component,
			action.tag, data)()
	else
		ActionFactory.create(
			component,
			action.tag, data)()
}
