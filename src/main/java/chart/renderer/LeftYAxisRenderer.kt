/*
 * Renders a line chart's left Y axis. Grid lines run from the axis xOffset to the content's right
 * edge, so they pass under the labels. renderAxisLabels picks the text alignment and the x
 * position, then drawYLabels draws each entry at its transformed y. renderGridLines walks the same
 * positions through linePath. getTransformedPositions returns them as interleaved x, y pixel
 * pairs.
 */
package chart.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Utils
import hr.telleza.android.core.ui.widget.chart.CoreLineChart

internal class LeftYAxisRenderer(chart: CoreLineChart, yAxis: YAxis) : YAxisRenderer(chart.viewPortHandler, yAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)) {

    override fun drawYLabels(c: Canvas, pos: Float, positions: FloatArray, offset: Float) {

        // The bottom and top labels can each be left out. With 5 entries and both disabled,
        // indices 1 to 3 are drawn.
        val from = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        // draw
        for (i in from until to) {

            // The y pixel of entry i sits at index i * 2 + 1 of the interleaved array.
            c.drawText(mYAxis.getFormattedLabel(i), pos, positions[i * 2 + 1] + offset, mAxisLabelPaint)
        }
    }

    override fun linePath(p: Path, i: Int, positions: FloatArray): Path {

        // Here i is already the array index of an x value, stepped by 2 in renderGridLines, so i +
        // 1 is that entry's y.
        p.moveTo(mYAxis.xOffset, positions[i + 1])
        p.lineTo(mViewPortHandler.contentRect.right, positions[i + 1])

        return p
    }

    override fun renderAxisLabels(c: Canvas) {

        if (!mYAxis.isEnabled || !mYAxis.isDrawLabelsEnabled)
            return

        val positions = getTransformedPositions()

        mAxisLabelPaint.typeface = mYAxis.typeface
        mAxisLabelPaint.textSize = mYAxis.textSize
        mAxisLabelPaint.color = mYAxis.textColor

        val xOffset = mYAxis.xOffset
        // Labels move down by a fraction of a capital letter's height plus yOffset. For example, a
        // text height of 10 px gives 4 px.
        val yOffset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.yOffset

        val dependency = mYAxis.axisDependency
        val labelPosition = mYAxis.labelPosition

        var xPos = xOffset

        // On the left axis every label is left aligned. Outside the chart it starts xOffset from
        // the view edge; inside, it starts xOffset past the content's left edge.
        if (dependency == YAxis.AxisDependency.LEFT) {

            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.textAlign = Paint.Align.LEFT
            } else {
                mAxisLabelPaint.textAlign = Paint.Align.LEFT
                xPos = mViewPortHandler.contentRect.left + xOffset
            }

        } else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.textAlign = Paint.Align.LEFT
                xPos = mViewPortHandler.contentRect.right + xOffset
            } else {
                mAxisLabelPaint.textAlign = Paint.Align.RIGHT
                xPos = mViewPortHandler.contentRect.right - xOffset
            }
        }

        drawYLabels(c, xPos, positions, yOffset)
    }

    override fun renderGridLines(c: Canvas) {

        if (!mYAxis.isEnabled)
            return

        if (mYAxis.isDrawGridLinesEnabled) {

            // The canvas is saved and restored without any clip, so grid lines can extend left of
            // the content area.
            val clipRestoreCount = c.save()

            val positions = getTransformedPositions()

            mGridPaint.color = mYAxis.gridColor
            mGridPaint.strokeWidth = mYAxis.gridLineWidth
            mGridPaint.pathEffect = mYAxis.gridDashPathEffect

            mRenderGridLinesPath.reset()
            // draw the grid
            var i = 0
            while (i < positions.size) {

                c.drawPath(linePath(mRenderGridLinesPath, i, positions), mGridPaint)
                mRenderGridLinesPath.reset()

                i += 2
            }

            c.restoreToCount(clipRestoreCount)
        }

        // The zero line is drawn after the grid, whether or not grid lines are enabled.
        if (mYAxis.isDrawZeroLineEnabled) {
            drawZeroLine(c)
        }
    }

}
