/*
 * Wraps the poi_items table in a LiveData and feeds it to the given collector, then triggers a
 * database load through the view model.
 */
package hr.telleza.android.core.ui.lbs.viewmodel

import androidx.lifecycle.LiveDataScope
import model.PoiItem
import queries.PoiItemsCallable
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Emits the POIs stored in the local database as a source,
 * then calls [LbsViewModel.loadPoisFromDb].
 */
class PoiDbListTask(
    private val collector: LiveDataScope<List<PoiItem>>,
    private val viewModel: LbsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val poiDao = viewModel.database.daos().poiDao()
        val query = SimpleSQLiteQuery("SELECT * FROM poi_items")
        // Listing poi_items makes Room's invalidation tracker re-run the callable whenever that
        // table changes, so the emitted list refreshes itself.
        val items = poiDao.database.invalidationTracker.createLiveData(
            arrayOf("poi_items"),
            PoiItemsCallable(8, poiDao, query),
        )
        // emitSource replaces any source this scope added earlier.
        collector.emitSource(items)
        viewModel.loadPoisFromDb()
    }
}
