package hr.telleza.android.core.ui.utils

import android.app.Activity
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import rs.telleza.android.ae.adriatic.R

/**
 * Shows a service error: a locked token (ErrorCodeUtils.isLockedOut) ends the session and opens the
 * login screen with the code, any other error is shown with its message and [handle]'s onClose.
 */
class ErrorHandler(private val app: CoreUiApplication) {

    fun handle(activity: Activity, error: SMAPClientException, onClose: (() -> Unit)?) {
        if (ErrorCodeUtils.isLockedOut(error.code)) {
            app.startLoginActivity(activity, error.code)
            return
        }
        DialogUtils.showAlertDialog(
            activity,
            activity.getString(R.string.common__title_info),
            error.message,
            activity.getString(R.string.common__btn_close),
            null,
            onPositive = onClose,
        )
    }
}
