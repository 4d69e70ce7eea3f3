/*
 * Draws bar charts where the topmost segment of each bar gets rounded top corners and every bar is
 * lifted by half of the left axis offsetY. Selected bars get a highlight with a shadow.
 * drawDataSet and drawHighlighted both build rounded shapes through createRoundedRect, so plain
 * and highlighted bars follow the same rounding rule. The highlight rectangle comes from the base
 * class's prepareBarHighlight into mBarRect and is then shifted the same way as the drawn bars, so
 * the two line up. Bar alpha depends on the chart's emptyState flag.
 */
package chart.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import hr.telleza.android.core.ui.widget.chart.CoreBarChart

class CoreBarChartRenderer(val chart: CoreBarChart) : BarChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    init {

        // On older Android versions, hardware acceleration does not render paint shadow layers on
        // shapes, and the highlight paint uses one, so the whole chart view is switched to a
        // software layer.
        chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {

        val barData = mChart.barData

        for (high in indices) {

            val set = barData.getDataSetByIndex(high.dataSetIndex) as BarDataSet
            val stackCount = set.stackSize

            if (set.isHighlightEnabled) {
                val e = set.getEntryForXValue(high.x, high.y)

                // A highlight that does not resolve to a bar entry is skipped.
                val entry = e as? BarEntry ?: continue

                if (!isInBoundsX(entry, set)) continue

                val trans = mChart.getTransformer(set.axisDependency)

                mHighlightPaint.alpha = 255

                val stackIndex = high.stackIndex

                val isStack = stackIndex >= 0 && entry.yVals != null
                val isSingleColor = set.colors.size == 1

                // A set with one color uses that color for every highlight. Otherwise a stacked
                // highlight takes the color at its stack index, and an unstacked one takes the
                // color at the index from set.k(entry).
                if (isSingleColor) {
                    mHighlightPaint.color = set.color
                } else
                    mHighlightPaint.color = set.getColor(if (stackIndex >= 0) stackIndex else set.k(entry))

                mHighlightPaint.setShadowLayer(8f, 1f, 1f, Color.GRAY)

                // A stacked highlight spans its segment's range, so range 30..50 gives a = 30 and
                // b = 50. An unstacked bar spans from entry.y down to 0.
                val a = if (isStack) {

                    val range = entry.ranges[stackIndex]

                    range.from
                } else {
                    entry.y
                }

                val b = if (isStack) entry.ranges[stackIndex].to else 0f

                prepareBarHighlight(entry.x, a, b, barData.barWidth / 2f, trans)

                val r = mBarRect

                // The draw position handed to the marker is the bar's horizontal center at a fixed
                // y of half the left axis offsetY, not the bar top.
                high.setDraw(r.centerX(), chart.axisLeft.offsetY/2)

                // Subtracting this from top and bottom raises the highlight by the same amount
                // that drawDataSet raises the bars.
                val offsetLine = chart.axisLeft.offsetY / 2

                // the top segment of a stack and unstacked bars get rounded top corners
                if (stackIndex == stackCount-1 || stackIndex == -1) {

                    // With a stack size of 3, only stackIndex 2 reaches this branch; unstacked
                    // highlights have stackIndex -1.
                    c.drawPath(createRoundedRect(r.left, r.top - offsetLine, r.right, r.bottom - offsetLine), mHighlightPaint)
                }
                else
                    c.drawRect(r.left, r.top - offsetLine, r.right, r.bottom - offsetLine, mHighlightPaint)
            }
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: BarDataSet, index: Int) {

        val trans = mChart.getTransformer(dataSet.axisDependency)

        val stackSize = dataSet.stackSize

        val top = chart.axisLeft.offsetY /2

        val phaseY = mAnimator.phaseY

        // The buffer holds four floats (left, top, right, bottom) per bar or stack segment, in
        // value units, with only y scaled by the animation phase. pointValuesToPixel then converts
        // them in place.
        val buffer = mBarBuffers[index]

        buffer.setPhases(1f, phaseY)
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.setInverted(false)

        buffer.feed(dataSet)

        trans.pointValuesToPixel(buffer.buffer)

        // A single-color set sets the paint color once, before the loop.
        val isProperColor = dataSet.colors.size == 1
        if (isProperColor)
            mRenderPaint.color = dataSet.color

        var drawCount = 0
        var j = 0

        // stops at the first bar that starts right of the content area
        while (j < buffer.size() && mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {

            drawCount++
            val colorIndex = j / 4
            if (!isProperColor) {

                val color = dataSet.getColor(colorIndex)
                mRenderPaint.color = color
            }

            // Alpha is set after the color because assigning a color also replaces the alpha.
            mRenderPaint.alpha = if (chart.emptyState) 0x3f else 0x99

            // every stackSize-th segment is the top of its stack and gets rounded top corners
            if (drawCount % stackSize == 0)
                // With stackSize 2, drawCount 2, 4 and so on are rounded; with stackSize 1, every
                // bar is rounded. The same half offsetY shift as in drawHighlighted is applied
                // here.
                c.drawPath(createRoundedRect(buffer.buffer[j], buffer.buffer[j + 1] - top, buffer.buffer[j + 2], buffer.buffer[j + 3] - top), mRenderPaint)
            else
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1] - top, buffer.buffer[j + 2],
                    buffer.buffer[j + 3] - top, mRenderPaint)

            j += 4
        }
    }

    fun createRoundedRect(left: Float, top: Float, right: Float, bottom: Float): Path {

        // The radius is half the width, so the top becomes a full semicircle: a 20 px bar gets
        // radius 10. The radii are pairs for top-left, top-right, bottom-right and bottom-left, so
        // the bottom stays square.
        val value = (right - left) / 2f

        val path = Path()
        path.addRoundRect(RectF(left, top, right, bottom),
            floatArrayOf(value, value, value, value, 0f, 0f, 0f, 0f), Path.Direction.CW)

        return path
    }

}
