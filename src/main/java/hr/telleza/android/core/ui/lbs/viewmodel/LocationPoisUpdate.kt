package hr.telleza.android.core.ui.lbs.viewmodel

import android.location.Location
import sorting.PoiSorter

/**
 * Called when the location changes: passes the current POIs, ordered against the new location,
 * to [LBSActivityViewModel.updatePois].
 */
class LocationPoisUpdate(
    private val viewModel: LBSActivityViewModel,
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // The list is read at call time and ordered against the new location, not the stored one.
        val current = viewModel.pois.g()
        viewModel.updatePois(PoiSorter.sortByDistance(current, location))
    }
}
