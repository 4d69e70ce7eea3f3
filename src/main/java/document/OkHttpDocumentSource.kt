package document

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Base64
import app.auth.crypto.AppUtils
import hr.telleza.services.ae.core.android.model.FileEmb
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.android.model.FileURL
import i4.DocumentSource
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The document of [file] for the PDF view: a URL is downloaded with the app's [client] (its session and
 * certificates), an embedded file is decoded, into the docs cache dir that PDFViewerActivity clears.
 */
class OkHttpDocumentSource(private val client: OkHttpClient, private val file: FileInfo) : DocumentSource {

    override fun open(context: Context): ParcelFileDescriptor {
        val out = File(AppUtils.getDocsCacheDir(context, true) ?: throw IOException("no docs cache dir"), File(file.fileName).name)
        when (file) {
            is FileURL -> client.newCall(Request.Builder().url(file.url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                out.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
            is FileEmb -> out.writeBytes(Base64.decode(file.data, Base64.DEFAULT))
            else -> context.assets.open(file.fileName).use { input -> out.outputStream().use { input.copyTo(it) } }
        }
        return ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_ONLY)
    }
}
