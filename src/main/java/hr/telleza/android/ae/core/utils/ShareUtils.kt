package hr.telleza.android.ae.core.utils

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import hr.telleza.services.ae.core.android.model.FileInfo
import kotlinx.coroutines.launch
import java.io.IOException

object ShareUtils {

    /** Shares the file of [info] (written to the cache by AEUtils) through the chooser; null shares nothing. */
    @JvmStatic
    fun shareFile(activity: AppCompatActivity, info: FileInfo?) {
        info ?: return
        activity.lifecycleScope.launch {
            try {
                AEUtils.getFileUri(activity, info) { uri ->
                    ShareCompat.IntentBuilder(activity).setType(info.mimeType).setStream(uri).startChooser()
                }
            } catch (e: IOException) {
                Log.w("ShareUtils", "Could not share file", e)
            }
        }
    }
}
