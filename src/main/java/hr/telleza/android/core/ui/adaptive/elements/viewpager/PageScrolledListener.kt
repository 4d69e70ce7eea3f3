/*
 * Scroll callback that works in two modes. While a page is partly offset, it records a direction
 * and logs how far the offset is from it. Once the offset reaches zero on a different position, it
 * commits that page to the view model.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import kotlin.math.abs

internal class PageScrolledListener(private val viewModel: AECardSwipeViewPagerViewModel, val screen: AEScreen): (Int, Float) -> Unit {
    override operator fun invoke(position: Int, positionOffset: Float) {
        if (positionOffset > 0) {
            if (viewModel.settleOffset == 1) {
                // This only happens while settleOffset is 1. For example, with currentPage 2 and
                // position 1 the direction is 0F, and the logged value at offset 0.3 is 0.3.
                val value = if (position >= viewModel.currentPage) 1F else 0F
                viewModel.scrollOffset = value
            }
            screen.analytics.tracker.trackEvent("line_chart_offset_change", abs(viewModel.scrollOffset - positionOffset).toString(), null)
        } else if (position != viewModel.currentPage) {
            viewModel.selectPage(position)
            viewModel.currentPage = position
        }
    }
}
