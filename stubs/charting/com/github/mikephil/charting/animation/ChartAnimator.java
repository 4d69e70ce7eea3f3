// Stand-in for the charting library (not served): ChartAnimator, the animation phase the renderers scale values by.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Holds the chart's y phase (0..1). The app's code reads and sets it under the minified name {@code a}. */
public class ChartAnimator {

    /** phaseY */
    public float a = 1f;

    /** The chart's redraw listener, for phase animations run here; the app's charts run their own and set the phase through {@link #a(float)}. */
    protected final ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public float getPhaseY() {
        return a;
    }

    /** setPhaseY */
    public void a(float phaseY) {
        a = phaseY;
    }
}
