/*
 * Takes the result as a Number, so null or non-numbers throw; only when BiometricUtils reports
 * success does it post ActivityRunnable(2, activity, loginType) to the UI thread.
 */
package hr.telleza.android.core.ui.prelogin

import hr.telleza.android.core.ui.utils.BiometricUtils
import runnable.ActivityRunnable

internal class BasePreloginActivityStartBiometricLogin1(private val activity: BasePreloginActivity, private val loginType: LoginType) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        if (BiometricUtils.isSuccessful((it as Number).toInt())) {
            activity.runOnUiThread(ActivityRunnable(2, activity, loginType))
        }
    }
}
