// Stand-in for the charting library (not served): BarLineScatterCandleBubbleRenderer, what bar and line renderers share.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {

    protected XBounds mXBounds = new XBounds();
    private final BarLineChartBase<?> mBase;

    public BarLineScatterCandleBubbleRenderer(BarLineChartBase<?> chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mBase = chart;
    }

    /** whether the entry is in the set and within the x axis range */
    protected boolean isInBoundsX(Entry e, DataSet set) {
        XAxis x = mBase.getXAxis();
        return e != null && set.k(e) >= 0 && e.getX() >= x.G && e.getX() <= x.F;
    }

    /** each entry's value above its point, for the sets that show values */
    @Override
    public void drawValues(Canvas c) {
        for (DataSet set : mBase.getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            Transformer trans = mBase.getTransformer(set.getAxisDependency());
            float[] p = new float[2];
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                p[0] = e.getX();
                p[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(p);
                if (mViewPortHandler.isInBoundsLeft(p[0]) && mViewPortHandler.isInBoundsRight(p[0]))
                    c.drawText(String.format(Locale.getDefault(), "%.1f", e.getY()), p[0], p[1] - mValuePaint.getTextSize() / 2f, mValuePaint);
            }
        }
    }

    /** the entries of a data set within the x axis range: indices min to max, range = max - min */
    public static class XBounds {

        public int min;
        public int max;
        public int range;

        public void set(BarLineChartBase<?> chart, DataSet set) {
            XAxis x = chart.getXAxis();
            min = 0;
            while (min < set.getEntryCount() && set.getEntryForIndex(min).getX() < x.G) min++;
            max = set.getEntryCount() - 1;
            while (max > min && set.getEntryForIndex(max).getX() > x.F) max--;
            range = max - min;
        }
    }
}
