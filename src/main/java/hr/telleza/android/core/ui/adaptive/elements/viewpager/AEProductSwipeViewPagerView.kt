/*
 * Draws a product pager element whose view model is resolved through Koin, with the screen and
 * model as parameters. start() chooses between two modes: with an action, the pager ignores swipes
 * and a button drives selection; without one, users swipe freely through pages shown with a
 * parallax transform. The first page comes from model.value, and later selections arrive through
 * viewModel.actionData, observed against the screen's lifecycle. showPage() moves the pager, tints
 * the top and bottom backgrounds in button mode, then reports the position to the view model's
 * scroll handler.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import android.content.ComponentCallbacks
import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewClickListener
import databinding.AEProductSwipeViewPagerBinding
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.android.core.ui.extensions.getViewResources
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionWithSideActions
import hr.telleza.services.ae.core.ui.android.model.AEProductSwipeViewPager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import app.productpicker.ParallaxPageTransformer
import rs.telleza.android.ae.adriatic.R
import viewtree.PagerLayoutListener

class AEProductSwipeViewPagerView(
    screen: AEScreen,
    model: AEProductSwipeViewPager
) : AEInteractiveValueAbstractView<AEProductSwipeViewPager, AEProductSwipeViewPagerViewModel>(
    screen, model
) {

    @OptIn(KoinInternalApi::class)
    // resolved from the screen's Koin scope when it has one, otherwise from the root scope
    override val viewModel: AEProductSwipeViewPagerViewModel by run {
        // Parameters are given as a function, so screen and model are handed over only when the
        // view model is first created.
        val parameters = { parametersOf(screen, model) }
        if (screen is ComponentCallbacks) {
            screen.getKoinScope().inject<AEProductSwipeViewPagerViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED, parameters = parameters)
        } else {
            GlobalContext.get().scopeRegistry.rootScope.inject<AEProductSwipeViewPagerViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED, parameters = parameters)
        }
    }
    override fun getPresenter(): AEElementState = viewModel
    /**
     * Inflated as soon as the view is constructed, before start() runs.
     */
    val binding = inflateBinding(R.layout.element_ae_product_swipe_view_pager) as AEProductSwipeViewPagerBinding
    override fun getBinding(): androidx.databinding.ViewDataBinding = binding
    /**
     * Set on every start. It picks between button-driven mode and free-swipe mode.
     */
    var isActionEmpty = false

    /**
     * Holds a target page index when a selection arrives while the pager has no size yet.
     */
    var currentPagePosition: Int? = null

    override fun start() {
        super.start()
        val actionModel = model.action
        if (actionModel == null) {
            isActionEmpty = true
            binding.actionButton.visibility = View.GONE
        } else {
            isActionEmpty = false
            // The selector dialog starts its search from the currently selected page id.
            findSelectorDialog(model.action)?.searchKey = getValue()
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = model.action?.target
        }
        binding.pager.run {
            (getChildAt(0) as? RecyclerView)?.apply { isNestedScrollingEnabled = false }
            val adapter = binding.viewModel?.productPageAdapter
            this.adapter = adapter
            this.viewTreeObserver.addOnGlobalLayoutListener(PagerLayoutListener(this, this@AEProductSwipeViewPagerView, 5))
            // Keeps one page on each side of the current one attached, so neighbours can be shown
            // and transformed.
            offscreenPageLimit = 1
            if (!isActionEmpty) {
                isUserInputEnabled = false // prevent user swiping
                clipToPadding = true
            } else {
                // With clipping off, the margin and the parallax transform let neighbouring pages
                // show at the edges.
                val pageMargin = this@AEProductSwipeViewPagerView.getViewResources().getDimension(R.dimen.marginNormal)
                setPageTransformer(ParallaxPageTransformer(pageMargin))
                clipToPadding = false
            }

            val adapterL = binding.viewModel?.productPageAdapter
            if (adapterL != null) {
                // Grouped pages are located by the adapter itself; otherwise the id is looked up
                // in model.pages, and with no value the first page is shown.
                val index = when {
                    adapterL.hasGroupedPages() -> {
                        adapterL.selectPage(model.value)
                        adapterL.selectedIndex
                    }
                    model.value != null -> {
                        model.pages.indexOfFirst { it.id == model.value }
                    }
                    else -> 0
                }
                if (index != -1) showPage(index)
            }
        }
        binding.actionButton.setOnClickListener(ViewClickListener(this, 5))
        viewModel.actionData.observe(screen) {
            val selectedId = it.value

            // Grouped: index of the group that contains the id; ungrouped: index of the page with
            // that id; -1 when absent.
            val index = if (viewModel.productPageAdapter.hasGroupedPages()) {
                viewModel.productPageAdapter.pagesByGroup.values.indexOfFirst {
                    it.any { it.id == selectedId }
                }
            } else {
                viewModel.productPageAdapter.pages.indexOfFirst { it.id == selectedId }
            }

            findSelectorDialog(model.action)?.searchKey = it.value
            if (viewModel.productPageAdapter.hasGroupedPages()) {
                setValue(it.value)
            }

            if (index != -1) binding.pager.run {
                // With zero width and height the pager is not laid out yet, so the index is only
                // stored in currentPagePosition.
                if (this.height > 0 || this.width > 0) {
                    showPage(index)
                } else {
                    currentPagePosition = index
                }
            }
            // The adapter is told of the selection even when the id was not found.
            viewModel.productPageAdapter.selectPage(it.value)
        }
    }

    fun showPage(index: Int) {
        // Jumps without animation; the transform is requested on the next message-loop pass, so it
        // runs after the item change.
        binding.pager.setCurrentItem(index, false)
        binding.pager.post { binding.pager.requestTransform() }
        val showPageActionModel = model.action
        if (showPageActionModel != null) {
            val context = screen as AEScreenFragment
            val color = ColorStateList.valueOf(context.resolveColor(model.pages[index].backgroundColor))
            // Pages with a quaternaryAction get the larger top margin on both backgrounds; the
            // rest get the tiny one.
            val margin = when(model.pages.getOrNull(index)?.quaternaryAction) {
                null -> R.dimen.marginTiny
                else -> R.dimen.marginXLarge
            }
            binding.apply {
                topBackground.apply {
                    val topBackgroundLp = layoutParams as ConstraintLayout.LayoutParams
                    topBackgroundLp.topMargin = this@AEProductSwipeViewPagerView.getViewResources().getDimensionPixelSize(margin)
                    layoutParams = topBackgroundLp
                    backgroundTintList = color
                    visibility = View.VISIBLE
                }
                bottomBackground.apply {
                    val bottomBackgroundLp = layoutParams as ConstraintLayout.LayoutParams
                    bottomBackgroundLp.topMargin = this@AEProductSwipeViewPagerView.getViewResources().getDimensionPixelSize(margin)
                    layoutParams = bottomBackgroundLp
                    backgroundTintList = color
                    visibility = View.VISIBLE
                }
            }
        }
        // Offset 0 reports the page at index as settled.
        viewModel.onPageScrolled.invoke(index, 0f)
    }

    /**
     * Unwraps ActionWithSideActions through mainAction, recursively, until it reaches a selector
     * dialog; any other action, or null, yields null.
     */
    fun findSelectorDialog(action: ActionAbstract?): ActionListSelectorDialogEx? {
        return when (action) {
            is ActionWithSideActions -> findSelectorDialog(action.mainAction)
            is ActionListSelectorDialogEx -> action
            else -> null
        }
    }
}
