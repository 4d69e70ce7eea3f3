// Stand-in for the charting library (not served): LineChartRenderer, which draws lines, circles and line highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Lines are drawn as horizontal beziers (the only line mode the app uses) into a bitmap of the chart's size. */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected LineChart mChart;
    protected Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();
    protected Canvas mBitmapCanvas;
    private Bitmap mDrawBitmap;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setColor(Color.WHITE);
        mRenderPaint.setStyle(Paint.Style.STROKE);
    }

    /** each data set's line into the bitmap, then the bitmap onto the canvas */
    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth(), height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) return;
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            drawHorizontalBezier(set);
        }
        c.drawBitmap(mDrawBitmap, 0f, 0f, null);
    }

    /** the line through the visible entries, flat at each entry: both control points at the midpoint x */
    protected void drawHorizontalBezier(LineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        if (mXBounds.range >= 1) {
            Entry prev = dataSet.getEntryForIndex(mXBounds.min);
            cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
            for (int j = mXBounds.min + 1; j <= mXBounds.min + mXBounds.range; j++) {
                Entry cur = dataSet.getEntryForIndex(j);
                float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2f;
                cubicPath.cubicTo(cpx, prev.getY() * phaseY, cpx, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
                prev = cur;
            }
        }
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
    }

    /** the spline (in values) closed down to the axis minimum, filled with the set's colour at a third of its alpha */
    protected void drawCubicFill(Canvas c, LineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        if (bounds.range < 1) return;
        float fillMin = mChart.getAxis(dataSet.getAxisDependency()).G;
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        mFillPaint.setColor(dataSet.getColor());
        mFillPaint.setAlpha(85);
        c.drawPath(spline, mFillPaint);
    }

    /** a circle with a hole at each visible entry of the sets that draw circles */
    @Override
    public void drawExtras(Canvas c) {
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawCirclesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float[] p = new float[2];
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                p[0] = e.getX();
                p[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(p);
                c.drawCircle(p[0], p[1], set.getCircleRadius(), mRenderPaint);
                c.drawCircle(p[0], p[1], set.getCircleHoleRadius(), mCirclePaintInner);
            }
        }
    }

    /** for each highlight: its entry's point (y scaled by the phase), the highlight lines through it */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight high : indices) {
            LineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    /** a vertical (when enabled) and a horizontal line through the point, across the content area */
    protected void drawHighlightLines(Canvas c, float x, float y, LineDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        RectF content = mViewPortHandler.getContentRect();
        if (set.isVerticalHighlightIndicatorEnabled()) c.drawLine(x, content.top, x, content.bottom, mHighlightPaint);
        c.drawLine(content.left, y, content.right, y, mHighlightPaint);
    }
}
