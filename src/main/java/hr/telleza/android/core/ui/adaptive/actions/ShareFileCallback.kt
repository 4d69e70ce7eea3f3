package hr.telleza.android.core.ui.adaptive.actions

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionShare
import hr.telleza.services.ae.core.android.model.FileInfo


/**
 * A callback that receives the URI of the file to share and starts the share intent
 * with the file attached and the action's text
 */
class ShareFileCallback(private val shareIntent: ShareCompat.IntentBuilder, private val info: FileInfo, private val action: ActionAbstract, private val activity: AppCompatActivity) :
    (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        shareIntent.intent.type = info.mimeType
        shareIntent.intent.putExtra(Intent.EXTRA_TEXT, (action as ActionShare).title as CharSequence?)
        // The stream replaces any earlier one, so nothing from an earlier call is left behind.
        shareIntent.setStream(uri)
        // The flag lets the receiving app read the attached content URI.
        shareIntent.createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The MIME type and text are set first, because they have to be in place before the intent
        // is started.
        activity.startActivity(shareIntent.createChooserIntent())
    }

}
