package hr.telleza.android.core.ui.prelogin

import common.ConsentDialogs

/**
 * Creates the progress indicator of the prelogin screen.
 */
internal class BasePreloginActivityProgress2(private val activity: BasePreloginActivity) : () -> Any? {

    /**
     * Returns the created progress as Any?, so callers must cast it.
     */
    override fun invoke(): Any? = ConsentDialogs.createProgressDialog(activity)
}
