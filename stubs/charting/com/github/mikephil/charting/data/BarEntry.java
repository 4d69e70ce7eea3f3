// Stand-in for the charting library (not served): BarEntry, a bar's value or a stacked bar's values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {

    private final float[] mYVals;
    private final Range[] mRanges;

    public BarEntry(float x, float y) {
        super(x, y);
        mYVals = null;
        mRanges = new Range[0];
    }

    /** A stacked bar: its y is the sum, each value a segment on top of the ones before it. */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        mRanges = new Range[vals.length];
        float from = 0f;
        for (int i = 0; i < vals.length; i++) {
            mRanges[i] = new Range(from, from + vals[i]);
            from += vals[i];
        }
    }

    private static float sum(float[] vals) {
        float s = 0f;
        for (float v : vals) s += v;
        return s;
    }

    /** the stack's values, null for a plain bar */
    public float[] getYVals() {
        return mYVals;
    }

    /** each stack segment's span, from its bottom to its top */
    public Range[] getRanges() {
        return mRanges;
    }
}
