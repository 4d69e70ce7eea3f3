package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import common.util.isNextFieldNamed
import ee.ParseContext
import gd.SerializedRequestBody
import app.parsing.ModelParser
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientHttpException
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionNavigateProtected
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionNavigateSigned
import hr.telleza.services.ae.core.android.model.ActionNavigateStatic
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.UiComponentParsers
import java.io.IOException
import java.io.InputStream
import java.text.ParseException

abstract class ActionDeserializers {

    companion object {

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class, ParseException::class)
        fun readActionNavigatePublic(
            context: ParseContext,
            dataType: String?,
            jsonReader: JsonParser
        ): ActionNavigatePublic {
            val mp = context as ModelParser
            if (dataType == null) {
                // With no type from the caller, the first field must be "data#type"; anything else
                // fails with code 1001 before any object is created.
                if (!jsonReader.isNextFieldNamed("data#type")) throw SMAPClientException(
                    1001,
                    "Data type missing"
                )
                // Consumes the type value so the loop below starts at the next field name.
                jsonReader.nextTextValue()
            }
            // The resolver may supply its own instance; the plain constructor is used when there
            // is no resolver or it returns null.
            val data = (mp.resolver as CoreUiApplication?)?.createDataObject(ActionNavigatePublic::class) as ActionNavigatePublic?
                ?: ActionNavigatePublic()
            // Each pass lands on a field name, so every branch must consume that field's whole
            // value; a branch that left tokens behind would make the loop read value tokens as
            // field names.
            while (jsonReader.nextToken() !== JsonToken.END_OBJECT) {
                when (jsonReader.currentName) {
                    "shouldAggregateData" -> {
                        // Moves from the field name onto its value before reading it.
                        jsonReader.nextToken()
                        data.shouldAggregateData = jsonReader.booleanValue
                    }
                    "data" -> {
                        // A new list is set on each occurrence, so if "data" appears twice only
                        // the last array is kept.
                        data.data = mutableListOf()
                        // Steps onto START_ARRAY; the inner nextToken then lands on each element's
                        // first token, and the loop ends on END_ARRAY.
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.data as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                        }
                    }
                    "icon" -> {
                        data.icon = parseImageInfo(mp, jsonReader)
                    }
                    "screens" -> {
                        data.screens = readScreenManager(mp, jsonReader)
                    }
                    "presetKeys" -> {
                        // As with "data", a repeated "presetKeys" field replaces the earlier list.
                        // Each element is taken as text.
                        data.presetKeys = mutableListOf()
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.presetKeys as MutableList<String>).add(jsonReader.text)
                        }
                    }
                    "accent" -> {
                        jsonReader.nextToken()
                        data.accent = jsonReader.text
                    }
                    "title" -> {
                        jsonReader.nextToken()
                        data.title = jsonReader.text
                    }
                    "encryptionInfo" -> {
                        data.encryptionInfo = parseEncryptionInfo(mp, jsonReader)
                    }
                    "tag" -> {
                        jsonReader.nextToken()
                        data.tag = jsonReader.text
                    }
                    else -> mp.skipValue(jsonReader)
                }
            }
            // Validation runs only after the closing brace, so it sees every field whatever their
            // order in the JSON.
            data.validate()
            return data
        }

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class, ParseException::class)
        fun readActionNavigateProtected(
            context: ParseContext,
            dataType: String?,
            jsonReader: JsonParser
        ): ActionNavigateProtected {
            val mp = context as ModelParser
            if (dataType == null) {
                // Same rule as the public reader: the type field must come first when the caller
                // passes none.
                if (!jsonReader.isNextFieldNamed("data#type")) throw SMAPClientException(
                    1001,
                    "Data type missing"
                )
                jsonReader.nextTextValue()
            }
            val data = (mp.resolver as CoreUiApplication?)?.createDataObject(ActionNavigateProtected::class) as ActionNavigateProtected?
                ?: ActionNavigateProtected()
            // Same field loop as the public reader; every branch must leave the parser on the last
            // token of its value.
            while (jsonReader.nextToken() !== JsonToken.END_OBJECT) {
                when (jsonReader.currentName) {
                    "shouldAggregateData" -> {
                        jsonReader.nextToken()
                        data.shouldAggregateData = jsonReader.booleanValue
                    }
                    "data" -> {
                        data.data = mutableListOf()
                        // Steps onto START_ARRAY so the inner loop visits each element.
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.data as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                        }
                    }
                    "icon" -> {
                        data.icon = parseImageInfo(mp, jsonReader)
                    }
                    "screens" -> {
                        data.screens = readScreenManager(mp, jsonReader)
                    }
                    "presetKeys" -> {
                        data.presetKeys = mutableListOf()
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.presetKeys as MutableList<String>).add(jsonReader.text)
                        }
                    }
                    "accent" -> {
                        jsonReader.nextToken()
                        data.accent = jsonReader.text
                    }
                    "title" -> {
                        jsonReader.nextToken()
                        data.title = jsonReader.text
                    }
                    "encryptionInfo" -> {
                        data.encryptionInfo = parseEncryptionInfo(mp, jsonReader)
                    }
                    "tag" -> {
                        jsonReader.nextToken()
                        data.tag = jsonReader.text
                    }
                    else -> mp.skipValue(jsonReader)
                }
            }
            // Validation runs after all fields are read.
            data.validate()
            return data
        }

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class, ParseException::class)
        fun readActionNavigateSigned(
            context: ParseContext,
            dataType: String?,
            jsonReader: JsonParser
        ): ActionNavigateSigned {
            val mp = context as ModelParser
            // The PIN variant has its own reader
            if (dataType == "core-ui:ActionNavigateSignedPIN")
                return UiComponentParsers.parseNavigateSignedPin(mp, dataType, jsonReader)
            // Unlike the public and protected readers, a null data type is not checked here.
            val data = (mp.resolver as CoreUiApplication?)?.createDataObject(ActionNavigateSigned::class) as ActionNavigateSigned?
                ?: ActionNavigateSigned()
            while (jsonReader.nextToken() !== JsonToken.END_OBJECT) {
                // This reader has no "screens" branch, so a "screens" field falls through to
                // skipValue.
                when (jsonReader.currentName) {
                    "shouldAggregateData" -> {
                        jsonReader.nextToken()
                        data.shouldAggregateData = jsonReader.booleanValue
                    }
                    "data" -> {
                        data.data = mutableListOf()
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.data as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                        }
                    }
                    "icon" -> {
                        data.icon = parseImageInfo(mp, jsonReader)
                    }
                    "presetKeys" -> {
                        data.presetKeys = mutableListOf()
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.presetKeys as MutableList<String>).add(jsonReader.text)
                        }
                    }
                    "accent" -> {
                        jsonReader.nextToken()
                        data.accent = jsonReader.text
                    }
                    "title" -> {
                        jsonReader.nextToken()
                        data.title = jsonReader.text
                    }
                    "encryptionInfo" -> {
                        data.encryptionInfo = parseEncryptionInfo(mp, jsonReader)
                    }
                    "tag" -> {
                        jsonReader.nextToken()
                        data.tag = jsonReader.text
                    }
                    else -> mp.skipValue(jsonReader)
                }
            }
            data.validate()
            return data
        }

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class)
        fun readActionNavigateStatic(
            context: ParseContext,
            dataType: String?,
            jsonReader: JsonParser
        ): ActionNavigateStatic {
            val mp = context as ModelParser
            val data = (mp.resolver as CoreUiApplication?)?.createDataObject(ActionNavigateStatic::class) as ActionNavigateStatic?
                ?: ActionNavigateStatic()
            while (jsonReader.nextToken() !== JsonToken.END_OBJECT) {
                // There is no "screens" branch here either, and no data type check, so this reader
                // accepts the object fields as they come.
                when (jsonReader.currentName) {
                    "shouldAggregateData" -> {
                        jsonReader.nextToken()
                        data.shouldAggregateData = jsonReader.booleanValue
                    }
                    "data" -> {
                        data.data = mutableListOf()
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.data as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                        }
                    }
                    "icon" -> {
                        data.icon = parseImageInfo(mp, jsonReader)
                    }
                    "presetKeys" -> {
                        data.presetKeys = mutableListOf()
                        jsonReader.nextToken()
                        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                            (data.presetKeys as MutableList<String>).add(jsonReader.text)
                        }
                    }
                    "accent" -> {
                        jsonReader.nextToken()
                        data.accent = jsonReader.text
                    }
                    "title" -> {
                        jsonReader.nextToken()
                        data.title = jsonReader.text
                    }
                    "encryptionInfo" -> {
                        data.encryptionInfo = parseEncryptionInfo(mp, jsonReader)
                    }
                    "tag" -> {
                        jsonReader.nextToken()
                        data.tag = jsonReader.text
                    }
                    else -> mp.skipValue(jsonReader)
                }
            }
            data.validate()
            return data
        }

        /**
         * Sends the silent action [tag] with the "SES" request tag; the response body is not read.
         */
        @JvmStatic
        fun postSilentActionSigned(context: ParseContext, tag: String, nm: List<String>) {
            try {
                // The request body is built from the context, the action tag and the nm list.
                val rqw: SerializedRequestBody<*> = SerializedRequestBody(AECoreJSONClientSilentActionSerializer1(context, tag, nm))
                val rs = try {
                    (context as ModelParser)
                        .httpClient.newCall(
                            (context as ModelParser).requestBuilder
                                .post(rqw)
                                .tag(listOf("SES"))
                                .build()
                        ).execute()
                } catch (e: SMAPClientException) {
                    // Rethrown as is so that the generic catch below does not rewrap it with code
                    // 1002.
                    throw e
                } catch (e: Exception) {
                    // Any other failure while building or executing the call is reported as code
                    // 1002 with the cause attached.
                    throw SMAPClientException(
                        1002,
                        "Response error",
                        e
                    )
                }
                // Status 555 is not treated as an HTTP error
                val regA = rs.code == 555
                // isSuccessful covers only 2xx, so 555 must be let through here explicitly; any
                // other status throws with the HTTP code and message.
                if (!rs.isSuccessful && !regA) throw SMAPClientHttpException(
                    rs.code,
                    rs.message
                )
                rs.body?.byteStream()
            } catch (e: Exception) {
                // A SMAPClientException from any step is passed on unchanged; any other failure is
                // wrapped with code 1001.
                throw if (e is SMAPClientException) e else SMAPClientException(
                    (e as? SMAPClientException)?.errorCode ?: 1001,
                    "General request error",
                    e
                )
            }
        }

        /**
         * Sends the silent action [tag] with the "HMAC" request tag; the response body is not read.
         */
        @JvmStatic
        fun postSilentActionProtected(context: ParseContext, tag: String, nm: List<String>) {
            try {
                // Same flow as the signed variant; only the serializer and the "HMAC" request tag
                // differ.
                val rqw: SerializedRequestBody<*> = SerializedRequestBody(AECoreJSONClientSilentActionProtectedSerializer1(context, tag, nm))
                val rs = try {
                    (context as ModelParser)
                        .httpClient.newCall(
                            (context as ModelParser).requestBuilder
                                .post(rqw)
                                .tag(listOf("HMAC"))
                                .build()
                        ).execute()
                } catch (e: SMAPClientException) {
                    throw e
                } catch (e: Exception) {
                    throw SMAPClientException(
                        1002,
                        "Response error",
                        e
                    )
                }
                // Status 555 is not treated as an HTTP error
                val regA = rs.code == 555
                if (!rs.isSuccessful && !regA) throw SMAPClientHttpException(
                    rs.code,
                    rs.message
                )
                rs.body?.byteStream()
            } catch (e: Exception) {
                throw if (e is SMAPClientException) e else SMAPClientException(
                    (e as? SMAPClientException)?.errorCode ?: 1001,
                    "General request error",
                    e
                )
            }
        }

        /**
         * Sends the silent action [tag] with the "PUB" request tag; the response body is not read.
         */
        @JvmStatic
        fun postSilentActionPublic(context: ParseContext, tag: String, nm: List<String>) {
            try {
                // Same flow as the signed variant; only the serializer and the "PUB" request tag
                // differ.
                val rqw: SerializedRequestBody<*> = SerializedRequestBody(AECoreJSONClientSilentActionPublicSerializer1(context, tag, nm))
                val rs = try {
                    (context as ModelParser)
                        .httpClient.newCall(
                            (context as ModelParser).requestBuilder
                                .post(rqw)
                                .tag(listOf("PUB"))
                                .build()
                        ).execute()
                } catch (e: SMAPClientException) {
                    throw e
                } catch (e: Exception) {
                    throw SMAPClientException(
                        1002,
                        "Response error",
                        e
                    )
                }
                // Status 555 is not treated as an HTTP error
                val regA = rs.code == 555
                if (!rs.isSuccessful && !regA) throw SMAPClientHttpException(
                    rs.code,
                    rs.message
                )
                rs.body?.byteStream()
            } catch (e: Exception) {
                throw if (e is SMAPClientException) e else SMAPClientException(
                    (e as? SMAPClientException)?.errorCode ?: 1001,
                    "General request error",
                    e
                )
            }
        }

        /**
         * Requests the screen manager for [tag]; a 555 response carries an error body that is parsed and thrown.
         */
        @JvmStatic
        fun getScreenManagerSigned(context: ParseContext, tag: String, nm: List<String>): AEScreenManager {
            // Starts false so that, if the request throws, nothing is parsed; the exception leaves
            // the method first.
            var regA = false
            val content: InputStream? = try {
                // This request carries both the "SES" and "MAC" tags.
                val rqw: SerializedRequestBody<*> = SerializedRequestBody(AECoreJSONClientGetScreenManagerSignedSerializer1(context, tag, nm))
                val rs = try {
                    (context as ModelParser)
                        .httpClient.newCall(
                            (context as ModelParser).requestBuilder
                                .post(rqw)
                                .tag(listOf("SES", "MAC"))
                                .build()
                        ).execute()
                } catch (e: SMAPClientException) {
                    throw e
                } catch (e: Exception) {
                    throw SMAPClientException(
                        1002,
                        "Response error",
                        e
                    )
                }
                // The status is kept outside the try block because it decides, after the request,
                // whether the body holds an error or a screen manager.
                regA = rs.code == 555
                if (!rs.isSuccessful && !regA) throw SMAPClientHttpException(
                    rs.code,
                    rs.message
                )
                // This stream is the value of the try block and is what the parser below reads.
                rs.body?.byteStream()
            } catch (e: Exception) {
                throw if (e is SMAPClientException) e else SMAPClientException(
                    (e as? SMAPClientException)?.errorCode ?: 1001,
                    "General request error",
                    e
                )
            }
            // The same parser reads either the error body or the screen manager, depending on the
            // status.
            val jp = (context as ModelParser).jsonFactory.createParser(content)
            // A 555 response is not a success, but its body is parsed as an error response and
            // thrown rather than read as a screen manager.
            if (regA)
                throw (context as ModelParser).parseErrorResponse(jp)
            // Reached only for a 2xx status.
            return readScreenManager(context, jp)
        }
    }
}
