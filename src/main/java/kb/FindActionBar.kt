package kb

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The action bar of the fragment's activity, if it has one. */
fun Fragment.findActionBar(): ActionBar? = (activity as? AppCompatActivity)?.supportActionBar
