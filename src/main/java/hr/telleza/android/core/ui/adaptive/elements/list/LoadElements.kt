/*
 * Fetches the next page for a list adapter and merges it in. Request parameters are gathered in
 * this order: the adapter's fetch parameters, the screen's pinned filters, the other filters,
 * screen parameters, pagination key-values, then the adapter's key-values. A success response
 * appends its elements, copies the pagination fields back into the adapter and notifies the
 * RecyclerView. Any other result is ignored.
 */
package hr.telleza.android.core.ui.adaptive.elements.list

import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.services.ae.core.android.AEFetchService
import hr.telleza.services.ae.core.android.model.LEPagination
import kotlinx.coroutines.Deferred
import gd.FetchResult
import gd.PinSuccessResponse

/**
 * Fetches the next page of list elements for [listAdapter] and appends them to it.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun loadElements(listAdapter: LEListAdapter, app: CoreUiApplication) {
    // Without fetch data this is a no-op.
    val fetchDataObj = listAdapter.fetchData ?: return

    // Cancelling the earlier request means only the newest fetch is awaited.
    listAdapter.fetchDeferred?.cancel()
    val tag = fetchDataObj.tag
    // The offset is the number of rows already loaded; with 20 rows the next page is requested
    // from offset 20.
    val offset = listAdapter.elements.size
    val fetchParams = KeyValueList(listAdapter.fetchData?.parameters ?: arrayListOf())
    val screen = listAdapter.screen
    // The screen must be both an AEScreenBaseFragment and an AEScreenFragment, or these casts
    // throw.
    fetchParams.addAll((screen as AEScreenBaseFragment<*, *>).filterData().pinned)
    fetchParams.addAll(screen.filterData().filters)
    fetchParams.addAll((screen as AEScreenFragment).screenParameters())
    fetchParams.addAll(listAdapter.pagination?.keyValuePairs ?: listOf())
    fetchParams.addAll(listAdapter.keyValueList)

    val deferred = AEFetchService.fetchElements(
        app,
        tag,
        offset,
        listAdapter.elementId,
        fetchParams
    ).invoke() as Deferred<FetchResult>?
    listAdapter.fetchDeferred = deferred

    // The fetch service must return a Deferred here; a null one throws.
    when (val result = deferred!!.await()) {
        is PinSuccessResponse -> {
            val pagination = result.value as LEPagination?
            var insertedSize = 0
            val startIndex = listAdapter.elements.size
            if (pagination != null) {
                pagination.elements?.let {
                    insertedSize = it.size
                    synchronized(listAdapter.elements) { listAdapter.elements.addAll(it) }
                }
                // Stores a copy of all rows, which is what AEListView later saves and restores
                // from the page cache.
                listAdapter.pagination?.elements = ArrayList(listAdapter.elements)
                listAdapter.pagination?.keyValuePairs = pagination.keyValuePairs
                listAdapter.pagination?.hasMore = pagination.hasMore
                pagination.action?.let { listAdapter.screen.handleAction(it) }
            } else {
                listAdapter.pagination?.hasMore = false
            }
            // An empty page that reports more triggers another refresh. Otherwise an empty page
            // refreshes the single row at startIndex, and a page of 10 after 20 rows inserts
            // positions 20 to 29.
            if (insertedSize == 0 && pagination?.hasMore == true) {
                LEListAdapter.refresh(listAdapter)
            } else {
                val size = if (insertedSize == 0) 1 else insertedSize
                if (insertedSize == 0) {
                    listAdapter.notifyItemRangeChanged(startIndex, size, null)
                } else {
                    listAdapter.notifyItemRangeInserted(startIndex, size)
                }
            }
        }

        else -> {}
    }
}
