package helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.KeyValuePair
import java.util.WeakHashMap
import org.koin.core.parameter.parametersOf
import viewhelper.ApplicationViewHelper

/** The view helper the app's screens share, made by the first screen that needs it; the bindings' pager and tab adapters. */
object AEViewHelpers {
    @JvmField
    var INSTANCE: ApplicationViewHelper? = null

    /** The listener each view was last bound to, so a new binding replaces it. */
    private val bound = WeakHashMap<View, Any>()

    /** Binding adapter: hands the pager's scrolls, page selections and scroll-state changes to the callbacks given. */
    @JvmStatic
    fun setupViewPager(pager: ViewPager2, onPageScrolled: ((Int) -> Unit)?, onPageSelected: ((Int) -> Unit)?,
                       onPageScrollStateChanged: ((Int) -> Unit)?) {
        (bound.remove(pager) as? ViewPager2.OnPageChangeCallback)?.let(pager::unregisterOnPageChangeCallback)
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) { onPageScrolled?.invoke(position) }
            override fun onPageSelected(position: Int) { onPageSelected?.invoke(position) }
            override fun onPageScrollStateChanged(state: Int) { onPageScrollStateChanged?.invoke(state) }
        }
        pager.registerOnPageChangeCallback(callback)
        bound[pager] = callback
    }

    /** Binding adapter: [listener] hears the tab the user selects (none removes the earlier one). */
    @JvmStatic
    fun bindTabs(tabs: TabLayout, listener: TabLayout.OnTabSelectedListener?) {
        (bound.remove(tabs) as? TabLayout.OnTabSelectedListener)?.let(tabs::removeOnTabSelectedListener)
        listener?.let { tabs.addOnTabSelectedListener(it); bound[tabs] = it }
    }

    /** Opens [url] (a tel:, mailto: or web link) in the app the system picks for it. */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; nothing is opened.
        }
    }

    /** The Koin parameters a view model is built with. */
    @JvmStatic
    fun toParameters(vararg values: Any?) = parametersOf(*values)

    /** Adds [pairs] after the parameters [action] already carries (only a request carries parameters). */
    @JvmStatic
    fun addParameters(action: ActionAbstract, pairs: Array<KeyValuePair>) {
        if (action is ActionRequest) action.parameters = action.parameters.orEmpty() + pairs
    }
}
