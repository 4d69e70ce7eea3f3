// Stand-in for the charting library (not served): BarBuffer, the bar rectangles of a data set, as values.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Range;

public class BarBuffer {

    /** left, top, right, bottom of each bar segment */
    public final float[] buffer;

    private int mIndex;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private float mBarWidth = 1f;
    private boolean mInverted;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    /** phaseX: share of the bars fed; phaseY: scale of their values */
    public void setPhases(float phaseX, float phaseY) {
        mPhaseX = phaseX;
        mPhaseY = phaseY;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** inverted: top and bottom swapped */
    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    /** floats filled by the last feed */
    public int size() {
        return mIndex;
    }

    /** a plain bar spans from its y down to 0, a stacked bar one rectangle per segment */
    public void feed(BarDataSet set) {
        mIndex = 0;
        float half = mBarWidth / 2f;
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        for (int k = 0; k < count; k++) {
            BarEntry e = (BarEntry) set.getEntryForIndex(k);
            Range[] segments = e.getYVals() == null ? new Range[] {new Range(0f, e.getY())} : e.getRanges();
            for (Range r : segments) {
                float top = r.to * mPhaseY, bottom = r.from * mPhaseY;
                buffer[mIndex++] = e.getX() - half;
                buffer[mIndex++] = mInverted ? bottom : top;
                buffer[mIndex++] = e.getX() + half;
                buffer[mIndex++] = mInverted ? top : bottom;
            }
        }
    }
}
