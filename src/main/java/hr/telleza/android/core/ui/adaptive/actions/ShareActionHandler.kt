package hr.telleza.android.core.ui.adaptive.actions

import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat

import hr.telleza.android.ae.core.utils.AEUtils
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionShare
import hr.telleza.services.ae.core.android.model.FileInfo
import java.io.IOException

/**
 * Launches a share action; an intent that allows the user to share the content with other apps
 * [shareIntent] - The intent used to share the content
 * [info] - File information about the item being shared, pass null if not available
 */
suspend fun shareAction(
    info: FileInfo?,
    activity: AppCompatActivity,
    shareIntent: ShareCompat.IntentBuilder,
    action: ActionAbstract
) {
    // With file info, the share is started later by ShareFileCallback once the file URI has been
    // resolved.
    info?.let {
        try {
            AEUtils.getFileUri(activity, it, ShareFileCallback(shareIntent, it, action, activity))
        } catch (e: IOException) {
            Log.w("ShareActionHandler", "Could not share file", e)
        }
    } ?: run {
        shareIntent.intent.type = "text/plain"
        shareIntent.intent.putExtra(Intent.EXTRA_TEXT, (action as ActionShare).title as CharSequence?)
        // Without file info, only the action's title is shared as plain text.
        activity.startActivity(shareIntent.createChooserIntent())
    }
}
