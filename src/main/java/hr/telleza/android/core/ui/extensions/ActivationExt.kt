package hr.telleza.android.core.ui.extensions

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.navigation.NavController
import hr.telleza.android.core.ui.utils.DialogUtils
import rs.telleza.android.ae.adriatic.R

/**
 * Shows in this container how far a step-by-step flow is: a bar at the current screen's place among the screens
 * of the navigation graph.
 */
fun FrameLayout.bindProgress(context: Context, navController: NavController) {
    val steps = navController.graph.map { it.id }
    val current = steps.indexOf(navController.currentDestination?.id)
    removeAllViews()
    addView(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = steps.size
        progress = current + 1
    })
}

/** An information dialog with [message]; closing it runs [onClose]. */
fun Activity.showInfoDialog(message: String?, onClose: () -> Unit) {
    DialogUtils.showAlertDialog(
        this,
        getString(R.string.common__title_info),
        message,
        getString(R.string.common__btn_close),
        null,
        onClose,
    )
}
