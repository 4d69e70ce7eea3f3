package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import http.SerializedRequestBody
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient
import hr.telleza.services.ae.core.android.model.ActionGroupValidatorUpdate
import hr.telleza.services.ae.core.android.model.ActionInitiateEmail
import hr.telleza.services.ae.core.android.model.ActionInitiatePhone
import hr.telleza.services.ae.core.android.model.AsyncGroupData
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import okhttp3.RequestBody
import app.parsing.ModelParser
import support.ParsingSupport
import context.ParseContext
import java.io.IOException
import java.io.InputStream

object ActionDeserializers {

    /**
     * Posts the group request with the "SES" tag and parses the reply as AsyncGroupData. A
     * transport failure becomes SMAPClientException 1002, any other failure 1001, and an existing
     * SMAPClientException passes through unchanged.
     */
    fun getAsyncGroupData(a_: ParseContext, tag: String, ar: KeyValueList?): AsyncGroupData {
        val a = a_ as ModelParser
        val inputStream: InputStream?
        var isError = false
        try {
            val ttt = AsyncGroupDataSerializer(a, tag, ar)
            val body: RequestBody = SerializedRequestBody(ttt)
            val req = try {
                a.httpClient.newCall(
                    a.requestBuilder.post(body)
                        .tag(
                            listOf(
                                "SES"
                            )
                        ).build()
                ).execute()
            } catch (e: Exception) {
                // Failures of execute() that are already SMAPClientException keep their own code.
                // Everything else is wrapped as 1002 so callers can tell transport errors apart
                // from the 1001 raised further out.
                when (e) {
                    is IClient.SMAPClientException -> throw e 
                    else -> throw IClient.SMAPClientException(1002, "Response error", e)
                }
            }
            // HTTP 555 carries an error payload in the body
            isError = req.code == 555
            // Only 2xx and 555 get past this check, so the body is read only when it holds either
            // data or an error payload.
            if (!req.isSuccessful &&  !isError) {
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            // Any other exception reaching here gets code 1001.
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.a ?: 1001, "General request error", e)
            }
        }
        val parser = a.jsonFactory.createParser(inputStream)
        // The parser is built before the branch because the 555 error payload and the normal reply
        // are read from the same stream.
        return if (isError) {
            throw a.parseErrorResponse(parser)
        } else {
            parseAsyncGroupData(a_, parser)
        }
    }

    //AsyncGroupDataProtected
    fun getAsyncGroupDataProtected(a_: ParseContext, tag: String, ar: KeyValueList?): AsyncGroupData {
        val a = a_ as ModelParser
        val inputStream: InputStream?
        var isError = false
        try {
            val ttt = AsyncGroupDataProtectedSerializer(a, tag, ar)
            val body: RequestBody = SerializedRequestBody(ttt)
            val req = try {
                a.httpClient.newCall(
                    a.requestBuilder.post(body)
                        .tag(
                            listOf(
                                "HMAC"
                            )
                        ).build()
                ).execute()
            } catch (e: Exception) {
                when (e) {
                    is IClient.SMAPClientException -> throw e 
                    else -> throw IClient.SMAPClientException(1002, "Response error", e)
                }
            }
            isError = req.code == 555
            if (!req.isSuccessful &&  !isError) {
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.a ?: 1001, "General request error", e)
            }
        }
        val parser = a.jsonFactory.createParser(inputStream)
        return if (isError) {
            throw a.parseErrorResponse(parser)
        } else {
            parseAsyncGroupData(a_, parser)
        }
    }

    //AsyncGroupDataPublic
    fun getAsyncGroupDataPublic(a_: ParseContext, tag: String, ar: KeyValueList?): AsyncGroupData {
        val a = a_ as ModelParser
        val inputStream: InputStream?
        var isError = false
        try {
            val ttt = AsyncGroupDataPublicSerializer(a, tag, ar)
            val body: RequestBody = SerializedRequestBody(ttt)
            val req = try {
                a.httpClient.newCall(
                    a.requestBuilder.post(body)
                        .tag(
                            listOf(
                                "PUB"
                            )
                        ).build()
                ).execute()
            } catch (e: Exception) {
                when (e) {
                    is IClient.SMAPClientException -> throw e 
                    else -> throw IClient.SMAPClientException(1002, "Response error", e)
                }
            }
            isError = req.code == 555
            if (!req.isSuccessful &&  !isError) {
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.a ?: 1001, "General request error", e)
            }
        }
        val parser = a.jsonFactory.createParser(inputStream)
        return if (isError) {
            throw a.parseErrorResponse(parser)
        } else {
            parseAsyncGroupData(a_, parser)
        }
    }

    @Throws(IClient.SMAPClientException::class, IOException::class)
    fun parseActionGroupValidatorUpdate(a_: ParseContext, key: String?, reader: JsonParser): ActionGroupValidatorUpdate {
        val ma = a_ as ModelParser
        ParsingSupport.checkParsers(a_, reader, "reader", reader, "reader")
        // The resolver gets the first chance to create the instance. The constructor is used only
        // when the resolver is null or returns null. A non-null resolver that is not a
        // CoreUiApplication makes this cast throw.
        val group: ActionGroupValidatorUpdate = (ma.resolver as CoreUiApplication?)?.createDataObject(ActionGroupValidatorUpdate::class) as ActionGroupValidatorUpdate? ?: ActionGroupValidatorUpdate()
        while (reader.nextToken() !== JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "groupKey" -> {
                    // Moves from the field name to its value. Without this, text would return the
                    // name instead of the value.
                    reader.nextToken()
                    group.groupKey = reader.text
                }
                "accent" -> {
                    reader.nextToken()
                    group.accent = reader.text
                }
                "icon" -> {
                    // parseImageInfo advances the reader itself, so there is no nextToken here.
                    group.icon = parseImageInfo(ma,  reader)
                }
                "title" -> {
                    reader.nextToken()
                    group.title = reader.text
                }
                "validationData" -> {
                    // A new list is made each time the key appears, so a repeated key keeps only
                    // the last array.
                    group.validationData = ParsingSupport.newEmptyList("<set-?>")
                    // Steps onto START_ARRAY so the loop below begins at the first element.
                    reader.nextToken()
                    while (reader.nextToken() !== JsonToken.END_ARRAY) {
                        (group.validationData as MutableList<KeyValuePair>).add(ma.parseKeyValuePair(reader, true))
                    }
                }
                else -> {
                    // Unknown fields are skipped whole so the next nextToken lands on a field name
                    // at this level.
                    ma.skipValue(reader)
                }
            }
        }
        // validate() runs only after every field has been read, so checks that span fields see the
        // final values.
        return group.apply { validate() }
    }

    @Throws(IClient.SMAPClientException::class, IOException::class)
    fun parseActionInitiateEmail(a_: ParseContext, key: String?, reader: JsonParser): ActionInitiateEmail {
        val ma = a_ as ModelParser
        ParsingSupport.checkParsers(a_, reader, "reader", reader, "reader")
        val group: ActionInitiateEmail = (ma.resolver as CoreUiApplication?)?.createDataObject(ActionInitiateEmail::class) as ActionInitiateEmail? ?: ActionInitiateEmail()
        while (reader.nextToken() !== JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "email" -> {
                    reader.nextToken()
                    group.email = reader.text
                }
                "title" -> {
                    reader.nextToken()
                    group.title = reader.text
                }
                "accent" -> {
                    reader.nextToken()
                    group.accent = reader.text
                }
                "icon" -> {
                    group.icon = parseImageInfo(ma,  reader)
                }
                "subject" -> {
                    reader.nextToken()
                    group.subject = reader.text
                }
                "body" -> {
                    reader.nextToken()
                    group.body = reader.text
                }
                else -> {
                    ma.skipValue(reader)
                }
            }
        }
        return group.apply { validate() }
    }

    @Throws(IClient.SMAPClientException::class, IOException::class)
    fun parseActionInitiatePhone(a_: ParseContext, key: String?, reader: JsonParser): ActionInitiatePhone {
        val ma = a_ as ModelParser
        ParsingSupport.checkParsers(a_, reader, "reader", reader, "reader")
        val group: ActionInitiatePhone = (ma.resolver as CoreUiApplication?)?.createDataObject(ActionInitiatePhone::class) as ActionInitiatePhone? ?: ActionInitiatePhone()
        while (reader.nextToken() !== JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "phone" -> {
                    reader.nextToken()
                    group.phone = reader.text
                }
                "title" -> {
                    reader.nextToken()
                    group.title = reader.text
                }
                "accent" -> {
                    reader.nextToken()
                    group.accent = reader.text
                }
                "icon" -> {
                    group.icon = parseImageInfo(ma,  reader)
                }
                else -> {
                    ma.skipValue(reader)
                }
            }
        }
        return group.apply { validate() }
    }

    /**
     * Same request flow as getAsyncGroupData with the "SES" tag. Start and limit go to the
     * serializer to pick the page, and the reply is read by readPagination.
     */
    fun getListElements(a_: ParseContext, tag: String, start: Int, limit: Int, ar: List<Any>?): LEPagination {
        val a = a_ as ModelParser
        val inputStream: InputStream?
        var isError = false
        try {
            val ttt = ListElementsSerializer(a, tag, start, limit, ar)
            val body: RequestBody = SerializedRequestBody(ttt)
            val req = try {
                a.httpClient.newCall(
                    a.requestBuilder.post(body)
                        .tag(
                            listOf(
                                "SES"
                            )
                        ).build()
                ).execute()
            } catch (e: Exception) {
                when (e) {
                    is IClient.SMAPClientException -> throw e 
                    else -> throw IClient.SMAPClientException(1002, "Response error", e)
                }
            }
            isError = req.code == 555
            if (!req.isSuccessful &&  !isError) {
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.a ?: 1001, "General request error", e)
            }
        }
        val parser = a.jsonFactory.createParser(inputStream)
        return if (isError) {
            throw a.parseErrorResponse(parser)
        } else {
            readPagination(a_, parser)
        }
    }

}
