/*
 * Passes the success response's value and a null second argument to the callback.
 */
package hr.telleza.android.core.ui.adaptive.actions

import gd.FetchResult as PinResponse
import gd.PinSuccessResponse

internal fun authenticationSucceededCallback(callback: (Any?, Any?) -> Any?, result: PinResponse) {
	callback((result as PinSuccessResponse).value, null)
}
