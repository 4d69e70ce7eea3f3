package scroll

import com.google.android.material.appbar.AppBarLayout

/** A screen that follows its app bar's collapsing: it gets the bar's vertical offset. */
interface ScreenLifecycle : AppBarLayout.OnOffsetChangedListener {

    fun onOffsetChanged(offset: Int)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = onOffsetChanged(verticalOffset)
}
