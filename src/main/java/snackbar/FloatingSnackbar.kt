package snackbar

import android.view.ViewGroup
import app.binding.SnackbarBinding
import hr.telleza.android.core.ui.widget.SnackbarView

/**
 * A snackbar floating over [parent]: [show] adds the binding's view and removes it after [duration] ms; a negative
 * duration (the snackbar library's LENGTH_INDEFINITE, -2) keeps it until it is dismissed.
 */
class FloatingSnackbar(private val parent: ViewGroup, private val binding: SnackbarBinding) {

    val view: SnackbarView
        get() = binding.snackbar

    var duration = 0

    /** Whether the snackbar shows an action button. */
    var hasAction = false

    fun show() {
        if (binding.root.parent == null) {
            parent.addView(binding.root)
        }
        if (duration >= 0) binding.root.postDelayed({ dismiss() }, duration.toLong())
    }

    fun dismiss() {
        parent.removeView(binding.root)
    }
}
