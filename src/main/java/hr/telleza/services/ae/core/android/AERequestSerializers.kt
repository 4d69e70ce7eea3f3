package hr.telleza.services.ae.core.android

import app.parsing.ModelParser
import com.fasterxml.jackson.core.JsonEncoding
import context.ParseContext
import hr.telleza.services.ae.core.android.model.KeyValuePair
import java.io.OutputStream

/**
 * Writes the body of an AE call: {"method": [method], "params": {"tag": [tag], ["from", "limit",] "data": [KeyValuePair…]}}.
 * The session, HMAC and MAC variants differ only by the request's OkHttp tags, which the auth interceptor reads.
 */
open class AERequestSerializer(
    private val context: ParseContext,
    private val method: String,
    private val tag: String,
    private val data: List<*>?,
    private val from: Int? = null,
    private val limit: Int? = null,
) : (OutputStream) -> Unit {
    override fun invoke(output: OutputStream) {
        val parser = context as ModelParser
        val generator = parser.jsonFactory.createGenerator(output, JsonEncoding.UTF8)
        generator.writeStartObject()
        generator.writeStringField("method", method)
        generator.writeFieldName("params")
        generator.writeStartObject()
        generator.writeStringField("tag", tag)
        if (from != null && limit != null) {
            generator.writeNumberField("from", from)
            generator.writeNumberField("limit", limit)
        }
        generator.writeFieldName("data")
        generator.writeStartArray()
        data?.forEach { parser.writeKeyValuePair(it as KeyValuePair, generator) }
        generator.writeEndArray()
        generator.writeEndObject()
        generator.writeEndObject()
        generator.flush()
    }
}

class ActionSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAction", tag, data)

class ActionProtectedSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getActionProtected", tag, data)

class ActionPublicSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getActionPublic", tag, data)

class ActionSignedSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getActionSigned", tag, data)

class AECoreJSONClientGetScreenManagerSignedSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getScreenManagerSigned", tag, data)

class AECoreJSONClientSilentActionSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "silentAction", tag, data)

class AECoreJSONClientSilentActionProtectedSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "silentActionProtected", tag, data)

class AECoreJSONClientSilentActionPublicSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "silentActionPublic", tag, data)

class AsyncGroupDataSerializer(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAsyncGroupData", tag, data)

class AsyncGroupDataProtectedSerializer(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAsyncGroupDataProtected", tag, data)

class AsyncGroupDataPublicSerializer(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAsyncGroupDataPublic", tag, data)

class ListElementsSerializer(context: ParseContext, tag: String, from: Int, limit: Int, data: List<*>?) :
    AERequestSerializer(context, "getListElements", tag, data, from, limit)
