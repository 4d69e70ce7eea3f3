// Stand-in for the charting library (not served): BarDataSet, a series of (possibly stacked) bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** segments per bar: the largest stack, 1 for plain bars */
    public int getStackSize() {
        int size = 1;
        for (Entry e : mEntries) {
            float[] vals = ((BarEntry) e).getYVals();
            if (vals != null) size = Math.max(size, vals.length);
        }
        return size;
    }
}
