/*
 * Wraps Material's snackbar content layout in a frame and exposes it as three properties. message
 * reads and writes the layout's message text, color paints the frame's background, and icon sets
 * the message's start drawable at its intrinsic size. The content is inflated once and added
 * during construction.
 */
package hr.telleza.android.core.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.snackbar.SnackbarContentLayout

/** The floating snackbar's content: Material's snackbar message and action, with an icon and a background colour. */
class SnackbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching to the frame; the init block adds it as the frame's child.
     */
    val contentLayout = LayoutInflater.from(context)
        .inflate(com.google.android.material.R.layout.design_layout_snackbar_include, this, false) as SnackbarContentLayout

    init {
        addView(contentLayout)
    }

    var message: CharSequence?
        get() = contentLayout.messageView.text
        set(value) {
            contentLayout.messageView.text = value
        }

    var color = 0
        set(value) {
            field = value
            setBackgroundColor(value)
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            contentLayout.messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
        }
}
