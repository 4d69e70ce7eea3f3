package hr.telleza.android.core.ui.utils

import android.app.Activity
import hr.telleza.services.ae.core.android.model.ImageInfo

/** Shows an alert with the given texts (and [image] when there is one); the buttons run the callbacks. */
fun showDialog(
    activity: Activity,
    title: String?,
    message: String?,
    positive: String?,
    negative: String? = null,
    image: ImageInfo? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
) {
    if (image != null) {
        DialogUtils.showAlertDialogWithImage(activity, title, message, positive, negative, image, onPositive, onNegative)
    } else {
        DialogUtils.showAlertDialog(activity, title, message, positive, negative, onPositive, onNegative)
    }
}
