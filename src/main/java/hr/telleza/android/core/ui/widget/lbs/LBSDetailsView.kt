package hr.telleza.android.core.ui.widget.lbs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.list.holders.ClickActionListener
import hr.telleza.android.ae.core.screens.ScreenAnalytics
import hr.telleza.services.ae.core.ui.android.model.POIDetails
import model.PoiItem

/**
 * The locator's details view of one point of interest, the screen's bottom sheet: its collapsed part shows the POI's
 * name and address, the rest the details the backend gives (notes, contacts). Its contact rows (phone, e-mail, web)
 * open their links from [registry] through ClickActionListener, which tracks each tap with [analyticsProvider].
 */
class LBSDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val analyticsProvider = ScreenAnalytics(context)

    /** The context the contact links are opened from. */
    val registry: Context
        get() = context

    private val collapsed = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val details = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val name = TextView(context).also { collapsed.addView(it) }
    private val address = TextView(context).also { collapsed.addView(it) }

    /** The POI shown. */
    var poi: PoiItem? = null
        private set

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(collapsed)
            addView(details)
        })
    }

    /** The part that shows while the sheet is collapsed. */
    fun getCollapsedView(): View = collapsed

    /** Shows [item]; its details come with [setDetails]. */
    fun setData(item: PoiItem) {
        poi = item
        name.text = item.name
        address.text = item.address
        details.removeAllViews()
    }

    /** Shows the details of the POI shown, if they are its own. */
    fun setDetails(data: POIDetails) {
        if (data.id != poi?.id) return
        details.removeAllViews()
        data.notes?.let { details.addView(TextView(context).apply { text = it }) }
        data.contacts?.forEach { contact ->
            details.addView(TextView(context).apply {
                text = listOfNotNull(contact.label, contact.phone ?: contact.email).joinToString(": ")
                setOnClickListener(ClickActionListener(ClickActionListener.TYPE_LBS_DETAILS, contact, this@LBSDetailsView))
            })
        }
    }
}
