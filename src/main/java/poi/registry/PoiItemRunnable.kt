/*
 * Shows a POI on the LBS screen when run. It fills the bottom sheet with the item, adds a global
 * layout listener to the sheet's collapsed view, selects the POI, shows its details and moves the
 * map to it. Mode 0 passes 2 to CollapsedViewListener and shows the sheet first. Any other mode
 * passes 3, sets the sheet not expanded and shows it only after the map move.
 */
package poi.registry

import app.binding.LbsActivityBinding
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.lbs.LBSMapFragment
import model.PoiItem

class PoiItemRunnable(
    val activity: LBSActivity,
    val poiItem: PoiItem,
    val mode: Int = 0
    ) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (activity.requireBinding() as LbsActivityBinding).bottomSheet.setData(poiItem)
                (activity.requireBinding() as LbsActivityBinding).bottomSheet.getCollapsedView().run {
                    // A new listener is added on each run, and it fires after the collapsed view
                    // is laid out with the new data.
                    viewTreeObserver.addOnGlobalLayoutListener(CollapsedViewListener(this, activity, 2))
                }
                activity.setBottomSheetShown(true)
                activity.selectPoi(poiItem.id)
                activity.showPoiDetails(poiItem)
                (activity.mapFragment as LBSMapFragment).moveToPoi(poiItem)
            }
            else -> {
                (activity.requireBinding() as LbsActivityBinding).bottomSheet.setData(poiItem)
                (activity.requireBinding() as LbsActivityBinding).bottomSheet.getCollapsedView().run {
                    viewTreeObserver.addOnGlobalLayoutListener(CollapsedViewListener(this, activity, 3))
                }
                activity.setBottomSheetExpanded(false)
                activity.selectPoi(poiItem.id)
                activity.showPoiDetails(poiItem)
                (activity.mapFragment as LBSMapFragment).moveToPoi(poiItem)
                activity.setBottomSheetShown(true)
            }
        }
    }
}
