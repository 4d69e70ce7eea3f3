/*
 * One click listener class covers several widgets: the type code picks how holder and item are
 * cast and what runs on click. Each branch casts both values and fails with ClassCastException if
 * the pair passed in does not match its type. Most branches hand an action to a screen to execute;
 * the rest toggle a button, run a callback and dismiss a snackbar, or open a contact link.
 */
package app.list.holders

import android.view.View
import snackbar.FloatingSnackbar
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.core.ui.virtualbranch.widget.ItemVirtualbranchButton
import hr.telleza.android.core.ui.widget.ParallaxSearchView
import hr.telleza.android.core.ui.widget.lbs.LBSDetailsView
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.ui.android.model.POIContact
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEListScreen
import toggle.ToggleListener
import helpers.AEViewHelpers

class ClickActionListener(
    val type: Int,
    val holder: kotlin.Any,
    val item: kotlin.Any
) : View.OnClickListener {

    companion object {
        const val TYPE_BUTTON_HOLDER = 0
        const val TYPE_LIST_SCREEN = 1
        const val TYPE_LISTENER = 2
        const val TYPE_VIRTUAL_BRANCH = 3
        const val TYPE_ACTION_IMAGE = 4
        const val TYPE_PARALLAX = 5
        const val TYPE_LBS_DETAILS = 6
    }

    override fun onClick(view: View) {

        when (type) {

            // Run the swipe button's action, then close the swipe layer so the row slides back.
            TYPE_BUTTON_HOLDER -> {
                this.holder as SwipeElementHolder
                this.item as ActionAbstract
                this.holder.actionHandler.execute(this.item)
                this.holder.getBinding().swipingLayer.setOpen(false, true)
            }

            TYPE_LIST_SCREEN -> {
                this.holder as AEListScreen
                this.item as ActionAbstract
                this.holder.execute(this.item)
            }

            TYPE_LISTENER -> {
                this.holder as () -> Any?
                this.item as FloatingSnackbar

                this.holder.invoke()
                this.item.dismiss()
            }

            TYPE_VIRTUAL_BRANCH -> {
                this.holder as ItemVirtualbranchButton
                this.item as ToggleListener

                // The listener is given the state read back after the flip.
                this.holder.setSelectedState(!this.holder.selectedState)
                this.item.onToggle(this.holder.selectedState)
            }

            TYPE_ACTION_IMAGE -> {
                this.holder as AEScreen
                this.item as ActionLogicWrapper

                this.holder.execute(this.item.action)
            }

            TYPE_PARALLAX -> {
                this.holder as ParallaxSearchView
                this.item as ActionAbstract

                this.holder.screen.execute(this.item)
            }

            else -> {
                // Every type other than 0 to 5, including TYPE_LBS_DETAILS, lands here. The
                // contact's email field supplies the value for all contact types, and nothing
                // happens when it is null.
                this.holder as POIContact
                this.item as LBSDetailsView

                this.holder.email?.let {
                    this.item.analyticsProvider.tracker.trackEvent(
                        "lbsPoiDetailService",
                        this.holder.type,
                        null
                    )
                    // The click is tracked before dispatch, so an unknown type is tracked but
                    // opens nothing, as does a null registry. For tel, everything but digits and
                    // plus is removed: +1 (555) 010-9999 becomes tel:+15550109999.
                    when (this.holder.type) {
                        "tel" -> this.item.registry?.let { registry ->
                            AEViewHelpers.openLink(
                                context = registry,
                                url = "tel:${it.replace(Regex("[^0-9+]"), "")}"
                            )
                        }
                        "email" -> this.item.registry?.let { registry ->
                            AEViewHelpers.openLink(context = registry, url = "mailto:${it}")
                        }
                        "web" -> this.item.registry?.let { registry ->
                            val url = if (it.startsWith("http://") || it.startsWith("https://")) {
                                it
                            } else "https://${it}"

                            AEViewHelpers.openLink(context = registry, url = url)
                        }
                    }
                }
            }

        }
    }
}
