package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientHttpException
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionCopyValue
import hr.telleza.services.ae.core.android.model.ActionDelayed
import hr.telleza.services.ae.core.android.model.ActionDisable
import hr.telleza.services.ae.core.android.model.ActionDownload
import hr.telleza.services.ae.core.android.model.ActionError
import hr.telleza.services.ae.core.android.model.ErrorInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair

import checks.ParserChecks

import client.ParseContext

import http.SerializedRequestBody

import app.parsing.ModelParser

import okhttp3.Response

import java.io.IOException
import java.io.InputStream
import java.text.ParseException

private typealias Context = ParseContext
private typealias Parser = JsonParser

private const val ACTION_KEY = "key"
private const val ACTION_TITLE = "title"
private const val ACTION_ACCENT = "accent"
private const val ACTION_SUCCESSFUL_MSG = "successfulMsg"
private const val ACTION_IS_SECURE = "isSecure"
private const val ACTION_ICON = "icon"
private const val ACTION_FILE = "file"
private const val ACTION_DELAY = "delay"
private const val ACTION_DELAYED_ACTION = "delayedAction"
private const val ACTION_ERROR_INFO = "errorInfo"
private const val ACTION_MESSAGE = "message"
private const val ACTION_ELEMENTS_ERRORS = "elementsErrors"
private const val ACTION_ELEMENTS_WARNINGS = "elementsInfos"

/**
 * Each parser starts from a resolver-supplied instance when there is one, fills it from the JSON
 * object fields, and leaves unknown fields skipped.
 */
object ActionDeserializers {

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseCopyValueAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, parser: Parser): ActionCopyValue {
        // Throws ClassCastException unless the context is a ModelParser. The model parser supplies
        // the resolver, skipValue and the nested readers.
        val modelParser = context as ModelParser
        ParserChecks.checkParsers(
                modelParser,
                parser, "reader", parser, "reader")

        val application = modelParser.resolver

        // Prefer an instance supplied by the resolver, else create a new one
        var copyValueDataObj: ActionCopyValue? = null
        when {
            // Throws ClassCastException if the resolver is not a CoreUiApplication. A null result
            // from createDataObject falls back to the no-arg constructor.
            application != null -> copyValueDataObj = (application as CoreUiApplication).createDataObject(ActionCopyValue::class) as ActionCopyValue?
        }
        val copyValueDataObjOrDefault = when {
            copyValueDataObj != null -> copyValueDataObj
            else -> ActionCopyValue()
        }

        // Expects the parser just past the object's opening brace, so each nextToken lands on a
        // field name or on this object's closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            when (fieldName) {

                // The JSON key and the property differ: "title" goes to target, "accent" to label.
                ACTION_TITLE -> {
                    parser.nextToken()
                    copyValueDataObjOrDefault.target = parser.text
                }
                ACTION_ACCENT -> {
                    parser.nextToken()
                    copyValueDataObjOrDefault.label = parser.text
                }
                ACTION_KEY -> {
                    parser.nextToken()
                    copyValueDataObjOrDefault.key = parser.text
                }
                ACTION_IS_SECURE -> {
                    parser.nextToken()
                    // Jackson's booleanValue throws if the token is not true or false, so a quoted
                    // "true" fails the parse.
                    copyValueDataObjOrDefault.sensitive = parser.booleanValue
                }
                ACTION_SUCCESSFUL_MSG -> {
                    parser.nextToken()
                    // "successfulMsg" is stored in label3.
                    copyValueDataObjOrDefault.label3 = parser.text
                }
                ACTION_ICON -> {
                    // Called with the parser still on the field name, unlike the scalar fields
                    // above, which advance to the value first.
                    copyValueDataObjOrDefault.image = parseImageInfo(modelParser, parser)
                }
                // Skip everything else
                else -> modelParser.skipValue(parser)
            }
        }

        // Runs only after every field is read, so field order in the JSON does not matter.
        copyValueDataObjOrDefault.validate()
        return copyValueDataObjOrDefault
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun parseDelayedAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, jp: Parser): ActionDelayed {

        val modelParser = context as ModelParser
        ParserChecks.checkParsers(
                modelParser,
                jp, "reader", jp, "reader")

        val application = modelParser.resolver

        // Prefer an instance supplied by the resolver, else create a new one
        var delayedActionObj: ActionDelayed? = null
        when {
            application != null -> delayedActionObj = (application as CoreUiApplication).createDataObject(ActionDelayed::class) as ActionDelayed?
        }
        val delayedActionStructure = when {
            delayedActionObj != null -> delayedActionObj
            else -> ActionDelayed()
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            when (fieldName) {

                ACTION_TITLE -> {
                    jp.nextToken()
                    delayedActionStructure.target = jp.text
                }
                ACTION_ACCENT -> {
                    jp.nextToken()
                    delayedActionStructure.label = jp.text
                }
                ACTION_DELAY -> {
                    jp.nextToken()
                    // Jackson's longValue throws on a non-numeric token. It does not parse a delay
                    // sent as a string.
                    delayedActionStructure.delay = jp.longValue
                }
                ACTION_ICON -> {
                    delayedActionStructure.image = parseImageInfo(modelParser, jp)
                }
                ACTION_DELAYED_ACTION -> {
                    // The nested action is read with readAction while the parser is on the field
                    // name, so any action kind handled there can be delayed, including another
                    // delayed action.
                    delayedActionStructure.delayedAction = readAction(modelParser, jp)
                }
                // Skip everything else
                else -> modelParser.skipValue(jp)
            }
        }

        delayedActionStructure.validate()
        return delayedActionStructure
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseDisableAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, jp: Parser): ActionDisable {

        val modelParser = context as ModelParser
        ParserChecks.checkParsers(
                modelParser,
                jp, "reader", jp, "reader")

        val application = modelParser.resolver

        // Prefer an instance supplied by the resolver, else create a new one
        var delayedActionObj: ActionDisable? = null
        when {
            application != null -> delayedActionObj = (application as CoreUiApplication).createDataObject(ActionDisable::class) as ActionDisable?
        }
        val disableActionStructure = when {
            delayedActionObj != null -> delayedActionObj
            else -> ActionDisable()
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            when (fieldName) {

                ACTION_TITLE -> {
                    jp.nextToken()
                    disableActionStructure.target = jp.text
                }
                ACTION_ICON -> {
                    disableActionStructure.image = parseImageInfo(modelParser, jp)
                }
                ACTION_ACCENT -> {
                    jp.nextToken()
                    disableActionStructure.label = jp.text
                }
                // Skip everything else
                else -> modelParser.skipValue(jp)
            }
        }

        // Returned without validate(), unlike the other action parsers.
        return disableActionStructure
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseDownloadAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, parser: Parser): ActionDownload {
        val modelParser = context as ModelParser

        ParserChecks.checkParsers(
                modelParser,
                parser, "reader", parser, "reader")

        val application = modelParser.resolver

        // Prefer an instance supplied by the resolver, else create a new one
        var downloadActionObj: ActionDownload? = null
        when {
            application != null -> downloadActionObj = (application as CoreUiApplication).createDataObject(ActionDownload::class) as ActionDownload?
        }
        val downloadActionStructure = when {
            downloadActionObj != null -> downloadActionObj
            else -> ActionDownload()
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            when (fieldName) {

                ACTION_TITLE -> {
                    parser.nextToken()
                    downloadActionStructure.target = parser.text
                }
                ACTION_ACCENT -> {
                    parser.nextToken()
                    downloadActionStructure.label = parser.text
                }
                ACTION_FILE -> {
                    // Like the image, the file info is read with the parser still on the field
                    // name.
                    downloadActionStructure.file = parseFileInfo(modelParser, parser)
                }
                ACTION_ICON -> {
                    downloadActionStructure.image = parseImageInfo(modelParser, parser)
                }
                else -> modelParser.skipValue(parser)
            }
        }

        downloadActionStructure.validate()
        return downloadActionStructure
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseErrorAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, parser: Parser): ActionError {

        val modelParser = context as ModelParser
        ParserChecks.checkParsers(
                modelParser,
                parser, "reader", parser, "reader")

        val application = modelParser.resolver

        // Prefer an instance supplied by the resolver, else create a new one
        var errorActionObj: ActionError? = null
        when {
            application != null -> errorActionObj = (application as CoreUiApplication).createDataObject(ActionError::class) as ActionError?
        }
        val errorActionStructure = when {
            errorActionObj != null -> errorActionObj
            else -> ActionError()
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            when (fieldName) {

                ACTION_TITLE -> {
                    parser.nextToken()
                    errorActionStructure.target = parser.text
                }
                ACTION_ACCENT -> {
                    parser.nextToken()
                    errorActionStructure.label = parser.text
                }
                ACTION_ICON -> {
                    errorActionStructure.image = parseImageInfo(modelParser, parser)
                }
                ACTION_ERROR_INFO -> {
                    // ErrorInfo is read inline; its first field must be the data type
                    parser.nextToken()

                    // nextFieldName returns a name only when the next token is a field name. An
                    // empty errorInfo object or any other first key fails here with 1001.
                    val root = "data#type"
                    if (parser.nextFieldName() != root) {
                        throw SMAPClientException(1001, "Data type missing")
                    }

                    // The type's value is consumed and discarded. Only the presence of the key is
                    // checked.
                    parser.nextTextValue()

                    val errorInfoObj: ErrorInfo?
                    when {
                        application != null -> errorInfoObj = (application as CoreUiApplication).createDataObject(ErrorInfo::class) as ErrorInfo?
                        else -> errorInfoObj = null
                    }
                    val errorInfoStructure = when {
                        errorInfoObj != null -> errorInfoObj
                        else -> ErrorInfo()
                    }

                    // Ends at the errorInfo object's closing brace. The outer loop then resumes
                    // with the action's next field.
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        val errorFieldName = parser.currentName
                        when (errorFieldName) {
                            ACTION_MESSAGE -> {
                                parser.nextToken()
                                errorInfoStructure.message = parser.text
                            }
                            ACTION_ELEMENTS_ERRORS -> {

                                // A new list is created for each occurrence, so a repeated key
                                // keeps only the last array. An empty array yields an empty list.
                                // An absent key leaves ErrorInfo's own default.
                                errorInfoStructure.errors = mutableListOf()
                                parser.nextToken()

                                // The first nextToken above moved onto the array start. Each
                                // nextToken here moves onto an element's first token before
                                // parseKeyValuePair reads it.
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val keyPair = modelParser.parseKeyValuePair(parser, true)
                                    (errorInfoStructure.errors as MutableList<KeyValuePair>).add(keyPair)
                                }
                            }
                            ACTION_ELEMENTS_WARNINGS -> {

                                errorInfoStructure.warnings = mutableListOf()
                                parser.nextToken()

                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val keyPair = modelParser.parseKeyValuePair(parser, true)
                                    (errorInfoStructure.warnings as MutableList<KeyValuePair>).add(keyPair)
                                }

                            }
                            else -> modelParser.skipValue(parser)
                        }
                    }
                    // Assigned only after the nested object is fully read. A parse failure
                    // therefore leaves the action's errorInfo untouched.
                    errorActionStructure.errorInfo = errorInfoStructure
                }
                // Skip everything else
                else -> modelParser.skipValue(parser)
            }
        }

        errorActionStructure.validate()
        return errorActionStructure
    }

    /**
     * The four fetch methods differ only in the body class and the request tag list. The status
     * handling and parsing are identical.
     */
    @JvmStatic
    fun fetchSessionAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        // Set to 1 for status 555. The response is then read as an error and thrown.
        var errorCode = 0
        var stream: InputStream? = null
        try {
            val requestBody = SerializedRequestBody(ActionSerializerBody(context, tag, list))

            // Exceptions thrown while building or executing the call are turned into code 1002,
            // except SMAPClientException.
            val response: Response = try {
                (context as ModelParser).httpClient
                        .newCall(context.requestBuilder.post(requestBody).tag(listOf("SES")).build()).execute()
            } catch (e: SMAPClientException) {
                // Rethrown unchanged so that an SMAPClientException raised by the body or the
                // client is not rewrapped as 1002.
                throw e
            } catch (e: Exception) {
                // Network error
                throw SMAPClientException(1002, "Response error", e)
            }

            // 555 carries an error description in the body
            errorCode = if (response.code == 555) 1 else 0
            // OkHttp's isSuccessful covers only 2xx, so 555 is exempted explicitly here. Every
            // other non-2xx status carries its code and message in SMAPClientHttpException.
            if (!response.isSuccessful && errorCode == 0) {
                throw SMAPClientHttpException(response.code, response.message)
            }

            // The stream is read after the try block. It stays null if the response has no body.
            stream = response.body?.byteStream()
        } catch (e: Exception) {
            // Any SMAPClientException passes through as is. In the else branch e is never an
            // SMAPClientException, so the code used there is 1001.
            throw when (e) {
                is SMAPClientException -> e
                else -> SMAPClientException((e as? SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }

        val modelParser = context as ModelParser
        // The parser is created only after the request has completed and its status has been
        // checked.
        val jp = modelParser.jsonFactory.createParser(stream)

        if (errorCode != 0) {
            // readActionError returns the exception to throw, so a 555 response never reaches
            // readAction.
            throw modelParser.readActionError(jp)
        }
        return readAction(context, jp)
    }

    @JvmStatic
    fun fetchProtectedAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        var errorCode = 0
        var stream: InputStream? = null
        try {

            // The protected variant posts ActionProtectedSerializerBody with the request tag
            // "HMAC".
            val requestBody = SerializedRequestBody(ActionProtectedSerializerBody(context, tag, list))

            val response: Response = try {
                (context as ModelParser).httpClient
                        .newCall(context.requestBuilder.post(requestBody).tag(listOf("HMAC")).build()).execute()
            } catch (e: SMAPClientException) {
                throw e
            } catch (e: Exception) {
                // Network error
                throw SMAPClientException(1002, "Response error", e)
            }

            // 555 carries an error description in the body
            errorCode = if (response.code == 555) 1 else 0
            if (!response.isSuccessful && errorCode == 0) {
                throw SMAPClientHttpException(response.code, response.message)
            }

            stream = response.body?.byteStream()
        } catch (e: Exception) {
            throw when (e) {
                is SMAPClientException -> e
                else -> SMAPClientException((e as? SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }

        val modelParser = context as ModelParser
        val jp = modelParser.jsonFactory.createParser(stream)

        if (errorCode != 0) {
            throw modelParser.readActionError(jp)
        }
        return readAction(context, jp)
    }

    @JvmStatic
    fun fetchPublicAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        var errorCode = 0
        var stream: InputStream? = null
        try {
            // The public variant posts ActionPublicSerializerBody with the request tag "PUB".
            val requestBody = SerializedRequestBody(ActionPublicSerializerBody(context, tag, list))

            val response: Response = try {
                (context as ModelParser).httpClient
                        .newCall(context.requestBuilder.post(requestBody).tag(listOf("PUB")).build()).execute()
            } catch (e: SMAPClientException) {
                throw e
            } catch (e: Exception) {
                // Network error
                throw SMAPClientException(1002, "Response error", e)
            }

            // 555 carries an error description in the body
            errorCode = if (response.code == 555) 1 else 0
            if (!response.isSuccessful && errorCode == 0) {
                throw SMAPClientHttpException(response.code, response.message)
            }

            stream = response.body?.byteStream()
        } catch (e: Exception) {
            throw when (e) {
                is SMAPClientException -> e
                else -> SMAPClientException((e as? SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }

        val modelParser = context as ModelParser
        val jp = modelParser.jsonFactory.createParser(stream)

        if (errorCode != 0) {
            throw modelParser.readActionError(jp)
        }
        return readAction(context, jp)
    }

    @JvmStatic
    fun fetchSignedAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        var errorCode = 0
        var stream: InputStream? = null
        try {
            // The signed variant posts ActionSignedSerializerBody with two tags, "SES" and "MAC".
            val requestBody = SerializedRequestBody(ActionSignedSerializerBody(context, tag, list))

            val response: Response = try {
                (context as ModelParser).httpClient
                        .newCall(context.requestBuilder.post(requestBody).tag(listOf("SES", "MAC")).build()).execute()
            } catch (e: SMAPClientException) {
                throw e
            } catch (e: Exception) {
                // Network error
                throw SMAPClientException(1002, "Response error", e)
            }

            // 555 carries an error description in the body
            errorCode = if (response.code == 555) 1 else 0
            if (!response.isSuccessful && errorCode == 0) {
                throw SMAPClientHttpException(response.code, response.message)
            }

            stream = response.body?.byteStream()
        } catch (e: Exception) {
            throw when (e) {
                is SMAPClientException -> e
                else -> SMAPClientException((e as? SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }

        val modelParser = context as ModelParser
        val jp = modelParser.jsonFactory.createParser(stream)

        if (errorCode != 0) {
            throw modelParser.readActionError(jp)
        }
        return readAction(context, jp)
    }


}
