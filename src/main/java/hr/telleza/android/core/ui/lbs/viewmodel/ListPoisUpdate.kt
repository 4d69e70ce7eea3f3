package hr.telleza.android.core.ui.lbs.viewmodel

import model.PoiItem
import sorting.PoiSorter

/**
 * Called when the POI list changes: passes the POIs, ordered against the current location,
 * to [LbsViewModel.updatePois].
 */
class ListPoisUpdate(
    private val viewModel: LbsViewModel,
) : (List<PoiItem>) -> Unit {
    override fun invoke(pois: List<PoiItem>) {
        // Orders the new list against the location held in the view model, not the list it
        // replaces.
        viewModel.updatePois(PoiSorter.sortByDistance(pois, viewModel.location.value))
    }
}
