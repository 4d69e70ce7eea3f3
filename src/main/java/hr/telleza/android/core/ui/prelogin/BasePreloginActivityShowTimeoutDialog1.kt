package hr.telleza.android.core.ui.prelogin

/**
 * Restarts the login process from the timeout dialog.
 */
internal class BasePreloginActivityShowTimeoutDialog1(private val activity: BasePreloginActivity) : () -> Unit {

    override fun invoke() {
        // Takes no arguments, so the dialog's choice never reaches startLoginProcess.
        activity.startLoginProcess()
    }
}
