package hr.telleza.android.core.ui.adaptive.actions

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.e4_2

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionShare
import hr.telleza.services.ae.core.android.model.FileInfo

import java.util.ArrayList

/**
 * A callback that receives the URI of the file to share and starts the share intent
 * with the file attached and the action's text
 */
class ShareFileCallback(private val shareIntent: e4_2, private val info: FileInfo, private val action: ActionAbstract, private val activity: AppCompatActivity) :
    (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        (shareIntent.b as Intent).type = info.mimeType
        (shareIntent.b as Intent).putExtra(Intent.EXTRA_TEXT, (action as ActionShare).title as CharSequence?)
        // g is cleared before the URI is checked, so nothing from an earlier call is left behind.
        shareIntent.g = null
        uri?.let{
            val list = ArrayList<Uri>()
            shareIntent.g = list
            list.add(it)
        }
        // The flag lets the receiving app read the attached content URI.
        shareIntent.c().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The MIME type and text are set first, because they have to be in place before the intent
        // is started.
        activity.startActivity(shareIntent.c())
    }

}
