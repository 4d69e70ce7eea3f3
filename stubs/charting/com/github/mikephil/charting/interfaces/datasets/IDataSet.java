// Stand-in for the charting library (not served): IDataSet, the data set type the app's line chart reads.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet {

    int getEntryCount();

    /** getEntryCount, under the minified name the app's chart code calls */
    default int f() {
        return getEntryCount();
    }
}
