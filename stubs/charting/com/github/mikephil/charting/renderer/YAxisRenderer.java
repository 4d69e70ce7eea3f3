// Stand-in for the charting library (not served): YAxisRenderer, a y axis's line, grid lines, zero line and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;
    protected Path mRenderGridLinesPath = new Path();
    protected Paint mZeroLinePaint = new Paint();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
        mZeroLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** x, y pairs: the label entries in pixels (x is 0) */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) positions[i * 2 + 1] = mYAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    /** labels outside the content area are aligned towards it, labels inside away from their edge */
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        setupLabelPaint();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean alignRight = left == (mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mAxisLabelPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
        RectF content = mViewPortHandler.getContentRect();
        float edge = left ? content.left : content.right;
        float x = alignRight ? edge - mYAxis.getXOffset() : edge + mYAxis.getXOffset();
        drawYLabels(c, x, getTransformedPositions(), Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset());
    }

    /** the labels at x = fixedPosition, the bottom and top ones only when enabled */
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        for (int i = from; i < to; i++) c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
    }

    /** widest label, for the room the chart leaves beside the content area */
    public float getRequiredWidth() {
        setupLabelPaint();
        float width = 0f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) width = Math.max(width, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        return width;
    }

    /** a horizontal line at each label entry, and the zero line when enabled */
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            float[] positions = getTransformedPositions();
            setupGridPaint();
            mRenderGridLinesPath.reset();
            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(linePath(mRenderGridLinesPath, i, positions), mGridPaint);
                mRenderGridLinesPath.reset();
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) drawZeroLine(c);
    }

    /** the grid line of the pair at i, across the content area */
    protected Path linePath(Path p, int i, float[] positions) {
        RectF content = mViewPortHandler.getContentRect();
        p.moveTo(content.left, positions[i + 1]);
        p.lineTo(content.right, positions[i + 1]);
        return p;
    }

    /** the line at value 0 across the content area */
    protected void drawZeroLine(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        float y = (float) mTrans.getPixelForValues(0f, 0f).y;
        mZeroLinePaint.setColor(mYAxis.getZeroLineColor());
        mZeroLinePaint.setStrokeWidth(mYAxis.getGridLineWidth());
        c.drawLine(content.left, y, content.right, y, mZeroLinePaint);
    }

    /** the axis line along its edge of the content area */
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        setupAxisLinePaint();
        RectF content = mViewPortHandler.getContentRect();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? content.left : content.right;
        c.drawLine(x, content.top, x, content.bottom, mAxisLinePaint);
    }

    /** the above under the minified names the app's chart code calls: labels, axis line, grid lines */
    public final void r(Canvas c) { renderAxisLabels(c); }

    public final void s(Canvas c) { renderAxisLine(c); }

    public final void t(Canvas c) { renderGridLines(c); }

    /** renderLimitLines: the app adds no limit lines to its axes, so there are none to draw */
    public final void u(Canvas c) {
    }
}
