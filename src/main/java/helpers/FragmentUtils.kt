package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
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

    /** Opens the app's page in the system settings (e.g. to allow the camera). */
    fun openAppSettings(fragment: Fragment) {
        val context = fragment.requireContext()
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    /** [prepare] as a step screen calls it before it moves on to the next step. */
    fun prepareNext(fragment: Fragment) = prepare(fragment)

    /** [prepare] as a screen calls it after setting its toolbar up. */
    fun setupToolbar(fragment: Fragment) = prepare(fragment)

    /** Closes a screen: the AE host leaves it, another host pops it. */
    fun closeFragment(fragment: Fragment) {
        (fragment.activity as? ActivityHost)?.navigateBack(false) ?: fragment.parentFragmentManager.popBackStack()
    }
}
