/*
 * Reads a picked file fully into memory and adds it, with its display name, to the file holder's
 * view model. A cancelled pick, a missing URI or no stream drops the result silently.
 */
package callback

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import hr.telleza.android.core.ui.adaptive.elements.AEFileHolderView

/**
 * Takes the file the picker returned ([requestCode] names the request) and hands its name and
 * contents to [view]'s view model.
 */
class FileResultCallback(
    val requestCode: Int,
    private val activity: Activity,
    private val view: AEFileHolderView
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val uri = result.data?.data ?: return
        // use closes the stream even when reading throws, and the whole file is held as one byte
        // array.
        val content = activity.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        view.viewModel.addFile(displayName(uri), content)
    }

    /**
     * Falls back to the URI's last path segment, or an empty string, when the query gives no
     * cursor or no row.
     */
    private fun displayName(uri: Uri): String =
        activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()
}
