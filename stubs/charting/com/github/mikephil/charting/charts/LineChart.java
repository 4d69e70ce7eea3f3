// Stand-in for the charting library (not served): LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {

    /**
     * The only constructor in this stub, unlike the library, which also has one- and two-argument
     * constructors.
     */
    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void g() {
        super.g();
        r = new LineChartRenderer(this, M, L);
    }

    public LineData getLineData() {
        return b;
    }
}
