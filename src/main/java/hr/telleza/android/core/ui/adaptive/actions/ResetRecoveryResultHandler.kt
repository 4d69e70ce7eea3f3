package hr.telleza.android.core.ui.adaptive.actions

import android.app.Activity
import android.content.Intent

import app.auth.crypto.AppUtils
import hostactivity.ActivityHost
import hr.telleza.services.ae.core.android.model.ActionAbstract
import rs.telleza.android.ae.adriatic.R

/**
 * A callback that executes when the activity that reset the recovery is finished.
 * If the reset was successful this call executes the provided [ActionAbstract]
 */
class ResetRecoveryResultHandler(private val host: ActivityHost):
    Function3<Int, Int, Intent?, Unit> {
    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 3513 is handled. Cancellation and other
        // requests do nothing.
        if(requestCode == 3513 &&
            resultCode  == Activity.RESULT_OK){
            val action = data?.getParcelableExtra<ActionAbstract>("extra_action")
            // The snackbar is shown before the optional follow-up action runs.
            AppUtils.makeSnackbarWithDuration(
                host,
                host.getString(R.string.settings__lbl_reset_recovery_code_success_msg),
                R.drawable.ic_toast_checked,
                R.color.snackbarOKColor
            ).show()
            action?.let {
                host.handleAction(it)
            }
        }
    }
}
