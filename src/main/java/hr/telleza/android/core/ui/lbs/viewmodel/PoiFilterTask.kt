package hr.telleza.android.core.ui.lbs.viewmodel

import comparators.PoiComparator
import hr.telleza.android.core.ui.lbs.POIItemStatus
import model.PoiItem
import poi.registry.PoiOpeningHours

/**
 * Filters and sorts POIs by selected service codes and open-only flag,
 * then emits the result to [LbsViewModel.filteredPois].
 */
class PoiFilterTask(
    private val viewModel: LbsViewModel,
    private val pois: List<PoiItem>?,
    private val serviceCodes: List<String>?,
    private val openOnly: Boolean?,
) : () -> Unit {
    override fun invoke() {
        // A null POI list emits null, not an empty list.
        viewModel.filteredPois.postValue(pois?.filter { poi ->
            PoiOpeningHours.parseStatus(poi.opening_hours)
            val codes = serviceCodes
            // A null or empty selection matches no POI.
            !codes.isNullOrEmpty() && poi.codes.any { it in codes }
        }?.filter { poi ->
            openOnly != true || poi.status() == POIItemStatus.OPEN
        }?.sortedWith(PoiComparator(1 shl 2)))
    }
}
