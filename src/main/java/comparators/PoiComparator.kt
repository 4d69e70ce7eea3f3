package comparators

import model.PoiItem

/**
 * Nearest POI first, by the distance PoiSorter last measured. [id] is the case of the merged comparator the code
 * names (4 = by distance, the only one it uses).
 */
class PoiComparator(private val id: Int) : Comparator<PoiItem> {
    override fun compare(a: PoiItem, b: PoiItem): Int = a.distance.compareTo(b.distance)
}
