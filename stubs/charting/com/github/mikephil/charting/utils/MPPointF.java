// Stand-in for the charting library (not served): MPPointF, a float point (x, y under the minified names b, c).
package com.github.mikephil.charting.utils;

public class MPPointF {

    /** x */
    public float b;
    /** y */
    public float c;

    public MPPointF(float x, float y) {
        b = x;
        c = y;
    }
}
