/*
 * Tracks which page of a swipe view pager is selected and passes value propagation and data
 * collection on to the page view models that pagesProvider returns. initialize selects page 0, and
 * onPageSelected keeps selectedPageIndex and pageState in step. Until pagesProvider is replaced,
 * there are no children to reach.
 */
package hr.telleza.android.core.ui.adaptive.elements

import app.util.ObservableData
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AESwipeViewPager
import hr.telleza.android.ae.core.elements.InteractiveElement
import viewmodels.ScreenElementViewModel

internal class SwipeViewPagerViewModel(
    screen: AEScreen,
    model: AESwipeViewPager
) : ScreenElementViewModel(screen, model) {

    var selectedPageIndex: Int = 0

    val enabled: Boolean = true

    override fun isEnabled() = enabled

    val pageState: ObservableData<Int> = ObservableData<Int>()

    override fun initialize() {
        super.initialize()
        onPageSelected(0)
    }

    val onPageSelected: (T: Int) -> Unit = { position ->
        selectedPageIndex = position
        pageState.value = position
    }

    var pagesProvider: () -> List<ScreenElementViewModel> = { emptyList() }

    /**
     * Does nothing while the element is hidden. Otherwise it publishes this element's value under
     * the model key on the VALUE channel with a copy of the arguments, then forwards to
     * interactive children and always asks them to propagate further.
     */
    override fun propagateValue(propagateToChildren: Boolean, value: Array<out String>) {
        if (isVisible) {
            (model as AESwipeViewPager).run {
                screen.eventBus().channel("VALUE").publish(key, this@SwipeViewPagerViewModel.value, arrayOf(*value))
            }
            if (propagateToChildren) {
                for (child in pagesProvider()) {
                    if (child is InteractiveElement) {
                        child.propagateValue(true, value)
                    }
                }
            }
        }
    }

    override fun collectData(data: KeyValueList): KeyValueList {
        with(model as AESwipeViewPager) {
            // getOrNull skips the model items when the index has no page, for example index 2 with
            // two pages.
            pages.getOrNull(selectedPageIndex)?.items?.let { data.addAll(it) }
        }
        for (element in pagesProvider()) {
            if (element.isVisible) element.collectData(data)
        }
        super.collectData(data)
        return data
    }

}
