package hr.telleza.android.core.ui.utils

import android.app.Activity
import android.content.Context
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import rs.telleza.android.ae.adriatic.R

/** UI helpers of the application (a Koin single). */
class UiHelper(private val app: CoreUiApplication) {

    /** The error as the client's exception (a service error as it is, anything else as a general error). */
    @Suppress("UNUSED_PARAMETER")
    fun toClientException(error: Throwable, context: Context): SMAPClientException =
        error as? SMAPClientException ?: SMAPClientException(1001, error.message, error)

    /** Shows a service error through [ErrorHandler]. */
    fun handleError(activity: Activity, error: SMAPClientException, onClose: (() -> Unit)?) =
        ErrorHandler(app).handle(activity, error, onClose)

    /**
     * Shows an error of a screen's call: no network (1002) gets the no-connection dialog, a locked
     * token ends the session, any other error is shown by the screen's own [showDialog].
     */
    fun showError(activity: Activity, error: SMAPClientException, showDialog: () -> Unit) {
        when {
            error.code == 1002 -> DialogUtils.showNoConnectionDialog(activity)
            ErrorCodeUtils.isLockedOut(error.code) -> app.startLoginActivity(activity, error.code)
            else -> showDialog()
        }
    }

    /** What an error dialog shows: the error's [message]. */
    class ErrorInfo(val message: String)

    companion object {
        /** The error's own message, else the generic one. */
        fun getErrorInfo(error: SMAPClientException, context: Context) =
            ErrorInfo(error.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common__lbl_error))
    }
}
