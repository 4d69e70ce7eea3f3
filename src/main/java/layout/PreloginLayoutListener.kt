package layout

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.children
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity

/**
 * Once the prelogin's options grid is laid out (kind 8), each option view posts its id as the selected option
 * of the [activity]'s view model when clicked; then stops listening.
 */
class PreloginLayoutListener(
    private val options: ViewGroup,
    private val activity: PreloginActivity,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        options.viewTreeObserver.removeOnGlobalLayoutListener(this)
        options.children.forEach { option ->
            option.setOnClickListener { activity.viewModel.onOptionClicked(it.id) }
        }
    }
}
