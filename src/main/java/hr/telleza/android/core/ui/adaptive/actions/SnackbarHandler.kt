/*
 * Shows a floating snackbar for an ActionSnackbar once its icon is loaded, using the message, the
 * icon drawable and a theme-resolved background color. If a next action exists, its target becomes
 * the button label and a click runs that action through the handler.
 */
package hr.telleza.android.core.ui.adaptive.actions

import android.view.View

import app.auth.crypto.AppUtils
import hostactivity.ActivityHost
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.ActionSnackbar
import m9.ImageResult as IconResult
import app.list.holders.ClickActionListener
import theme.ColorProvider as ThemeProvider
import rs.telleza.android.ae.adriatic.R
import styling.toSpanned

import hr.telleza.android.ae.core.actions.ActionHandler

/**
 * Snackbar action executor
 * Display provided snackbar information
 *
 * [action] - [ActionAbstract] that contains details of the snackbar being displayed
 * [themeProvider] - [ThemeProvider] for resolving the snackbar color
 * [handler] - [ActionHandler] for executing the next action if present
 */
class SnackbarHandler(
    private val host: ActivityHost,
    private val action: ActionAbstract,
    private val themeProvider: ThemeProvider,
    private val handler: ActionHandler
) : Function1<IconResult, Unit> {
    override fun invoke(icon: IconResult) {

        val successData = action as ActionSnackbar
        val message = successData.message.toSpanned()
        val iconResource = icon.drawable
        val bgColor = themeProvider.getColorResolver().colorFor(
            successData.color
        )
        val snackDuration = host.resources.getInteger(R.integer.floating_snackbar_duration)
        // The !! on the content view and on the message throws NullPointerException if either is
        // null.
        val snackbar =
            AppUtils.makeFloatingSnackbar(bgColor,
                snackDuration,
                iconResource,
                host.findViewById<View>(android.R.id.content)!!,
                message!!)
        // Without a nextAction the action view is left as the snackbar created it.
        successData.nextAction?.let { nextAction ->
            val label = (nextAction.target)
            val listener = ActionCallback(handler, nextAction)
            snackbar.view.contentLayout.actionView.run {
                // A null or empty target hides the button and clears its listener, so the next
                // action cannot be run from the snackbar.
                if (label == null || label.isEmpty()) {
                    setOnClickListener(null)
                    visibility = View.GONE
                    // hasAction is kept in step with the button's visibility in both branches.
                    snackbar.hasAction = false
                } else {
                    snackbar.hasAction = true
                    setOnClickListener(ClickActionListener(2, listener, snackbar))
                    visibility = View.VISIBLE
                    text = label
                }
            }
        }
        with(snackbar) {
            show()
        }
    }

}
