/*
 * Hands every ActivationResult it receives straight to the activity's handleLoginResult, adding
 * nothing of its own.
 */
package hr.telleza.android.core.ui.prelogin

import result.ActivationResult

internal class BasePreloginActivityStartPinLogin1(private val activity: BasePreloginActivity) : (ActivationResult) -> Unit {

    override fun invoke(loginResult: ActivationResult) {
        activity.handleLoginResult(loginResult)
    }
}
