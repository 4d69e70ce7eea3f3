// Stand-in for the charting library (not served): Highlight, a highlighted value and where it was drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final float mY;
    private final int mStackIndex;

    /** data set index (minified name the app's chart code reads) */
    public final int e;

    /** x in pixels where the highlight was drawn (minified name the app's chart code reads) */
    public float h;

    private float mDrawY;

    /** y may be NaN: the entry nearest to x is highlighted */
    public Highlight(float x, float y, int dataSetIndex) {
        this(x, y, dataSetIndex, -1);
    }

    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        mX = x;
        mY = y;
        e = dataSetIndex;
        mStackIndex = stackIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return e;
    }

    /** the highlighted segment of a stacked bar, -1 for none */
    public int getStackIndex() {
        return mStackIndex;
    }

    /** sets where the renderer drew the highlight; markers are placed there */
    public void setDraw(float x, float y) {
        h = x;
        mDrawY = y;
    }

    public float getDrawY() {
        return mDrawY;
    }
}
