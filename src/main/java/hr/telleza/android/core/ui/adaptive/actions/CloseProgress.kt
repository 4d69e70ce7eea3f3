package hr.telleza.android.core.ui.adaptive.actions

import android.app.Dialog

/** Closes the progress dialog of [progress] if it was ever shown (created). */
internal fun closeProgress(progress: Lazy<Any?>) {
    if (progress.isInitialized()) (progress.value as? Dialog)?.dismiss()
}
