// Stand-in for the charting library (not served): XAxisRenderer, the x axis line, grid and labels below the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;
    protected Path mRenderGridLinesPath = new Path();
    protected RectF mGridClippingRect = new RectF();
    protected float[] mRenderGridLinesBuffer = new float[2];

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    /** labels hang below the content area, centred on their x */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        setupLabelPaint();
        drawLabels(c, mViewPortHandler.getContentRect().bottom + mXAxis.getYOffset(), new MPPointF(0.5f, 0f));
    }

    /** a label at each axis entry inside the content area */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) positions[i * 2] = mXAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = positions[i * 2];
            if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsRight(x))
                drawLabel(c, mXAxis.getFormattedLabel(i), x, pos, anchor);
        }
    }

    /** the text placed so that its anchor point (fractions of its width and height) is at x, y */
    protected void drawLabel(Canvas c, String text, float x, float y, MPPointF anchor) {
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        float width = mAxisLabelPaint.measureText(text);
        float height = Utils.calcTextHeight(mAxisLabelPaint, text);
        c.drawText(text, x - width * anchor.b, y + height * (1f - anchor.c), mAxisLabelPaint);
    }

    /** a vertical line at each axis entry, clipped to the content area */
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;
        int save = c.save();
        mGridClippingRect.set(mViewPortHandler.getContentRect());
        mGridClippingRect.inset(-mAxis.getGridLineWidth(), 0f);
        c.clipRect(mGridClippingRect);
        if (mRenderGridLinesBuffer.length != mXAxis.mEntryCount * 2) mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        float[] positions = mRenderGridLinesBuffer;
        for (int i = 0; i < positions.length; i++) positions[i] = mXAxis.mEntries[i / 2];
        mTrans.pointValuesToPixel(positions);
        setupGridPaint();
        mRenderGridLinesPath.reset();
        for (int i = 0; i < positions.length; i += 2) drawGridLine(c, positions[i], mRenderGridLinesPath);
        c.restoreToCount(save);
    }

    /** one vertical line at x across the content area */
    protected void drawGridLine(Canvas c, float x, Path path) {
        RectF content = mViewPortHandler.getContentRect();
        path.moveTo(x, content.bottom);
        path.lineTo(x, content.top);
        c.drawPath(path, mGridPaint);
        path.reset();
    }

    /** the axis line along the bottom of the content area */
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) return;
        setupAxisLinePaint();
        RectF content = mViewPortHandler.getContentRect();
        c.drawLine(content.left, content.bottom, content.right, content.bottom, mAxisLinePaint);
    }

    /** the above under the minified names the app's chart code calls: labels, axis line, grid lines */
    public final void q(Canvas c) { renderAxisLabels(c); }

    public final void r(Canvas c) { renderAxisLine(c); }

    public final void s(Canvas c) { renderGridLines(c); }

    /** renderLimitLines: the app adds no limit lines to its axes, so there are none to draw */
    public final void t(Canvas c) {
    }
}
