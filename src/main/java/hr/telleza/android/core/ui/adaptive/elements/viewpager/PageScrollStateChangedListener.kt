/*
 * Scroll-stage callback that stores each stage on the view model as settleOffset, which
 * PageScrolledListener reads. It sets idleState to true at stage 0 and to false at stage 2, and at
 * stage 2 it also logs a tracking event.
 */
package hr.telleza.android.core.ui.adaptive.elements.viewpager

import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

internal class PageScrollStateChangedListener(private val viewModel: AECardSwipeViewPagerViewModel, private val screen: AEScreen): (Int)->Unit {
    override operator fun invoke(stage: Int) {
        viewModel.settleOffset = stage

        val flowableIdle = viewModel.idleState

        when(stage) {
            0 -> flowableIdle.value = true
            2 -> {
                flowableIdle.value = false
                screen.analytics.tracker.trackEvent("line_chart_settle","true", null)
            }
        }
    }

}
