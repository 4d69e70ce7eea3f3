package poi.registry

import android.view.View
import android.view.ViewTreeObserver
import hr.telleza.android.core.ui.lbs.LBSActivity

/**
 * Waits for the bottom sheet's collapsed part to be laid out with a new POI, then lets the sheet peek at its height.
 * [mode] is the PoiItemRunnable path that registered it (2: shown from the map, 3: chosen in the list).
 */
class CollapsedViewListener(
    private val view: View,
    private val activity: LBSActivity,
    val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.setPeekHeight(view.height)
    }
}
