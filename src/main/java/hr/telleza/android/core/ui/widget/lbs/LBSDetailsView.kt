package hr.telleza.android.core.ui.widget.lbs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import hr.telleza.android.ae.core.screens.ScreenAnalytics

/**
 * The locator's details view of one point of interest. Its contact rows (phone, e-mail, web) open
 * their links from [registry] through ClickActionListener, which tracks each tap with
 * [analyticsProvider].
 */
class LBSDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val analyticsProvider = ScreenAnalytics(context)

    /** The context the contact links are opened from. */
    val registry: Context
        get() = context
}
