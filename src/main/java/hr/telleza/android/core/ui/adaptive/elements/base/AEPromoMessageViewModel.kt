package hr.telleza.android.core.ui.adaptive.elements.base

import androidx.viewpager2.widget.ViewPager2
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEPromoMessage
import app.util.ObservableData
import promo.PromoTimer

class AEPromoMessageViewModel(
    screen: AEScreen,
    model: AEPromoMessage
) : ElementViewModel(screen, model) {

    var pageIndex = 0
    val pageCount = model.messages.size
    val timer = PromoTimer {
        // Wraps to the first page: with 3 messages, page 2 goes to 0. With no messages there is no
        // page to turn to.
        if (pageCount > 0) pageSelection.value = (pageIndex + 1) % pageCount
    }

    val pageSelection: ObservableData<Int> = ObservableData()

    /**
     * Keeps pageIndex in step with the pager, including manual swipes.
     */
    val onPageSelected: (Int) -> Unit = { position: Int ->
        pageIndex = position
    }

    // Auto-scrolling pauses while the user drags and resumes once the pager is idle again.
    val onPageScrollStateChanged: (Int) -> Unit = { state: Int ->
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                timer.apply {
                    handler.removeCallbacksAndMessages(null)
                    paused = true
                }
            }
            ViewPager2.SCROLL_STATE_IDLE -> {
                timer.apply {
                    // Resumes only if a drag paused the timer, so idle after a timed page change
                    // does not queue a second tick.
                    if (paused) {
                        paused = false
                        handler.sendMessageDelayed(handler.obtainMessage(1), delay)
                    }
                }
            }
        }
    }

}
