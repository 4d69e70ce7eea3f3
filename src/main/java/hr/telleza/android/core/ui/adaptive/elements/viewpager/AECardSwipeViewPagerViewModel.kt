/*
 * Backs a swipeable card pager: it keeps the selected page id as the element's value, groups pages
 * that share a legalText so one pager position can stand for a whole group, and turns a position
 * into a page selection. initialize() has to run first, because it fills pageGroups.pagesByGroup,
 * which both selectPage and the pageIndex lookup read. Scroll listeners receive this view model
 * and feed positions back through selectPage and currentPage. collectData adds the current page's
 * details to the data sent with the screen.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.CardViewPage
import app.util.ObservableData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.android.model.KeyValuePair
import productpicker.PageGroupAdapter

class AECardSwipeViewPagerViewModel(
    private val screen: AEScreen,
    override val model: AECardSwipeViewPager
) : AEInteractiveValueViewModel(screen, model) {

    val pageGroups = PageGroupAdapter(screen)

    /** The element's value under its key, each time it changes. */
    val pageKeyChanges: LiveData<KeyValuePair> = value.map { KeyValuePair(key, it) }
    /**
     * Position of the preselected page in model.pages, or 0 when nothing is preselected; an id
     * that is not found gives -1, which collectData tolerates through getOrNull.
     */
    var currentPage: Int = model.selectedPageId?.let { selectedPageId -> model.pages.indexOfFirst { it.id == selectedPageId } } ?: 0

    val enabled: Boolean = true

    override fun isEnabled() = enabled

    val idleState = ObservableData<Boolean>()

    val selectedPage = ObservableData<Int>()

    val onPageScrollStateChanged: (Int) -> Unit = PageScrollStateChangedListener(this, screen)

    val onPageScrolled: (Int, Float) -> Unit = PageScrolledListener(this, screen)

    var scrollOffset : Float = 0f

    var settleOffset : Int = 0

    override fun initialize() {
        setValue(model.value)
        //group pages
        val grouped = model.pages.groupBy { it.legalText }.mapValues { it.value }
        pageGroups.pagesByGroup = grouped

        val pageIndex = with (model) {
            when {
                selectedPageId != null -> when {
                    // With groups, the pager position is the group's index: selecting C in the
                    // example above gives 0.
                    pageGroups.hasGroupedPages() -> pageGroups.pagesByGroup.values.indexOfFirst {
                        it.any {
                            it.id == selectedPageId
                        }
                    }
                    else -> {
                        model.pages.indexOfFirst {
                            selectedPageId == it.id
                        }
                    }
                }
                else -> 0
            }
        }

        selectPage(pageIndex)
    }

    fun selectPage(index: Int) {
        // -1 comes from an id lookup that found nothing, and it leaves the selection unchanged.
        if (index == -1) return
        val isGrouped = pageGroups.hasGroupedPages()
        if (isGrouped) {
            val pagesList = pageGroups.pagesByGroup.values.toList()
            val activeGroup: List<CardViewPage> = if (index in 0..pagesList.lastIndex) pagesList[index] else emptyList()
            // Within the group, the page that already holds the value wins; otherwise the group's
            // first page is used.
            activeGroup.firstOrNull { it.id == getValue() } ?: activeGroup.first()
        } else {
            model.pages.getOrNull(index)
        }?.apply {
            // Selecting a page sets its id as the value, runs its primary action and sends one
            // analytics event per details entry.
            this@AECardSwipeViewPagerViewModel.setValue(id)
            primaryAction?.let { screen.performAction(it) }

            details?.forEach { pair ->
                details?.also {
                    screen.analytics.tracker.trackEvent(pair.key, pair.value, null)
                }
            }
            if (isGrouped) pageGroups.selectPage(id)
        }
        // grouped pages report their selection through the page group adapter only
        if (!isGrouped) selectedPage.setValue(index)
    }

    fun propagateValue(send: Boolean, args: Array<out String>) {
        if (isVisible()) {
            screen.analytics.tracker.trackEvent(model.getActionName(), getValue(), args)
        }
    }

    override fun collectData(data: KeyValueList): KeyValueList {
        // currentPage may match no page in model.pages. Its details are added before the base class adds its
        // own data.
        model.pages.getOrNull(currentPage)?.details?.also(data::addAll)
        super.collectData(data)
        return data
    }
}
