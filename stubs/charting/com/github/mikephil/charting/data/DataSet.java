// Stand-in for the charting library (not served): DataSet, the entries of one series, its colours and axis.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Entries sorted by x. */
public class DataSet implements IDataSet {

    protected final List<Entry> mEntries;
    private final String mLabel;
    private List<Integer> mColors = Collections.singletonList(Color.rgb(140, 234, 255));
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<? extends Entry> entries, String label) {
        mEntries = new ArrayList<>(entries);
        mLabel = label;
        calcMinMax();
    }

    public void calcMinMax() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    /** getEntryIndex: the entry's position in the set, -1 if it is not in it (minified name) */
    public int k(Entry e) {
        return mEntries.indexOf(e);
    }

    /** The entry nearest to x; among entries at that x the one nearest to y (unless y is NaN). Null when empty. */
    public Entry getEntryForXValue(float x, float y) {
        Entry best = null;
        for (Entry e : mEntries) {
            if (best == null) {
                best = e;
                continue;
            }
            float dx = Math.abs(e.getX() - x), bestDx = Math.abs(best.getX() - x);
            if (dx < bestDx || (dx == bestDx && !Float.isNaN(y) && Math.abs(e.getY() - y) < Math.abs(best.getY() - y)))
                best = e;
        }
        return best;
    }

    public String getLabel() { return mLabel; }

    public List<Integer> getColors() { return mColors; }

    public int getColor() { return mColors.get(0); }

    /** colours repeat: the colour of entry (or segment) index */
    public int getColor(int index) {
        return mColors.get(Math.floorMod(index, mColors.size()));
    }

    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
}
