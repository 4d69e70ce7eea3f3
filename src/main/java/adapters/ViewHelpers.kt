package adapters

import androidx.viewpager2.widget.ViewPager2
import helpers.AEViewHelpers

/** Binding adapters of the app's views. */
object ViewHelpers {

    /** Hands the pager's scroll position, selected page and scroll state to the given callbacks (replacing the earlier ones). */
    @JvmStatic
    fun setPageCallbacks(
        pager: ViewPager2,
        pageScrolled: ((Int) -> Unit)?,
        pageSelected: ((Int) -> Unit)?,
        pageStateChanged: ((Int) -> Unit)?
    ) = AEViewHelpers.setupViewPager(pager, pageScrolled, pageSelected, pageStateChanged)
}
