package hr.telleza.android.core.ui.lbs.viewmodel

import androidx.lifecycle.g0_2
import model.PoiItem
import queries.PoiItemsCallable
import roomdata.SqlQuery

/**
 * Emits the POIs stored in the local database as a source,
 * then calls [LBSActivityViewModel.loadPoisFromDb].
 */
class PoiDbListTask(
    private val collector: g0_2<List<PoiItem>>,
    private val viewModel: LBSActivityViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val poiDao = viewModel.database.daos().poiDao()
        val query = SqlQuery.of("SELECT * FROM poi_items")
        // The LiveData watches poi_items, so writes to that table re-run the query and emit again.
        val items = poiDao.database.tracker.createLiveData(
            arrayOf("poi_items"),
            PoiItemsCallable(8, poiDao, query),
        )
        collector.b(items)
        // Runs only after the source is attached to the collector.
        viewModel.loadPoisFromDb()
    }
}
