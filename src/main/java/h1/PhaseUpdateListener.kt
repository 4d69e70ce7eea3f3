package h1

import android.animation.ValueAnimator
import android.view.View

/**
 * Passes each value of a chart's phase animation to the chart's update action and redraws the chart. kind tells
 * which animation made it (1 BaseChart phase, 2 bar chart phaseY); both report the same way.
 */
class PhaseUpdateListener(val kind: Int, private val chart: View, private val updateAction: (Float) -> Unit) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateAction(animation.animatedValue as Float)
        chart.invalidate()
    }
}
