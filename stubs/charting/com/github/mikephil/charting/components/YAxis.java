// Stand-in for the charting library (not served): YAxis, a vertical axis on the left or right.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mLabelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawBottomYLabelEntry = true;
    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;
    private float mOffsetY;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    /** 10% of the range is kept free above the data */
    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        F += mAxisRange * 0.1f;
        mAxisRange = Math.abs(F - G);
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public YAxisLabelPosition getLabelPosition() { return mLabelPosition; }

    public boolean isDrawTopYLabelEntryEnabled() { return mDrawTopYLabelEntry; }

    public void setDrawTopYLabelEntry(boolean enabled) { mDrawTopYLabelEntry = enabled; }

    public boolean isDrawBottomYLabelEntryEnabled() { return mDrawBottomYLabelEntry; }

    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }

    public int getZeroLineColor() { return mZeroLineColor; }

    /** a vertical offset in pixels that the app's bar renderer and bar marker read */
    public float getOffsetY() { return mOffsetY; }

    public void setOffsetY(float offsetY) { mOffsetY = offsetY; }
}
