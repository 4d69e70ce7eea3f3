// Stand-in for the charting library (not served): XAxis, the horizontal axis (labels below the content area).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
