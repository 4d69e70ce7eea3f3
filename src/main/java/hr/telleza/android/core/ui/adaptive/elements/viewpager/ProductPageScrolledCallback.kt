/*
 * Handles ViewPager2 scroll progress: while pages move it reports how far the pager is from its
 * target page, and at zero offset it selects the page it rests on.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import androidx.viewpager2.widget.ViewPager2
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import kotlin.math.abs

class ProductPageScrolledCallback (
    private val viewModel: AEProductSwipeViewPagerViewModel,
    private val screen: AEScreen
) : (Int, Float) -> Unit {

    override fun invoke(position: Int, positionOffset: Float) {
        if (positionOffset > 0f) {
            if (viewModel.pageScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                // Forward drags (position at or past currentPage) aim at the next page and
                // backward drags at position. From page 2, a forward offset of 0.3 reports 1 - 0.3
                // = 0.7, and a backward offset of 0.8 (position 1) reports 0.8.
                if (position >= viewModel.currentPage) {
                    viewModel.settleOffset = 1f
                } else {
                    viewModel.settleOffset = 0f
                }
            }
            screen.analytics.tracker.trackEvent("line_chart_offset_change", abs(viewModel.settleOffset - positionOffset).toString(), null)
        } else {
            // Only a change of position selects, so repeated zero-offset calls for the same page
            // do nothing.
            if (position != viewModel.currentPage) {
                viewModel.selectPage(position)
                viewModel.currentPage = position
            }
        }
    }
}
