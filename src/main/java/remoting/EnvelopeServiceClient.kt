package remoting

import com.fasterxml.jackson.core.JsonEncoding
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientHttpException
import hr.telleza.android.kommons.remoting.protocol.auth.IClientAuthenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * A backend service client: POSTs the JSON envelope `{"headers": {…}, "method", "params": {…}, extra parameters}`
 * to the builder's URL and reads the answer; HTTP 555 carries the service's error `{code, message}`.
 */
abstract class EnvelopeServiceClient(
    private val client: OkHttpClient,
    private val builder: Request.Builder,
    credential: IClientAuthenticator,
) : ServiceClient {

    /** Adds the request headers of each call and reads its response headers. */
    val credentials: IClientAuthenticator = credential

    val json = JsonFactory()

    /** The call's headers (service context), filled by [credentials] before the body is written. */
    val headers = ProtocolHeaders()

    /** Fields written after the params (e.g. "mac"). */
    val extraParameters = LinkedHashMap<String, String>()

    fun writeMethodName(name: String, generator: JsonGenerator) = generator.writeStartObject()

    fun writeServiceContext(headers: ProtocolHeaders, generator: JsonGenerator) {
        generator.writeStartObject()
        headers.all().forEach { (name, value) -> generator.writeStringField(name, value) }
        generator.writeEndObject()
    }

    fun writeFooter(generator: JsonGenerator) {
        extraParameters.forEach { (name, value) -> generator.writeStringField(name, value) }
        generator.writeEndObject()
        generator.flush()
    }

    /** Calls [method] with the string [params]. */
    protected fun call(method: String, vararg params: Pair<String, String>): JsonNode = post(method) { output ->
        val generator = json.createGenerator(output, JsonEncoding.UTF8)
        writeMethodName(method, generator)
        generator.writeFieldName("headers")
        writeServiceContext(headers, generator)
        generator.writeStringField("method", method)
        generator.writeFieldName("params")
        generator.writeStartObject()
        params.forEach { (name, value) -> generator.writeStringField(name, value) }
        generator.writeEndObject()
        writeFooter(generator)
    }

    /** Sends the envelope [writer] writes and returns the answer. */
    protected fun post(method: String, writer: (OutputStream) -> Unit): JsonNode {
        credentials.addRequestHeaders(headers, method)
        val body = ByteArrayOutputStream().also(writer).toByteArray()
        val response = try {
            client.newCall(builder.post(body.toRequestBody(JSON_TYPE)).build()).execute()
        } catch (e: IOException) {
            throw SMAPClientException(1002, e.message, e)
        }
        response.use {
            val answer = ProtocolHeaders()
            it.headers.forEach { (name, value) -> answer.setHeader(name, value) }
            val text = it.body?.string().orEmpty()
            val error = when {
                it.code == 555 -> MAPPER.readTree(text).let { e -> SMAPClientException(e.path("code").asInt(), e.path("message").asText()) }
                !it.isSuccessful -> SMAPClientHttpException(it.code, it.message)
                else -> null
            }
            credentials.readResponseHeaders(answer, method, error)
            if (error != null) throw error
            return MAPPER.readTree(text)
        }
    }

    private companion object {
        val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
        val MAPPER = ObjectMapper()
    }
}
