// Stand-in for the charting library (not served): MarkerView, a marker laid out from a layout resource.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** Never attached to a window: it measures and lays itself out, and the chart draws it. */
public class MarkerView extends RelativeLayout implements IMarker {

    private final MPPointF mOffset = new MPPointF(0f, 0f);
    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    private void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** the chart that keeps the marker inside its bounds */
    public void setChartView(Chart<?> chart) {
        mChart = chart;
    }

    /** Subclasses fill their views for the entry, then call this to lay the marker out again. */
    @Override
    public void a(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /** getOffsetForDrawingAtPoint: centred above the point, moved to stay inside the chart */
    public MPPointF b(float posX, float posY) {
        float x = -getWidth() / 2f, y = -getHeight();
        if (posX + x < 0f) x = -posX;
        else if (mChart != null && posX + x + getWidth() > mChart.getWidth()) x = mChart.getWidth() - posX - getWidth();
        if (posY + y < 0f) y = -posY;
        else if (mChart != null && posY + y + getHeight() > mChart.getHeight()) y = mChart.getHeight() - posY - getHeight();
        mOffset.b = x;
        mOffset.c = y;
        return mOffset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = b(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + offset.b, posY + offset.c);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
