/*
 * Keeps one POI database per PoiRegistryImpl and writes services and POIs through
 * CoroutinesRoom.execute. The true argument runs each insert in a transaction on Room's own
 * executor, off the calling coroutine's thread.
 */
package poi

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.Room
import java.util.concurrent.Callable
import model.PoiItem
import model.ServiceItem

/** The POI store: the Room database of POIs and services. */
interface PoiRegistry {
    fun daos(): PoiDatabase
    suspend fun insertServices(services: List<ServiceItem>)
    suspend fun insertPois(pois: List<PoiItem>)
}

class PoiRegistryImpl(context: Context) : PoiRegistry {
    /**
     * Building does not open the file; Room opens it on the first query or write.
     */
    private val database = Room.databaseBuilder(context, PoiDatabase::class.java, "poi_items.db").build()

    override fun daos() = database

    override suspend fun insertServices(services: List<ServiceItem>) =
        CoroutinesRoom.execute(database, true, Callable { database.services().insert(services) })

    override suspend fun insertPois(pois: List<PoiItem>) =
        CoroutinesRoom.execute(database, true, Callable { database.poiDao().insert(pois) })
}
