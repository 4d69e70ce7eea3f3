// Stand-in for the charting library (not served): ComponentBase, what axes share (enabled, offsets, text style).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    /** enabled (minified name the app's chart code reads) */
    public boolean a = true;

    private float mXOffset = Utils.convertDpToPixel(5f);
    private float mYOffset = Utils.convertDpToPixel(5f);
    private Typeface mTypeface;
    private float mTextSize = Utils.convertDpToPixel(10f);
    private int mTextColor = Color.BLACK;

    public boolean isEnabled() { return a; }

    public void setEnabled(boolean enabled) { a = enabled; }

    public float getXOffset() { return mXOffset; }

    public float getYOffset() { return mYOffset; }

    public Typeface getTypeface() { return mTypeface; }

    public float getTextSize() { return mTextSize; }

    public int getTextColor() { return mTextColor; }
}
