package widgetlisteners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import hr.telleza.android.core.ui.widget.SwipingLayerLayout

/** Ends a swiping layer's open/close animation: the layer is open or idle, its back view shown only while open. */
class SwipeAnimationListener(private val layout: SwipingLayerLayout) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        val closed = layout.isClosed
        layout.getChildAt(0).visibility = if (closed) View.INVISIBLE else View.VISIBLE
        layout.setState(if (closed) SwipingLayerLayout.STATE_IDLE else SwipingLayerLayout.STATE_OPEN)
    }
}
