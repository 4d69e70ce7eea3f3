/*
 * Maps rows of poi_items to PoiItem and rows of services to ServiceItem, and back again. Reads
 * take cursor columns by position, so a query's column order must match the constructor order used
 * here. Each insert runs in one transaction with one compiled statement reused for every row.
 * INSERT OR REPLACE lets a row whose primary key (id, code) is already stored overwrite the old
 * row.
 */
package poi

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import model.PoiItem
import model.ServiceItem

/** Reads and writes `poi_items`; a POI's service codes are stored comma-separated. */
class PoiDao(val database: RoomDatabase) {
    /**
     * The query must select all eight columns in table order; codes are split back into a list
     * with empty parts dropped, so an empty string gives an empty list.
     */
    fun list(query: SupportSQLiteQuery): List<PoiItem> = database.query(query).use { c ->
        val items = ArrayList<PoiItem>(c.count)
        while (c.moveToNext()) {
            items.add(PoiItem(c.getString(0), c.getString(1), c.getString(2), c.getDouble(3), c.getDouble(4),
                c.getString(5), c.getString(6), c.getString(7).split(',').filter { it.isNotEmpty() }))
        }
        items
    }

    fun insert(pois: List<PoiItem>) = database.runInTransaction {
        val statement = database.compileStatement("INSERT OR REPLACE INTO poi_items VALUES (?, ?, ?, ?, ?, ?, ?, ?)")
        statement.use { pois.forEach {
            // Drops the previous row's values before the new ones are bound.
            statement.clearBindings()
            statement.bindString(1, it.id)
            statement.bindString(2, it.name)
            statement.bindString(3, it.category)
            statement.bindDouble(4, it.latitude)
            statement.bindDouble(5, it.longitude)
            // Address is the only nullable column; a null binds SQL NULL.
            it.address?.let { address -> statement.bindString(6, address) } ?: statement.bindNull(6)
            statement.bindString(7, it.opening_hours)
            // Codes are joined with commas, so [A, B] is stored as "A,B"; a code that itself holds
            // a comma would read back as two codes.
            statement.bindString(8, it.codes.joinToString(","))
            statement.executeInsert()
        } }
    }
}

/** Reads and writes `services`. */
class ServiceDao(val database: RoomDatabase) {
    fun deleteAll() {
        database.compileStatement("DELETE FROM services").use { it.executeUpdateDelete() }
    }

    fun insert(services: List<ServiceItem>) = database.runInTransaction {
        val statement = database.compileStatement("INSERT OR REPLACE INTO services VALUES (?, ?, ?)")
        // All three columns are bound for every row, so each row fully replaces the previous row's
        // values.
        statement.use { services.forEach {
            statement.bindString(1, it.code)
            statement.bindString(2, it.name)
            statement.bindString(3, it.category)
            statement.executeInsert()
        } }
    }

    /**
     * Columns are taken by position in the order of this SELECT.
     */
    fun all(): List<ServiceItem> = database.query("SELECT code, name, category FROM services", null).use { c ->
        val items = ArrayList<ServiceItem>(c.count)
        while (c.moveToNext()) items.add(ServiceItem(c.getString(0), c.getString(1), c.getString(2)))
        items
    }
}
