package colorutil

import android.view.View

/** The three colors a progress view blends through: [start] at 0, [middle] at one half, [end] at 1. */
class ColorInterpolator(val view: View, val start: Int, val middle: Int, val end: Int)
