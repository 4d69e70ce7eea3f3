/*
 * Turns a service method name and an ordered list of named parameters into the JSON body of a
 * call, written straight to the request's OutputStream through the ModelParser's Jackson factory.
 * The base class does all of the writing, and each subclass below only fixes the method name and
 * the parameter list. Because an instance is a function of the stream, a caller can wrap it in a
 * request body that writes when the request is sent, as UiComponentParsers.post does with
 * SerializedRequestBody.
 */
package hr.telleza.services.ae.core.android

import app.parsing.ModelParser
import com.fasterxml.jackson.core.JsonEncoding
import context.ParseContext
import hr.telleza.services.ae.core.android.model.KeyValuePair
import java.io.OutputStream

/**
 * Writes the body of an AE call: {"method": [method], "params": {…}}, with [params] in their order: strings, numbers,
 * and lists (KeyValuePairs as objects, anything else as strings). The session, HMAC and MAC variants of a call differ
 * only by the request's OkHttp tags, which the auth interceptor reads.
 */
open class AERequestSerializer(
    private val context: ParseContext,
    private val method: String,
    private val params: List<Pair<String, Any?>>,
) : (OutputStream) -> Unit {
    /**
     * Writes the whole body in one pass. For example, method "getAction" with tag "T" and null
     * data produces {"method":"getAction","params":{"tag":"T"}}.
     */
    override fun invoke(output: OutputStream) {
        // The context must be the ModelParser, whose JSON factory and KeyValuePair writer are used
        // here; any other ParseContext fails with ClassCastException.
        val parser = context as ModelParser
        // The generator encodes UTF-8 directly into the request stream, so no intermediate String
        // of the body is built.
        val generator = parser.jsonFactory.createGenerator(output, JsonEncoding.UTF8)
        generator.writeStartObject()
        generator.writeStringField("method", method)
        generator.writeFieldName("params")
        // params is written as a JSON object, so each parameter name becomes a key. A name given
        // twice is written twice rather than merged.
        generator.writeStartObject()
        for ((name, value) in params) {
            // Only Int becomes a JSON number. A Long such as 5L, a Boolean or a Double falls to
            // the else branch and is written as a string such as "5" or "true".
            when (value) {
                // A null value drops the parameter, so the server sees the key missing rather than
                // set to null.
                null -> continue
                is Int -> generator.writeNumberField(name, value)
                is List<*> -> {
                    // Any list is written as an array, even an empty one, so empty data gives
                    // "data":[].
                    generator.writeArrayFieldStart(name)
                    for (item in value) {
                        // KeyValuePair items are written as objects by the ModelParser. Any other
                        // item is written through toString, so a null item becomes the text
                        // "null".
                        if (item is KeyValuePair) parser.writeKeyValuePair(item, generator) else generator.writeString(item.toString())
                    }
                    generator.writeEndArray()
                }
                else -> generator.writeStringField(name, value.toString())
            }
        }
        // The first END_OBJECT closes params and the second closes the outer object; both are
        // needed for the JSON to be complete.
        generator.writeEndObject()
        generator.writeEndObject()
        // Flushes without closing the generator, so the OutputStream stays open and its owner
        // closes it.
        generator.flush()
    }
}

/**
 * The subclasses only fix the method name. Each passes tag first and data second, which is the
 * order the keys appear in the body.
 */
class ActionSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAction", listOf("tag" to tag, "data" to data))

class ActionProtectedSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getActionProtected", listOf("tag" to tag, "data" to data))

class ActionPublicSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getActionPublic", listOf("tag" to tag, "data" to data))

class ActionSignedSerializerBody(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getActionSigned", listOf("tag" to tag, "data" to data))

class AECoreJSONClientGetScreenManagerSignedSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getScreenManagerSigned", listOf("tag" to tag, "data" to data))

class AECoreJSONClientSilentActionSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "silentAction", listOf("tag" to tag, "data" to data))

class AECoreJSONClientSilentActionProtectedSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "silentActionProtected", listOf("tag" to tag, "data" to data))

class AECoreJSONClientSilentActionPublicSerializer1(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "silentActionPublic", listOf("tag" to tag, "data" to data))

class AsyncGroupDataSerializer(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAsyncGroupData", listOf("tag" to tag, "data" to data))

class AsyncGroupDataProtectedSerializer(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAsyncGroupDataProtected", listOf("tag" to tag, "data" to data))

class AsyncGroupDataPublicSerializer(context: ParseContext, tag: String, data: List<*>?) :
    AERequestSerializer(context, "getAsyncGroupDataPublic", listOf("tag" to tag, "data" to data))

/**
 * from and limit are Ints and are therefore written as numbers. For example, from 40 and limit 20
 * give "from":40,"limit":20, and tag and data follow the base rules.
 */
class ListElementsSerializer(context: ParseContext, tag: String, from: Int, limit: Int, data: List<*>?) :
    AERequestSerializer(context, "getListElements", listOf("tag" to tag, "from" to from, "limit" to limit, "data" to data))
