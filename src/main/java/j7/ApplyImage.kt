package j7

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Shows [drawable] in this view: an image view's image, a text view's compound drawable by [gravity], else the background. */
fun View.applyImage(gravity: Int, drawable: Drawable?, label: String?) {
    when (this) {
        is ImageView -> setImageDrawable(drawable)
        is TextView -> if (gravity == Gravity.START) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        }
        else -> background = drawable
    }
    label?.let { contentDescription = it }
}
