package queries

import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.Callable
import model.PoiItem
import poi.PoiDao

/** The POI query Room re-runs when `poi_items` changes. [id] is the merged case (8). */
class PoiItemsCallable(private val id: Int, private val dao: PoiDao, private val query: SupportSQLiteQuery) :
    Callable<List<PoiItem>> {
    override fun call(): List<PoiItem> = dao.list(query)
}
