/*
 * Keeps loginType and the optional request so that each later invocation calls the activity's
 * startLogin with exactly those values.
 */
package hr.telleza.android.core.ui.prelogin

import hr.telleza.android.core.ui.mtoken.AuthenticationRequest

internal class BasePreloginActivityStartLoginProcess1(private val activity: BasePreloginActivity, private val loginType: LoginType, private val request: AuthenticationRequest?) : () -> Unit {

    override fun invoke() {
        activity.startLogin(loginType, request)
    }
}
