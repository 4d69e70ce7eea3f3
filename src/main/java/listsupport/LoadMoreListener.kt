package listsupport

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hr.telleza.android.core.ui.adaptive.elements.list.AEListView
import hr.telleza.android.core.ui.adaptive.elements.list.LEListAdapter

/**
 * Scroll listener of an [AEListView]: when the last row comes into view it asks the list's
 * adapter for the next page and counts the pages asked for.
 */
class LoadMoreListener(
    private val layoutManager: LinearLayoutManager,
    private val listView: AEListView,
) : RecyclerView.OnScrollListener() {

    var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val adapter = recyclerView.adapter as? LEListAdapter ?: return
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1 &&
            adapter.pagination?.hasMore == true && adapter.loadJob?.isActive != true
        ) {
            currentPage++
            // Scrolling down to more rows collapses the list's app bar.
            listView.appBar?.setExpanded(false)
            adapter.loadMore()
        }
    }
}
