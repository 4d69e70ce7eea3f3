/*
 * Draws an X axis with labels and grid lines only at marks given through setMarks, instead of at
 * the axis's computed entries, over a colored strip below the content. setMarks stores the marks
 * and allocates a reusable position array. Both drawing methods write each mark's index into that
 * array as an x value, convert it to pixels with the left-axis transformer and draw at the result.
 * Until setMarks is called, only the background strip is drawn and no grid lines appear.
 */
package chart.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import hr.telleza.services.ae.core.ui.android.model.ChartAxisMark

class XAxisMarkRenderer(chart: BarLineChartBase<*>) : XAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)) {

    private var marks: List<ChartAxisMark> = emptyList()

    /**
     * This color fills the strip behind the labels and is applied to backgroundPaint on every
     * drawLabels call.
     */
    var labelColor: Int = 0
    val backgroundPaint = Paint()

    /**
     * The array holds two floats per mark and is overwritten on every draw.
     */
    private var positions: FloatArray? = null

    override fun drawLabels(c: Canvas, y: Float, anchor: MPPointF) {

        val content = mViewPortHandler.contentRect

        // background strip below the content area
        val top = mViewPortHandler.chartHeight - (mViewPortHandler.chartHeight - content.bottom)
        val width = mViewPortHandler.chartWidth
        val height = mViewPortHandler.chartHeight

        backgroundPaint.color = labelColor

        c.drawRect(0f, top, width, height, backgroundPaint)

        val positions = positions

        if (positions != null) {

            // the mark indices are the x values that get transformed to pixels
            for (i in 0 until positions.size step 2) {

                positions[i] = marks[i / 2].index.toFloat()
            }

            mTrans.pointValuesToPixel(positions)

            for (i in 0 until positions.size step 2) {

                var x = positions[i]

                // Marks outside the content horizontally get no label.
                if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsRight(x)) {

                    // centered labels
                    val mark = marks[i / 2]

                    // The mark at index 0 moves right by half its text width. Any other mark whose
                    // text would pass the chart's right edge moves left by half its width. For
                    // example, with chart width 1000, x 980 and width 40, 1020 > 1000, so x
                    // becomes 960.
                    if (mXAxis.isCenterAxisLabelsEnabled) {

                        if (mark.index == 0) {

                            x += mAxisLabelPaint.measureText(mark.text).toInt() / 2f
                        } else {

                            val w = mAxisLabelPaint.measureText(mark.text).toInt().toFloat()
                            if (x + w > mViewPortHandler.chartWidth) {
                                x -= w / 2f
                            }
                        }
                    }

                    drawLabel(c, mark.text, x, y, anchor)
                }
            }
        }
    }

    override fun renderGridLines(c: Canvas) {

        if (mXAxis.isDrawGridLinesEnabled && mXAxis.isEnabled) {

            val clipRestoreCount = c.save()
            mGridClippingRect.set(mViewPortHandler.contentRect)
            // Widening the clip by the grid line width on both sides keeps lines on the content
            // edges from being cut in half.
            mGridClippingRect.inset(-mAxis.gridLineWidth, 0f)

            c.clipRect(mGridClippingRect)

            if (mRenderGridLinesBuffer.size != mAxis.mEntryCount * 2) {
                mRenderGridLinesBuffer = FloatArray(mXAxis.mEntryCount * 2)
            }

            val positions = positions

            if (positions != null) {

                for (i in positions.indices) {

                    positions[i] = marks[i / 2].index.toFloat()
                }

                mTrans.pointValuesToPixel(positions)

                mGridPaint.color = mXAxis.gridColor
                mGridPaint.strokeWidth = mXAxis.gridLineWidth
                mGridPaint.pathEffect = mXAxis.gridDashPathEffect

                mRenderGridLinesPath.reset()

                for (i in 0 until positions.size step 2) {

                    val x = positions[i]
                    val y = positions[i + 1]

                    // A grid line is drawn at every mark, and the clip removes the parts outside
                    // the content.
                    drawGridLine(c, x, mRenderGridLinesPath)
                }
            }

            c.restoreToCount(clipRestoreCount)
        }
    }

    fun setMarks(value: List<ChartAxisMark>) {

        marks = value

        // The array is replaced on every call, so its size always matches marks, which both
        // drawing methods index by i / 2.
        positions = FloatArray(marks.size * 2)
    }
}
