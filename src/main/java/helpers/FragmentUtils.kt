package helpers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import hostactivity.ActivityHost

/** Helpers of the screens' fragments. */
object FragmentUtils {

    /** Readies a screen shown after an input: the soft keyboard left open by the previous screen is hidden. */
    fun prepare(fragment: Fragment) {
        val view = fragment.activity?.currentFocus ?: return
        (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Closes a screen: the AE host leaves it, another host pops it. */
    fun closeFragment(fragment: Fragment) {
        (fragment.activity as? ActivityHost)?.navigateBack(false) ?: fragment.parentFragmentManager.popBackStack()
    }
}
