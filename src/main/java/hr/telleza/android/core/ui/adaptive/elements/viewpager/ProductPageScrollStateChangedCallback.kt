/*
 * Turns ViewPager2 scroll-state changes into view model state: each state is stored in
 * pageScrollState, idleState becomes true on idle and false on settling, and each settle also
 * sends an analytics event. Dragging leaves idleState as it was, so it changes only when scrolling
 * settles or stops.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import androidx.viewpager2.widget.ViewPager2
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

class ProductPageScrollStateChangedCallback(
    private val viewModel: AEProductSwipeViewPagerViewModel,
    private val screen: AEScreen
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        viewModel.pageScrollState = state
        with(viewModel.idleState) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    setValue(true)
                }
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // No Operation
                }
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    setValue(false)
                    screen.analytics.tracker.trackEvent("line_chart_settle", "true", null)
                }
                else -> {
                    // Parameter should be one of ViewPager2's constants
                }
            }
        }
    }
}
