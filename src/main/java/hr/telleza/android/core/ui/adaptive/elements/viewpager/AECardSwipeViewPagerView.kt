/*
 * Concrete card pager element that inflates its own layout and wires the pager to the view model's
 * page groups. When the model has no action it uses compact mode: the action button is hidden,
 * swiping is allowed and pages get a parallax transform. With an action, the button shows the
 * action's target, opens it on click and fixes the spacer margins, and swiping is turned off.
 * After that it sets the adapter, a listener that applies deferred positions, the offscreen limit
 * and the starting page.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.productpicker.ParallaxPageTransformer
import androidx.databinding.ViewDataBinding
import app.binding.ElementAeCardSwipeViewPagerBinding
import app.ui.ViewClickListener
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.extensions.viewModelAE
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager
import rs.telleza.android.ae.adriatic.R

open class AECardSwipeViewPagerView(screen: AEScreen, model: AECardSwipeViewPager): AEBaseCardSwipeViewPagerView<ElementAeCardSwipeViewPagerBinding>(screen, model) {
    override val viewModel: AECardSwipeViewPagerViewModel by viewModelAE()

    override fun getPresenter() = viewModel
    /**
     * Inflated when the object is built, so the views exist before start runs.
     */
    val binding = inflateBinding(R.layout.element_ae_card_swipe_view_pager) as ElementAeCardSwipeViewPagerBinding

    override fun getBinding(): ViewDataBinding = binding

    override fun start() {
        // pager is lateinit and is read by the base pageKeyChanges observer, which runs as soon as
        // it is registered on a started screen, so it is assigned first.
        pager = binding.pager
        super.start()

        val listSelector = model.action
        val actionButton = binding.actionButton

        // isInvisible hides the button but keeps its space in the layout, so the compact layout
        // does not shift.
        if (listSelector==null) {
            isCompact = true
            actionButton.isInvisible = true

        } else {
            isCompact = false
            val listSelector = findListSelector(model.action)
            // Seeds the selector with the element's current value so the dialog opens on the shown
            // page.
            listSelector?.selectedValue = getValue()
            actionButton.isVisible = true
            actionButton.text = model.action?.target
            actionButton.setOnClickListener(ViewClickListener(this, 4))

            var tertiaryAction = model.pages.getOrNull(0)?.tertiaryAction
            // Only the first page is checked. If it has a tertiary action, both spacers get the
            // large margin, otherwise the tiny one.
            val buttonMargin = if (tertiaryAction != null) screen.resources.getDimensionPixelSize(R.dimen.marginXLarge) else screen.resources.getDimensionPixelSize(R.dimen.marginTiny)
            binding.firstSpacer!!.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = buttonMargin
                }
                isVisible = true
            }

            binding.secondSpacer!!.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = buttonMargin
                }
                isVisible = true
            }
        }

        // If the binding has no view model, the adapter is set to null.
        pager.adapter = binding.viewModel?.pageGroups
        // Applies a position that was requested before the pager had been laid out
        pager.viewTreeObserver.addOnGlobalLayoutListener {
            pendingPosition?.let { position ->
                pager.setCurrentItem(position, false)
                pendingPosition = null
            }
        }

        if (!isCompact) {
            // Without user input, pages change only through code, such as key changes from the
            // action.
            pager.isUserInputEnabled = false
            pager.clipToPadding = true
        } else {
            val cardWidth = screen.resources.getDimension(R.dimen.marginNormal)
            pager.setPageTransformer(ParallaxPageTransformer(cardWidth))
            // Turning clipping off lets neighbouring cards show inside the pager's padding next to
            // the transformed page.
            pager.clipToPadding = false
        }

        binding.viewModel?.pageGroups?.let { groups ->
            val currentIndex = when {
                groups.hasGroupedPages() -> {
                    groups.selectPage(model.selectedPageId)
                    groups.selectedIndex
                }
                model.selectedPageId != null -> {
                    model.pages.indexOfFirst { it.id == model.selectedPageId }
                }
                else -> 0
            }

            pager.offscreenPageLimit = groups.offscreenPageLimit()
            pager.setCurrentItem(currentIndex, false)

        }
    }

}
