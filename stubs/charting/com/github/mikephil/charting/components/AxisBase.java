// Stand-in for the charting library (not served): AxisBase, an axis's range, label entries and grid style.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {

    /** axis maximum and minimum (minified names the app's chart code reads) */
    public float F, G;
    public float mAxisRange;
    /** limit lines behind the data (minified name) */
    public boolean z;

    /** the label values, computed by the axis renderer */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    /** decimals of the labels */
    public int mDecimals;

    private final int mLabelCount = 6;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private DashPathEffect mGridDashPathEffect;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private boolean mDrawGridLines = true;
    private final boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels;

    /** the axis range from the data's range (a single value gets one unit each side) */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin == dataMax) {
            dataMin -= 1f;
            dataMax += 1f;
        }
        G = dataMin;
        F = dataMax;
        mAxisRange = Math.abs(F - G);
    }

    /** the label of entry index, with as many decimals as the label step needs */
    public String getFormattedLabel(int index) {
        return index < 0 || index >= mEntryCount ? "" : String.format(Locale.getDefault(), "%." + mDecimals + "f", mEntries[index]);
    }

    public int getLabelCount() { return mLabelCount; }

    public int getGridColor() { return mGridColor; }

    public float getGridLineWidth() { return mGridLineWidth; }

    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }

    public int getAxisLineColor() { return mAxisLineColor; }

    public float getAxisLineWidth() { return mAxisLineWidth; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
}
