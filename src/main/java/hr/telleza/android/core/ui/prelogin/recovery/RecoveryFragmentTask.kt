/*
 * Posted to a view so that its UI work runs later on the main thread, this Runnable acts on one of
 * two recovery fragments. The actionType value decides which fragment type the task casts to.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.extensions.showKeyboard
import hr.telleza.android.core.ui.utils.DialogUtils
import rs.telleza.android.ae.adriatic.R

// 0: biometrics-blocked dialog on RecoveryDoneFragment; otherwise focuses the SMS key input
class RecoveryFragmentTask(
    val fragment: BaseNavigationFragment<*, *>,
    val actionType: Int
) : Runnable {

    override fun run() {
        when (actionType) {
            // The cast is only checked at run time: actionType 0 paired with any fragment other
            // than RecoveryDoneFragment throws ClassCastException when the task runs.
            0 -> with(fragment as RecoveryDoneFragment) {
                DialogUtils.showDialog(
                    activity = this@with.requireActivity(),
                    titleId = R.string.common__title_info,
                    messageId = R.string.common__lbl_biometrics_blocked,
                    posLabelId = R.string.common__btn_close,
                    posClickCallback = biometricsBlockedAction(this)
                )
            }

            else -> with(fragment as RecoverySMSFragment) {
                // Every non-zero actionType lands here, for example the 1 that RecoverySMSFragment
                // posts from onResume.
                binding.keyInput.run {
                    requestFocus()
                    // If the fragment has been detached, activity is null: focus is still
                    // requested, but no keyboard is shown.
                    activity?.showKeyboard()
                }
            }
        }
    }
}
