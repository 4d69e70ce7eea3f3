/*
 * Shows one of two dialogs with a close button in the fragment's activity. A dialogType of 0 shows
 * the biometrics-blocked info with the fragment's view-created listener attached. Any other value
 * shows the biometrics-suspended message with no listener.
 */
package hr.telleza.android.core.ui.prelogin.activation

import hr.telleza.android.core.ui.utils.DialogUtils
import rs.telleza.android.ae.adriatic.R

class ActivationDoneRunnable(
    val fragment: NewActivationDoneFragment,
    val dialogType: Int
) : Runnable {

    override fun run() {
        if (dialogType == 0) {
            // requireActivity throws if the fragment is not attached when this runs.
            DialogUtils.show(
                fragment.requireActivity(),
                R.string.common__title_info,
                R.string.common__lbl_biometrics_blocked,
                R.string.common__btn_close,
                null,
                NewActivationDoneFragment.OnViewCreatedDialogListener(fragment),
                null,
                null
            )
        } else {
            DialogUtils.show(
                fragment.requireActivity(),
                R.string.settings__title_manage_biometrics_biometrics_suspended,
                R.string.settings__lbl_manage_biometrics_biometrics_suspended_msg,
                R.string.common__btn_close,
                null,
                null,
                null,
                null
            )
        }
    }
}
