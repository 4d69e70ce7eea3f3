package adapters

import androidx.viewpager2.widget.ViewPager2

/** Binding adapters of the app's views. */
object ViewHelpers {

    /** Hands the pager's scroll position, selected page and scroll state to the given callbacks. */
    @JvmStatic
    fun setPageCallbacks(
        pager: ViewPager2,
        pageScrolled: ((Int) -> Unit)?,
        pageSelected: ((Int) -> Unit)?,
        pageStateChanged: ((Int) -> Unit)?
    ) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageScrolled?.invoke(position)
            }

            override fun onPageSelected(position: Int) {
                pageSelected?.invoke(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                pageStateChanged?.invoke(state)
            }
        })
    }
}
