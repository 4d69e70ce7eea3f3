package widgetlisteners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import hr.telleza.android.core.ui.widget.TokenProgressView

/** Shows the token progress view's time label as its grow animation starts. */
class TokenAnimatorListener(private val view: TokenProgressView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.timerLabel.visibility = View.VISIBLE
    }
}
