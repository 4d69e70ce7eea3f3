package hr.telleza.android.core.ui.adaptive.elements.viewpager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.productpicker.ProductPageAdapter
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEProductSwipeViewPager
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * View model of the product pager: its pages in a [ProductPageAdapter], the pager's scroll state, and
 * the selected page's id as the element's value.
 */
class AEProductSwipeViewPagerViewModel(screen: AEScreen, private val pager: AEProductSwipeViewPager) :
    AEInteractiveValueViewModel(screen, pager) {

    val productPageAdapter = ProductPageAdapter(screen)

    /** The element's value under its key, each time it changes. */
    val actionData: LiveData<KeyValuePair> = value.map { KeyValuePair(key, it) }

    val idleState = MutableLiveData<Boolean>()
    var pageScrollState = 0
    var currentPage = 0
    var settleOffset = 0f

    val onPageScrolled: (Int, Float) -> Unit = ProductPageScrolledCallback(this, screen)
    val onPageScrollStateChanged: (Int) -> Unit = ProductPageScrollStateChangedCallback(this, screen)

    override fun initialize() {
        super.initialize()
        with(productPageAdapter) {
            pages = pager.pages
            valueKey = key
            selectedPageId = getValue()
            if (hasGroupedPages()) pagesByGroup = pages.groupBy { it.analyticsLabel!! }
        }
    }

    /** Makes the page at [position] (in grouped mode: its group's selected or first page) the value. */
    fun selectPage(position: Int) {
        val adapter = productPageAdapter
        val page = if (adapter.hasGroupedPages()) {
            adapter.pagesByGroup.values.elementAtOrNull(position)?.let { group ->
                group.firstOrNull { it.id == adapter.selectedPageId } ?: group.first()
            }
        } else adapter.pages.getOrNull(position)
        page?.let { setValue(it.id) }
    }
}
