/*
 * Base view element for a swipeable card pager. On start it copies the model's pages and selected
 * id into the view model's page groups. It then answers each page key change in four steps: find
 * the pager index for the key, update the list selector, set the element value, and move the
 * pager. When the pager has no size yet, the move is stored in pendingPosition instead. Subclasses
 * supply the binding and must assign pager before calling super.start, because the key-change
 * observer reads it.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.extensions.viewModelAE
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionWithSideActions
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager

abstract class AEBaseCardSwipeViewPagerView<BINDING: ViewDataBinding>(screen: AEScreen, model: AECardSwipeViewPager) : AEInteractiveValueAbstractView<AECardSwipeViewPager, AECardSwipeViewPagerViewModel>(screen, model) {
    /**
     * Set by subclasses in their own start, after super.start has already run.
     */
    protected var isCompact = false
    lateinit var pager: ViewPager2
    /**
     * Holds a page index asked for while the pager had zero size, until a subclass applies it
     * after layout.
     */
    protected var pendingPosition: Int? = null

    override val viewModel: AECardSwipeViewPagerViewModel by viewModelAE()

    override fun getPresenter() = viewModel

    abstract override fun getBinding(): ViewDataBinding

    override fun start() {
        super.start()
        viewModel.pageGroups.pages = model.pages
        viewModel.pageGroups.selectedPageId = model.selectedPageId

        viewModel.selectedPage.observe(screen) {
            viewModel.pageGroups.pages[it]
        }

        viewModel.pageKeyChanges.observe(screen) {
            val value = it.value
            val pageGroups = viewModel.pageGroups
            // Grouped pages are looked up by the group that contains the key, plain pages by their own id
            val selectedIndex = if (pageGroups.hasGroupedPages()) {
                // The index follows pagesByGroup entry order and is -1 when no page has the key.
                // The pager then stays put, but the value and selector still update.
                pageGroups.pagesByGroup.entries.toList().indexOfFirst { entry ->
                    entry.value.map { page -> page.id }.contains(value)
                }
            } else {
                pageGroups.pages.indexOfFirst { page -> page.id == value }
            }
            val listSelector = findListSelector(model.action)
            listSelector?.selectedValue = value

            setValue(it.value)

            if (selectedIndex != -1) {
                // A zero width and height means the pager is not laid out yet, so the jump waits
                // for the layout pass.
                if (pager.height > 0 || pager.width > 0) pager.setCurrentItem(selectedIndex, false)
                else pendingPosition = selectedIndex
            }
            // This runs even when no index was found, so the page groups still record the key.
            viewModel.pageGroups.selectPage(it.value)
        }
    }

    /**
     * This unwraps ActionWithSideActions through mainAction recursively, so a selector nested at
     * any depth is found. Any other action type, or null, gives null.
     */
    protected fun findListSelector(action: ActionAbstract?): ActionListSelectorDialogEx? {
        return when (action) {
            is ActionWithSideActions -> findListSelector(action.mainAction)
            is ActionListSelectorDialogEx -> action
            else -> null
        }
    }

}
