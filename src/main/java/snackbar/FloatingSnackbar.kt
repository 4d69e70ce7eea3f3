package snackbar

import android.view.ViewGroup
import app.binding.SnackbarBinding
import com.google.android.material.snackbar.Snackbar
import hr.telleza.android.core.ui.widget.SnackbarView

/**
 * A snackbar floating over [parent]: [show] adds the binding's view and removes it after [duration] ms, or after the
 * snackbar library's time for its LENGTH_SHORT (-1) and LENGTH_LONG (0); LENGTH_INDEFINITE (-2) keeps it until it is
 * dismissed.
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
        val millis = when (duration) {
            Snackbar.LENGTH_INDEFINITE -> return
            Snackbar.LENGTH_SHORT -> 1500L
            Snackbar.LENGTH_LONG -> 2750L
            else -> duration.toLong()
        }
        binding.root.postDelayed({ dismiss() }, millis)
    }

    fun dismiss() {
        parent.removeView(binding.root)
    }
}
