package mc

import android.animation.ValueAnimator
import android.view.View

/**
 * The listener the app's charts give their chart animator: redraws the chart as the phase animates. kind tells
 * which chart made it (0 bar, 1 line); both redraw the same way.
 */
class ChartAnimatorListener(private val chart: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        chart.postInvalidate()
    }
}
