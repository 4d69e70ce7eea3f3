package model

import hr.telleza.android.core.ui.lbs.POIItemStatus
import net.sharewire.googlemapsclustering.ClusterItem
import poi.registry.PoiOpeningHours

/**
 * A branch or ATM, one row of the table `poi_items`. [codes] are the codes of the services it offers,
 * [opening_hours] its schedule as PoiOpeningHours reads it.
 */
class PoiItem(
    val id: String,
    val name: String,
    val category: String,
    override var latitude: Double,
    override var longitude: Double,
    val address: String?,
    val opening_hours: String,
    val codes: List<String>,
) : ClusterItem {
    /** Metres from the location the list was last sorted against. */
    var distance: Float = Float.MAX_VALUE

    /** The status last evaluated for these opening hours (see calculatePoiStatus), else evaluated now. */
    fun status(): POIItemStatus = PoiOpeningHours.statusCache[opening_hours] ?: PoiOpeningHours.parseStatus(opening_hours)
}
