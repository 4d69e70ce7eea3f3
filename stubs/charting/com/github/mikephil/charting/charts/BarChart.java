// Stand-in for the charting library (not served): BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void g() {
        super.g();
        r = new BarChartRenderer(this, M, L);
    }

    public BarData getBarData() {
        return b;
    }

    /** half a bar of room at both ends of the x axis; bars grow from zero, so the y axes include it */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        float half = b.getBarWidth() / 2f;
        i.calculate(b.getXMin() - half, b.getXMax() + half);
        r0.calculate(Math.min(0f, b.getYMin(YAxis.AxisDependency.LEFT)), Math.max(0f, b.getYMax(YAxis.AxisDependency.LEFT)));
        s0.calculate(Math.min(0f, b.getYMin(YAxis.AxisDependency.RIGHT)), Math.max(0f, b.getYMax(YAxis.AxisDependency.RIGHT)));
    }
}
