package app.ui2

import a2.m_2
import a2.s_2
import android.os.Bundle
import androidx.navigation.NavController
import rs.telleza.android.ae.adriatic.R
import w0.j_2

/**
 * Sets the back arrow icon whenever the destination changes
 */
class BackArrowListener(private val activity: NavigationActivity) : m_2 {

    override fun a(
        controller: NavController,
        destination: s_2,
        arguments: Bundle?,
    ) {
        // Runs on every destination change and does nothing when q() returns null.
        activity.q()
            ?.h0(j_2.getDrawable(activity, R.drawable.ic_back))
    }

}
