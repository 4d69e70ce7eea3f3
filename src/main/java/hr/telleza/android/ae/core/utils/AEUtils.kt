package hr.telleza.android.ae.core.utils

import android.app.Activity
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import hr.telleza.services.ae.core.android.model.FileEmb
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.android.model.FileURL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.android.get
import java.io.File
import java.io.IOException

object AEUtils {

    /**
     * Writes the file of [info] to the app's cache (an embedded file is decoded from base64, a URL is downloaded with
     * the app's client, as the document viewer does,
     * an asset is copied) and hands its content URI (the app's FileProvider) to [callback].
     */
    suspend fun getFileUri(activity: Activity, info: FileInfo, callback: (Uri) -> Unit) {
        val file = withContext(Dispatchers.IO) {
            val dir = File(activity.cacheDir, "shared").apply { mkdirs() }
            File(dir, File(info.fileName).name).also { out ->
                when (info) {
                    is FileEmb -> out.writeBytes(Base64.decode(info.data, Base64.DEFAULT))
                    is FileURL -> activity.get<OkHttpClient>().newCall(Request.Builder().url(info.url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        out.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    }
                    else -> activity.assets.open(info.fileName).use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
        }
        callback(FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file))
    }
}
