package runnable

import hr.telleza.android.core.ui.prelogin.BasePreloginActivity
import hr.telleza.android.core.ui.prelogin.LoginType

/**
 * Goes on with the prelogin's login on the UI thread once biometrics were checked (kind 2): the login dialog
 * opens, its keypad offering the biometrics key while biometric login is on.
 */
class ActivityRunnable(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: BasePreloginActivity,
    private val loginType: LoginType,
) : Runnable {
    override fun run() = activity.startPinLogin(loginType, false)
}
