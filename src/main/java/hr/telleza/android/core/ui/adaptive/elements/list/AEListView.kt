/*
 * Shows a server-described list in a RecyclerView and keeps it in step with the view model, the
 * search widget and the app bar. start() builds the adapter, layout manager, decoration and paging
 * listener, then subscribes to the view model's LiveData. A new search query saves the current
 * rows in the adapter's page cache under the old key, then either restores the entry for the new
 * key or fetches again. elementsData replaces the request key-values and reloads, while
 * filterQuery only filters rows on the client. The element-edit methods hand off to the adapter,
 * so they need start() to have run first, because listAdapter is lateinit.
 */
package hr.telleza.android.core.ui.adaptive.elements.list

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import app.binding.ListLayoutBinding
import app.ui.helpers.AdaptiveElementHelper
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveAbstractView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.widget.ParallaxSearchView
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.android.model.ListElement
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import listcache.PageCacheEntry
import viewmodels.AEListViewModel
import searchable.ListElementsView
import listsupport.ListItemDecoration
import listsupport.LoadMoreListener
import listsupport.ScrollTask
import presenters.AEPresenter
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hostactivity.ElementsScreenCallback
import element.AEElementState

class AEListView(
    screen: AEScreen,
    model: AEList,
) : AEInteractiveAbstractView<AEList, AEListViewModel>(screen, model), ListElementsView,
    ElementsScreenCallback, AEPresenter {

    /**
     * Inflated during construction, so the layout and its recyclerView and container exist before
     * start() wires them.
     */
    private val listBinding = inflateBinding(R.layout.element_ae_list) as ListLayoutBinding

    // Resolved from the screen's own scope when it has one, otherwise from the root scope.
    @OptIn(KoinInternalApi::class)
    override val viewModel: AEListViewModel by run {
        val parameters = { parametersOf(this.screen, this.model) }
        // The scope is chosen once, when the property is initialized, but the view model is only
        // fetched on first access. If the screen is not a ComponentCallbacks and Koin has not
        // started, construction throws.
        val scope = if (screen is ComponentCallbacks) {
            screen.getKoinScope()
        } else {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koin.scopeRegistry.rootScope
        }
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get<AEListViewModel>(AEListViewModel::class, null, parameters)
        }
    }

    /**
     * The view model itself serves as the element's presenter state.
     */
    override fun getPresenter(): AEElementState = viewModel

    override fun getBinding(): ViewDataBinding = listBinding

    /**
     * Reads listAdapter each time it is called rather than when captured, so the view model can
     * get this before the adapter exists. Calling it before start() throws because the adapter is
     * still uninitialized.
     */
    private val listDataSupplier: () -> KeyValueList = { listAdapter.keyValueList }

    private lateinit var listAdapter: LEListAdapter

    var searchWidget: ParallaxSearchView? = null
    var appBar: AppBarLayout? = null

    private lateinit var loadMoreListener: LoadMoreListener

    /**
     * The query listener is detached while the query is cleared, so the submit triggered by
     * setQuery(null, true) does not reach the widget. The widget itself is then reattached as the
     * listener, and the keyboard is hidden for whichever view holds focus.
     */
    fun clearSearch() {
        searchWidget?.let {
            val searchView = it.searchView
            searchView?.let { view ->
                view.setOnQueryTextListener(null)
                view.setQuery(null, true)
                view.setOnQueryTextListener(it)
            }
            searchView?.clearFocus()
            val activity = it.screen.activity
            activity?.window?.currentFocus?.let { currentFocusedView ->
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    currentFocusedView.windowToken,
                    0
                )
            }
        }
    }

    /**
     * The adapter must be assigned before any observer below is registered, because every observer
     * reads listAdapter.
     */
    override fun start() {
        super.start()
        model.let { model ->
            listAdapter = LEListAdapter(
                screen,
                model.elementId,
                model.tag,
                model.parameters,
                model.target
            )
            // The search widget is marked as filtering only while the filtered result is
            // non-empty.
            listAdapter.onFilterResult = { keyValueList ->
                searchWidget?.filterActive = keyValueList.isNotEmpty()
            }
            viewModel.listDataSupplier = listDataSupplier
            val linearLayoutManager = LinearLayoutManager(screen.context)
            loadMoreListener = LoadMoreListener(linearLayoutManager, this)
            listBinding.recyclerView.apply {
                layoutManager = linearLayoutManager
                addItemDecoration(ListItemDecoration(screen))
                adapter = listAdapter
                addOnScrollListener(loadMoreListener)
                // With no item animator, range updates and full refreshes show up without
                // animation.
                itemAnimator = null
            }
            // Without loadOnStart, nothing is fetched until a query or elementsData emission
            // arrives.
            if (model.loadOnStart) {
                LEListAdapter.refresh(listAdapter)
            }

            // Optional search content is built as its own element and placed in the container,
            // whose visibility visibleState controls.
            model.searchData?.content?.let {
                (screen as AEScreenFragment).elementFactory()
                AdaptiveElementHelper.elementCreator.createElementView(screen, it).let { elementView ->
                    listBinding.container.addView(elementView.view)
                    elementView.start()
                }
            }


            viewModel.searchQuery.observe(screen) {
                // Any query change restarts paging from page 1; the search widget keeps the query typed.
                loadMoreListener.currentPage = 1
                // A null query only shows the loading state and sends no request.
                if (it == null) {
                    listAdapter.setLoading(true)
                } else {
                    // Only a non-empty list is saved. It goes under the previous cacheKey, which
                    // is still set at this point because the new key is assigned further down.
                    // Without pagination, hasMore defaults to true, so a restored page can still
                    // load more.
                    if (listAdapter.elements.size > 0) {
                        val existingPagination = listAdapter.pagination

                        val tempPagination = LEPagination(
                            elements = existingPagination?.elements,
                            hasMore = existingPagination?.hasMore ?: true,
                            keyValuePairs = existingPagination?.keyValuePairs,
                            action = existingPagination?.action,
                        )
                        val pageCacheEntry = PageCacheEntry(
                            listAdapter.elements,
                            tempPagination,
                            listAdapter.keyValueList
                        )
                        listAdapter.cacheKey?.let { cacheKey ->
                            listAdapter.pageCache?.put(cacheKey, pageCacheEntry)
                        }
                    }

                    // Old key-value filters must not leak into the request for the new key, which goes under the list's key.
                    listAdapter.keyValueList = KeyValueList(listOf(KeyValuePair(key, it)))
                    listAdapter.cacheKey = it
                    // Pagination is reset before the lookup, so a cache miss starts from the first
                    // page.
                    listAdapter.resetPagination()
                    val cacheKey = listAdapter.cacheKey
                    val pageCache = listAdapter.pageCache
                    val cacheEntry = if (cacheKey != null && pageCache != null) {
                        pageCache[cacheKey]
                    } else {
                        null
                    }
                    var usedCache = false
                    // On a hit, in-flight loads are cancelled so a late response cannot append to
                    // the restored rows. If the cached pagination has no elements, the code falls
                    // through to a normal refresh.
                    if (cacheEntry != null) {
                        listAdapter.loadJob?.cancel()
                        listAdapter.fetchDeferred?.cancel()
                        listAdapter.pagination = cacheEntry.pagination
                        listAdapter.keyValueList = cacheEntry.keyValueList

                        val cachedElements = listAdapter.pagination?.elements
                        if (cachedElements != null) {
                            listAdapter.setElements(cachedElements.toMutableList())
                            listAdapter.notifyDataSetChanged()
                            usedCache = true
                        }
                    }
                    if (!usedCache) {
                        LEListAdapter.refresh(listAdapter)
                    }
                }
                // Posted so the scroll runs after the adapter changes above have been laid out.
                listBinding.recyclerView.post(ScrollTask(this))
            }

            // Emitted key-values replace the current ones, the loading state is cleared and the
            // list is fetched again.
            viewModel.elementsData.observe(screen) {
                listAdapter.keyValueList = it
                listAdapter.setLoading(false)
                LEListAdapter.refresh(listAdapter)
            }

            viewModel.appBarExpanded.observe(screen) { isExpanded ->
                appBar?.setExpanded(isExpanded)
            }

            viewModel.filterQuery.observe(screen) {
                // Filters the adapter's rows on the client without a new request.
                listAdapter.filter.filter(it)
            }

            listAdapter.visibleState.observe(screen) { visible ->
                listBinding.container.visibility = when (visible) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }

            listAdapter.actionState.observe(screen) {
                // Actions raised by list items are handled by the screen.
                screen.handleAction(it)
            }

        }
    }

    override fun appendElements(listElements: List<ListElement>, notifyChange: Boolean) {
        listAdapter.appendElements(listElements, notifyChange)
    }

    override fun insertAfter(
        listElements: List<ListElement>,
        anchorElementId: String,
        notifyChange: Boolean
    ) {
        listAdapter.insertAfter(listElements, anchorElementId, notifyChange)
    }

    override fun removeElements(elementIds: List<String?>) {
        listAdapter.removeElements(elementIds)
    }

    override fun updateElements(elements: List<ListElement>) {
        listAdapter.updateElements(elements)
    }

}
