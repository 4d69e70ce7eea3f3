package common

import android.app.ProgressDialog
import android.content.Context

/** The screens' waiting dialog. */
object ConsentDialogs {

    /** A progress dialog that the user cannot cancel; the screen dismisses it when its operation ends. */
    @JvmStatic
    fun createProgressDialog(context: Context): ProgressDialog =
        ProgressDialog(context).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
}
