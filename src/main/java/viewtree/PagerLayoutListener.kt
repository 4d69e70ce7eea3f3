package viewtree

import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AEProductSwipeViewPagerView

/**
 * Once the pager has a size, shows the page that was selected before layout; kind 5 is the
 * product pager element.
 */
class PagerLayoutListener(
    private val pager: ViewPager2,
    private val target: Any,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (kind != 5 || (pager.width == 0 && pager.height == 0)) return
        val view = target as AEProductSwipeViewPagerView
        view.currentPagePosition?.let { position ->
            view.currentPagePosition = null
            view.showPage(position)
        }
    }
}
