package hr.telleza.android.core.ui.adaptive.actions

import android.app.Activity
import android.content.Intent

import app.auth.crypto.AppUtils
import hostactivity.ActivityHost
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.model.ActionAbstract
import rs.telleza.android.ae.adriatic.R

/**
 * A callback that executes when the activity that changed the pin is finished.
 * If the change was successful, this call executes the provided [ActionAbstract] if present.
 * If not successful it also displays a message if the cause is blocked pin change.
 */
class ChangePinResultHandler(private val host: ActivityHost) :
    Function3<Int, Int, Intent?, Unit> {
    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 3513 is handled; results for other requests are ignored.
        if (requestCode == 3513) {
            var action: ActionAbstract? = null
            when {
                resultCode == Activity.RESULT_OK -> {
                    // The follow-up action is optional and is read only on success.
                    action = data?.getParcelableExtra("extra_action")
                    // The success snackbar is shown before any follow-up action runs.
                    AppUtils.makeSnackbarWithDuration(
                        host,
                        host.getString(R.string.settings__lbl_change_pin_success_msg),
                        R.drawable.ic_toast_checked,
                        R.color.snackbarOKColor
                    ).show()
                    action?.let {
                        host.handleAction(it)
                    }
                }
                // Result codes other than OK and CANCELED are ignored.
                resultCode == Activity.RESULT_CANCELED -> {
                    // The extra defaults to 0, so errorCode is null only when there is no result
                    // intent.
                    val errorCode = data?.getIntExtra("extra_error_message", 0)
                    errorCode?.let {
                        // Only error code 32 shows the blocked dialog. Other cancellations are
                        // silent.
                        if (errorCode == 32)
                            DialogUtils.showAlertDialogWithResources(host, R.string.settings__title_change_pin_blocked_pin_change,
                                R.string.settings__lbl_change_pin_blocked_pin_change_msg,
                                R.string.common__btn_ok
                            )
                    }
                }
            }
        }
    }
}
