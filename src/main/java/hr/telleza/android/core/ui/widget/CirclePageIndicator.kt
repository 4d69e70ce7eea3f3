/*
 * Draws page dots for a ViewPager2, following one pager at a time. It redraws when a page is
 * selected or the pager lays out again, drawing one dot per adapter item with the current one
 * filled.
 */
package hr.telleza.android.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** A row of dots, one a page of the pager it follows; the current page's dot is filled. */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var pager: ViewPager2? = null
    private val radius = 4 * resources.displayMetrics.density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = invalidate()
    }

    private val layoutListener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> invalidate() }

    fun setViewPager(viewPager: ViewPager2) {
        // The earlier pager's callback and listener are removed first, so only the newest pager
        // triggers redraws.
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager?.removeOnLayoutChangeListener(layoutListener)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        // the pages (and so the dots) can change whenever the pager lays out anew
        viewPager.addOnLayoutChangeListener(layoutListener)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pager = pager ?: return
        val count = pager.adapter?.itemCount ?: 0
        val step = radius * 3
        // The dots are centred. With radius 8 px (density 2), step 24, 3 pages and width 200, x
        // starts at (200 - 48) / 2 = 76, so the dots fall at 76, 100 and 124. With no adapter,
        // count is 0 and nothing is drawn.
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, height / 2f, radius, if (i == pager.currentItem) fill else stroke)
            x += step
        }
    }
}
