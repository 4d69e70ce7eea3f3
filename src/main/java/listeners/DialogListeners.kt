package listeners

import android.content.DialogInterface

/** The alert's positive button: runs [callback] ([kind] unused). */
class PositiveClickListener(private val callback: () -> Unit, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = callback()
}

/** The alert's negative button: runs [callback], then closes the alert when [dismiss] says so. */
class NegativeClickListener(private val callback: (() -> Unit)?, private val dismiss: Boolean) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback?.invoke()
        if (dismiss) dialog.dismiss()
    }
}

/** The alert's cancel: runs [callback]. */
class CancelListener(private val callback: (() -> Unit)?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        callback?.invoke()
    }
}
