package activationflow

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hr.telleza.android.core.ui.prelogin.activation.NewActivationScanFragment

/** The QR scan screen's code field ([kind] 1): taking the focus opens the code entry sheet. */
class FocusChangeListener(private val fragment: NewActivationScanFragment, private val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
