package viewanimation

import android.animation.Animator
import android.view.View
import java.lang.ref.WeakReference

/** Property animations of a view, held weakly so a running animation does not keep its view. */
object ViewAnimations {

    fun animate(view: View) = ViewAnimation(WeakReference(view))
}

/** The animation of the view in [viewRef] (its `animate()`); gone views are skipped. */
class ViewAnimation(val viewRef: WeakReference<View>) {

    fun setListener(listener: Animator.AnimatorListener?) = apply { viewRef.get()?.animate()?.setListener(listener) }

    fun setDuration(duration: Long) = apply { viewRef.get()?.animate()?.duration = duration }
}
