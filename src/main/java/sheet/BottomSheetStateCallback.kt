package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hr.telleza.android.core.ui.prelogin.activation.NewActivationScanFragment
import rs.telleza.android.ae.adriatic.R

/**
 * The QR scan screen's code entry sheet ([kind] 4): the code entry fades in and the arrow turns as the sheet opens;
 * opened, it asks for the code.
 */
class BottomSheetStateCallback(private val fragment: NewActivationScanFragment, private val kind: Int) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.binding.codeEntryContainer.isEnabled = true
            fragment.binding.subtitle.text = fragment.getString(R.string.registration__subtitle_first_step_insert_code)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.binding.codeEntryContainer.alpha = slideOffset
        fragment.binding.arrowView.setArrowRatio(1.0f - slideOffset)
    }
}
