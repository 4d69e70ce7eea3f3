package sorting

import android.location.Location
import model.PoiItem

object PoiSorter {
    /** Keys of the opening-hours days, Monday first. */
    val dayKeys = arrayOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")

    /** The POIs nearest first; each gets its [PoiItem.distance] from [location]. Without a location the order stays. */
    fun sortByDistance(pois: List<PoiItem>?, location: Location?): List<PoiItem> {
        val list = pois.orEmpty()
        if (location == null) return list
        val result = FloatArray(1)
        list.forEach {
            Location.distanceBetween(location.latitude, location.longitude, it.latitude, it.longitude, result)
            it.distance = result[0]
        }
        return list.sortedBy { it.distance }
    }
}
