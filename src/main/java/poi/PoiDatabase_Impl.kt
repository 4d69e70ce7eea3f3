package poi

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The Room implementation of [PoiDatabase] that Room.databaseBuilder loads by name: schema and invalidation tracker. */
class PoiDatabase_Impl : PoiDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS poi_items (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, category TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, address TEXT, opening_hours TEXT NOT NULL, codes TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS services (code TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, category TEXT NOT NULL)")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}

            // Room's tracker needs its own table on each open, so that writes re-run the watching queries; it watches
            // only while the database counts as open (mDatabase set), as the generated onOpen does.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "poi_items", "services")

    override fun clearAllTables() = runInTransaction {
        openHelper.writableDatabase.execSQL("DELETE FROM poi_items")
        openHelper.writableDatabase.execSQL("DELETE FROM services")
    }
}
