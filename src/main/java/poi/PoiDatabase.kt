package poi

import androidx.room.RoomDatabase

/**
 * The POI database (Room): tables `poi_items` and `services`. Room's annotation processor does not run in this build,
 * so [PoiDatabase_Impl] (what it would generate) and the DAOs are written by hand, on plain SQL with bound values.
 */
abstract class PoiDatabase : RoomDatabase() {
    fun poiDao() = PoiDao(this)
    fun services() = ServiceDao(this)
}
