// Stand-in for the charting library (not served): ViewPortHandler, the chart's size and its content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    /** content area, where the data is drawn (minified name the app's chart code reads) */
    public final RectF b = new RectF();

    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    /** the content area: the chart less the given offsets */
    public void restrainViewPort(float left, float top, float right, float bottom) {
        b.set(left, top, Math.max(left, mChartWidth - right), Math.max(top, mChartHeight - bottom));
    }

    public RectF getContentRect() {
        return b;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    /** with one pixel of tolerance for rounding */
    public boolean isInBoundsLeft(float x) {
        return b.left <= x + 1f;
    }

    public boolean isInBoundsRight(float x) {
        return b.right >= x - 1f;
    }
}
