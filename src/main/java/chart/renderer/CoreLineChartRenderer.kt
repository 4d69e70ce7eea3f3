/*
 * Draws smooth line charts whose y values start at the axis range and settle at their real values
 * as the Y animation runs. It also draws a colored highlight dot with a glow and a single vertical
 * highlight line. drawHorizontalBezier builds the path in value units, offsets every y by the not
 * yet animated part of the axis range, converts the path to pixels and draws it on the base
 * class's bitmap canvas. drawHighlighted repeats the same y offset so its dot stays on the moving
 * line, and it calls drawHighlightLines once per pass however many highlights there are.
 */
package chart.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import hr.telleza.android.core.ui.widget.chart.CoreLineChart

class CoreLineChartRenderer(val chart: CoreLineChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * This flag is constant, so the line shadow depends only on emptyState.
     */
    val shadowEnabled = true
    /**
     * A separate anti-aliased paint is kept for the outer highlight circle so that its shadow
     * layer never changes the base class paints.
     */
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {

        val lineData = mChart.lineData

        var lineHighlighted = false

        for (high in indices) {

            // A missing data set is skipped through the safe cast.
            val set = lineData.getDataSetByIndex(high.dataSetIndex) as LineDataSet? ?: continue

            if (!set.isHighlightEnabled)
                continue

            val e = set.getEntryForXValue(high.x, high.y)

            if (!isInBoundsX(e, set))
                continue

            // The y value is scaled by phaseY and shifted by the same offset as the line so the
            // highlight follows the line while it animates.
            val pix = mChart.getTransformer(set.axisDependency).getPixelForValues(e.x,
                e.y * mAnimator.phaseY + (1f - mAnimator.phaseY) * chart.axisLeft.mAxisRange + set.lineWidth / 2)

            val x = pix.x.toFloat()
            val y = pix.y.toFloat()

            high.setDraw(x, y)

            // only the first highlight draws the vertical line
            if (!lineHighlighted) {
                drawHighlightLines(c, x, y, set)
                lineHighlighted = true
            }

            // Both radii are half of the set's values, and the circles are centered circleRadius/2
            // above the point. For example, circleRadius 8 gives an outer radius of 4, drawn 2 px
            // higher.
            val circleRadius = set.circleRadius / 2f
            val holeRadius = set.circleHoleRadius / 2f

            circlePaint.color = set.color
            // The shadow uses the set color with no offset, which gives a glow rather than a cast
            // shadow.
            circlePaint.setShadowLayer(circleRadius / 2f, 0f, 0f, set.color)

            c.drawCircle(x, y - circleRadius/2f, circleRadius, circlePaint)
            c.drawCircle(x, y - circleRadius/2f, holeRadius, mCirclePaintInner)
        }
    }

    /**
     * This path is reused by drawHighlightLines so that no Path is allocated on each draw.
     */
    private val linePath = Path()

    override fun drawHighlightLines(c: Canvas, x: Float, y: Float, set: LineDataSet) {

        mHighlightPaint.color = set.highLightColor
        mHighlightPaint.strokeWidth = set.highlightLineWidth
        // The path effect is cleared so the highlight line is always solid.
        mHighlightPaint.pathEffect = null

        if (set.isVerticalHighlightIndicatorEnabled) {
            linePath.reset()
            // The line runs from the top of the view, not the top of the content, down to the
            // content bottom; no horizontal line is drawn.
            linePath.moveTo(x, 0f)
            linePath.lineTo(x, mViewPortHandler.contentRect.bottom)
            c.drawPath(linePath, mHighlightPaint)
        }
    }

    override fun drawHorizontalBezier(dataSet: LineDataSet) {

        val phaseY = mAnimator.phaseY
        val trans = mChart.getTransformer(dataSet.axisDependency)

        mXBounds.set(mChart, dataSet)

        cubicPath.reset()
        mRenderPaint.color = dataSet.color
        mRenderPaint.style = Paint.Style.STROKE

        val valueCount = mXBounds.range
        val min = mXBounds.min

        // With an empty visible range the path stays empty, but the fill and draw steps below
        // still run.
        if (valueCount >= 1) {

            var lastEntry = dataSet.getEntryForIndex(min)
            // shifts the line by the not yet animated part of the axis range and half the stroke width
            val y = (1f - phaseY) * chart.axisLeft.mAxisRange + (mRenderPaint.strokeWidth / 2)
            // Example: with axis range 100, phaseY 0.5 and entry y 40, y becomes 20 + 50 plus half
            // the stroke width. At phaseY 1 only half the stroke width remains.
            cubicPath.moveTo(lastEntry.x, lastEntry.y * phaseY + y)

            val boundsRange = min + valueCount

            for (j in min + 1..boundsRange) {

                val currentEntry = dataSet.getEntryForIndex(j)

                // Both control points sit at the midpoint x, at the y of each end, so the curve
                // leaves and enters every point horizontally.
                val cpx = (currentEntry.x - lastEntry.x) / 2.0f + lastEntry.x

                cubicPath.cubicTo(cpx, lastEntry.y * phaseY + y, cpx, currentEntry.y * phaseY + y,
                    currentEntry.x, currentEntry.y * phaseY + y)

                lastEntry = currentEntry
            }
        }

        if (dataSet.isDrawFilledEnabled) {
            cubicFillPath.reset()
            // The fill path is copied while the line path is still in value units, before
            // pathValueToPixel, and drawCubicFill receives the transformer along with it.
            cubicFillPath.addPath(cubicPath)

            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds)
        }

        trans.pathValueToPixel(cubicPath)

        if (!chart.emptyState && shadowEnabled) {
            mRenderPaint.setShadowLayer(Utils.convertDpToPixel(2f), Utils.convertDpToPixel(.5f), Utils.convertDpToPixel(3f), 0x1a000000)
        }

        mBitmapCanvas.drawPath(cubicPath, mRenderPaint)

        // The path effect and shadow are reset so that later drawing with the shared render paint
        // is not affected.
        mRenderPaint.pathEffect = null
        mRenderPaint.clearShadowLayer()
    }

}
