package http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.OutputStream

/** A JSON request body that [writer] streams out when OkHttp sends the request. */
class SerializedRequestBody<T : (OutputStream) -> Unit>(private val writer: T) : RequestBody() {

    override fun contentType(): MediaType = "application/json; charset=utf-8".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        writer(sink.outputStream())
    }
}
