package hr.telleza.android.core.ui.lbs.viewmodel

import android.location.Location
import sorting.PoiSorter

/**
 * Called when the location changes: passes the current POIs, ordered against the new location,
 * to [LbsViewModel.updatePois].
 */
class LocationPoisUpdate(
    private val viewModel: LbsViewModel,
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // The list is read at call time and ordered against the new location, not the stored one.
        val current = viewModel.pois.value
        viewModel.updatePois(PoiSorter.sortByDistance(current, location))
    }
}
