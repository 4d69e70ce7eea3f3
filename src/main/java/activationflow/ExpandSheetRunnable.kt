package activationflow

import com.google.android.material.bottomsheet.BottomSheetBehavior
import hr.telleza.android.core.ui.prelogin.activation.NewActivationScanFragment

/** Opens the QR scan screen's code entry sheet (posted after a failed activation, [kind] 0). */
class ExpandSheetRunnable(private val fragment: NewActivationScanFragment, private val kind: Int) : Runnable {

    override fun run() {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
