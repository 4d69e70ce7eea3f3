package viewtree

import android.view.View
import android.view.ViewTreeObserver
import hr.telleza.android.core.ui.prelogin.activation.NewActivationScanFragment

/**
 * Once the QR scan screen ([root]) is laid out ([kind] 7), its collapsed code entry sheet shows the arrow and the
 * subtitle above the camera preview; then it stops listening.
 */
class GlobalLayoutListener(
    private val root: View,
    private val fragment: NewActivationScanFragment,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.bottomSheetBehavior.peekHeight = fragment.binding.subtitle.bottom
    }
}
