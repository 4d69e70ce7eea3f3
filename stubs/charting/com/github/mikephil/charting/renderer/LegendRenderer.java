// Stand-in for the charting library (not served): LegendRenderer, a row of colour squares and data set labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Data sets without a label have no legend entry; without any, there is no legend. */
public class LegendRenderer extends Renderer {

    private final Chart<?> mChart;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFormPaint = new Paint();
    private final float mGap = Utils.convertDpToPixel(4f);

    public LegendRenderer(ViewPortHandler viewPortHandler, Chart<?> chart) {
        super(viewPortHandler);
        mChart = chart;
        mLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    /** the room the legend takes below the content area */
    public float getHeight() {
        if (mChart.getData() == null) return 0f;
        for (DataSet set : mChart.getData().getDataSets())
            if (set.getLabel() != null && !set.getLabel().isEmpty()) return Utils.calcTextHeight(mLabelPaint, "A") + mGap * 2f;
        return 0f;
    }

    /** renderLegend (minified name the app's chart code calls): left to right along the bottom of the chart */
    public void m(Canvas c) {
        if (getHeight() == 0f) return;
        float size = Utils.calcTextHeight(mLabelPaint, "A");
        float x = mViewPortHandler.getContentRect().left, y = mViewPortHandler.getChartHeight() - mGap;
        for (DataSet set : mChart.getData().getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            mFormPaint.setColor(set.getColor());
            c.drawRect(x, y - size, x + size, y, mFormPaint);
            x += size + mGap;
            c.drawText(label, x, y, mLabelPaint);
            x += mLabelPaint.measureText(label) + mGap * 2f;
        }
    }
}
