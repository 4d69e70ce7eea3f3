package common

import android.app.ProgressDialog
import android.content.Context
import androidx.navigation.NavDirections
import app.navigation.NavigateToConsentConfirmationAction

/** The screens' waiting dialog, and the consent screens' way to their result. */
object ConsentDialogs {

    /** A progress dialog that the user cannot cancel; the screen dismisses it when its operation ends. */
    @JvmStatic
    fun createProgressDialog(context: Context): ProgressDialog =
        ProgressDialog(context).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

    /** To the confirmation screen showing a consent's outcome: its title, text, icon and close button text. */
    @JvmStatic
    fun consentResultDirections(titleId: Int, infoId: Int, iconId: Int, closeBtnId: Int, fromPush: Boolean): NavDirections =
        NavigateToConsentConfirmationAction(titleId, infoId, iconId, closeBtnId, fromPush)
}
