// Stand-in for the charting library (not served): BarLineChartBase, a chart with an x axis and two y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/** The app's chart code reads the fields below under their minified names and draws the chart itself. */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet>> extends Chart<T> {

    /** auto-scale min/max on each draw */
    protected boolean c0;
    /** clip values to the content area */
    protected boolean o0;
    /** left and right y axes */
    protected YAxis r0, s0;
    /** left and right y axis renderers */
    protected YAxisRenderer t0, u0;
    /** x axis renderer */
    protected XAxisRenderer x0;

    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void g() {
        super.g();
        r0 = new YAxis(YAxis.AxisDependency.LEFT);
        s0 = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(L);
        mRightAxisTransformer = new Transformer(L);
        t0 = new YAxisRenderer(L, r0, mLeftAxisTransformer);
        u0 = new YAxisRenderer(L, s0, mRightAxisTransformer);
        x0 = new XAxisRenderer(L, i, mLeftAxisTransformer);
    }

    public YAxis getAxisLeft() { return r0; }

    public YAxis getAxisRight() { return s0; }

    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? r0 : s0; }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) { x0 = renderer; }

    public void setRendererLeftYAxis(YAxisRenderer renderer) { t0 = renderer; }

    /** the one-time set-up before the first draw: notifyDataSetChanged */
    protected void a() {
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (b == null) return;
        calcMinMax();
        t0.l(r0.G, r0.F);
        u0.l(s0.G, s0.F);
        x0.l(i.G, i.F);
        calculateOffsets();
        invalidate();
    }

    /** the axis ranges from the data */
    protected void calcMinMax() {
        b.calcMinMax();
        i.calculate(b.getXMin(), b.getXMax());
        r0.calculate(b.getYMin(YAxis.AxisDependency.LEFT), b.getYMax(YAxis.AxisDependency.LEFT));
        s0.calculate(b.getYMin(YAxis.AxisDependency.RIGHT), b.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** autoScale: fits the axes to the data again */
    protected void k() {
        calcMinMax();
        calculateOffsets();
    }

    /** the content area (room for the axis labels and the legend), then the value-to-pixel mappings */
    protected void calculateOffsets() {
        float margin = Utils.convertDpToPixel(10f);
        float bottom = margin + q.getHeight();
        if (i.a && i.isDrawLabelsEnabled())
            bottom += Utils.calcTextHeight(x0.getPaintAxisLabels(), "A") + i.getYOffset();
        L.restrainViewPort(margin + labelWidth(r0, t0), margin, margin + labelWidth(s0, u0), bottom);
        mLeftAxisTransformer.prepareMatrixValuePx(i.G, i.mAxisRange, r0.mAxisRange, r0.G);
        mRightAxisTransformer.prepareMatrixValuePx(i.G, i.mAxisRange, s0.mAxisRange, s0.G);
    }

    private static float labelWidth(YAxis axis, YAxisRenderer renderer) {
        boolean outside = axis.a && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        return outside ? renderer.getRequiredWidth() + axis.getXOffset() * 2f : 0f;
    }

    /** drawGridBackground: the app does not turn the grid background on, so there is none to draw */
    protected void m(Canvas canvas) {
    }

    /** of each data set, the entry nearest to the touch's x; of those the nearest in pixels */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int index = 0; index < b.getDataSetCount(); index++) {
            DataSet set = b.getDataSetByIndex(index);
            Transformer trans = getTransformer(set.getAxisDependency());
            Entry e = set.getEntryForXValue((float) trans.getValuesByTouchPoint(x, y).x, Float.NaN);
            if (e == null) continue;
            MPPointD p = trans.getPixelForValues(e.getX(), e.getY());
            double distance = Math.hypot(p.x - x, p.y - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), index);
            }
        }
        return best;
    }
}
