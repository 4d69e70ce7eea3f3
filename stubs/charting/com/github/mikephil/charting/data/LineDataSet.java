// Stand-in for the charting library (not served): LineDataSet, a line series with its circles, fill and highlight style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet {

    private float mLineWidth = Utils.convertDpToPixel(1f);
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private float mCircleHoleRadius = Utils.convertDpToPixel(2f);
    private float mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private boolean mDrawCircles = true;
    private boolean mDrawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getLineWidth() { return mLineWidth; }

    public float getCircleRadius() { return mCircleRadius; }

    public float getCircleHoleRadius() { return mCircleHoleRadius; }

    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public int getHighLightColor() { return mHighLightColor; }

    public float getHighlightLineWidth() { return mHighlightLineWidth; }

    /**
     * Always true in this stub, while the library lets the vertical highlight line be switched off
     * with setDrawVerticalHighlightIndicator.
     */
    public boolean isVerticalHighlightIndicatorEnabled() { return true; }
}
