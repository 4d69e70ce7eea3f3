package listeners

import android.view.View
import android.view.ViewTreeObserver
import hostactivity.ElementsScreenCallback

/**
 * Raises [view] (an element's footer) by [elevationDp] once it has been laid out, above the content
 * of [element] that scrolls beneath it; then stops listening.
 */
class GlobalLayoutListener(
    private val view: View,
    private val element: ElementsScreenCallback,
    private val elevationDp: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.elevation = elevationDp * view.resources.displayMetrics.density
    }
}
