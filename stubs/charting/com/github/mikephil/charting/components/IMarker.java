// Stand-in for the charting library (not served): IMarker, what a chart shows over a highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** refreshContent: the marker shows this entry (minified name the app's chart code calls) */
    void a(Entry e, Highlight highlight);

    /** draws the marker for the point posX, posY */
    void draw(Canvas canvas, float posX, float posY);
}
