package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import common.util.CodecUtils
import parsing.ParseContext
import jsonclient.JsonClient
import requestbody.SerializedRequestBody
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionInitiateSMS
import hr.telleza.services.ae.core.android.model.ActionLEOperation
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.ListOperation
import hr.telleza.services.ae.core.android.model.ListOperationDelete
import hr.telleza.services.ae.core.android.model.ListOperationInsert
import hr.telleza.services.ae.core.android.model.ListOperationReplace
import hr.telleza.services.ae.core.ui.android.UiComponentParsers
import instances.InstanceProvider
import okhttp3.Response

import java.io.InputStream

object ActionDeserializers {

    /**
     * Parses response object when requested class type is [ActionNavigate].
     */
    fun readAction(context: ParseContext, typeName: String?, parser: JsonParser): ActionNavigate {
        // The context must be a JsonClient, otherwise this cast throws ClassCastException before
        // any token is read.
        val client = context as JsonClient
        return when {
            // The three named subtypes are handed to their own readers. Every other type name,
            // including null, is parsed field by field as a plain ActionNavigate.
            typeName == "core-ui:ActionNavigateTab" -> {
                UiComponentParsers.parseActionNavigateTab(client, typeName, parser)
            }

            typeName == "core:ActionNavigateProtected" -> {
                readActionNavigateProtected(client, typeName, parser)
            }

            typeName == "core:ActionNavigatePublic" -> {
                readActionNavigatePublic(client, typeName, parser)
            }

            else -> {
                val resolver: InstanceProvider? = client.resolver

                // The application gets a chance to supply the instance through createDataObject. A
                // plain ActionNavigate is used when there is no resolver or it returns null. A
                // resolver that is not a CoreUiApplication makes the cast throw.
                val builtObject: ActionNavigate = resolver?.run {
                    (this as CoreUiApplication).createDataObject(ActionNavigate::class) as ActionNavigate?
                } ?: ActionNavigate()

                // Each pass lands on a FIELD_NAME. Every branch must consume exactly its own
                // value, or the next nextToken would read a value as a field name. Scalar branches
                // advance once and read. The helper parsers are handed the parser while it is
                // still on the field name.
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    when (parser.currentName) {
                        "accent" -> {
                            parser.nextToken()
                            builtObject.accent = parser.text
                        }

                        "encryptionInfo" -> {
                            builtObject.encryptionInfo = parseEncryptionInfo(client, parser)
                        }

                        "shouldAggregateData" -> {
                            parser.nextToken()
                            // booleanValue throws if the token is not a JSON true or false.
                            builtObject.shouldAggregateData = parser.booleanValue
                        }

                        "tag" -> {
                            parser.nextToken()
                            builtObject.tag = parser.text
                        }

                        "data" -> {
                            // The list is created before the array is read, so an empty array
                            // gives an empty list. A missing "data" field leaves the property
                            // untouched.
                            builtObject.data = mutableListOf()
                            // This moves onto START_ARRAY, so the inner loop starts at the first
                            // element or stops at once on END_ARRAY.
                            parser.nextToken()
                            while (parser.nextToken() != JsonToken.END_ARRAY) {
                                (builtObject.data as MutableList<KeyValuePair>)
                                    .add(client.parseKeyValuePair(parser, true))
                            }
                        }

                        "icon" -> {
                            builtObject.icon = parseImageInfo(client, parser)
                        }

                        "title" -> {
                            parser.nextToken()
                            builtObject.title = parser.text
                        }

                        "presetKeys" -> {
                            builtObject.presetKeys = mutableListOf()
                            parser.nextToken()
                            while (parser.nextToken() != JsonToken.END_ARRAY) {
                                CodecUtils.addTextValue(
                                    parser, "getText(...)", builtObject.presetKeys as MutableList<String>
                                )
                            }
                        }

                        "screens" -> {
                            builtObject.screenManager = readScreenManager(client, parser)
                        }

                        else -> client.skipValue(parser)
                    }
                }
                // Validation runs only after every field has been consumed, so it checks the
                // finished object.
                builtObject.validate()
                builtObject
            }
        }
    }


    /**
     * Parses response object when requested class type is [ActionInitiateSMS].
     */
    fun readActionInitiateSMS(context: ParseContext, typeName: String?, parser: JsonParser) : ActionInitiateSMS {
        val client = context as JsonClient
        CodecUtils.checkNotNullArguments(client, parser, "reader", parser, "reader")
        val resolver: InstanceProvider? = client.resolver

        // The same resolver fallback applies as in readAction: a plain ActionInitiateSMS is used
        // when there is no resolver or it returns null.
        val builtObject: ActionInitiateSMS = resolver?.run {
            ((this as CoreUiApplication).createDataObject(ActionInitiateSMS::class) as ActionInitiateSMS?)
        } ?: ActionInitiateSMS()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "recipientNumber" -> {
                    parser.nextToken()
                    builtObject.message = parser.text
                }

                "accent" -> {
                    parser.nextToken()
                    builtObject.accent = parser.text
                }

                "icon" -> {
                    builtObject.icon = parseImageInfo(client, parser)
                }

                "text" -> {
                    parser.nextToken()
                    builtObject.phone = parser.text
                }

                "title" -> {
                    parser.nextToken()
                    builtObject.title = parser.text
                }

                else -> client.skipValue(parser)
            }
        }
        return builtObject
    }


    /**
     * Shortcut for getScreenManagerSerializer call, which includes execution and response parsing.
     */
    fun fetchScreenManager(context: ParseContext, tag: String, data: List<KeyValuePair>?): AEScreenManager {
        var is555Error = false
        val stream: InputStream? = try {
            // The serializer is created inside the outer try, so a failure here surfaces as code
            // 1001 rather than 1002.
            val requestBody = SerializedRequestBody(context.getScreenManagerSerializer(tag, data))

            val response: Response = try {
                val client = context as JsonClient
                // OkHttp request tags are not sent over the wire. This "SES" tag only marks the
                // call locally, apart from the "HMAC" and "PUB" variants below.
                val request = client.requestBuilder.post(requestBody).tag(listOf("SES")).build()
                client.httpClient.newCall(request).execute()
            } catch (e: IClient.SMAPClientException) {
                throw e
            } catch (e: Exception) {
                throw IClient.SMAPClientException(1002, "Response error", e)
            }

            // NOTE: 555 is considered valid http code for serialized errors
            is555Error = response.code.equals(555)

            if (!response.isSuccessful && !is555Error) {
                throw IClient.SMAPClientHttpException(response.code, response.message)
            }
            //All ok - http code is success, or we have found 555 model error defined above.
            response.body?.byteStream()
        } catch (e: Exception) {
            // Exceptions that are not SMAPClientException, including failures while building the
            // request body, are wrapped with code 1001. SMAPClientException instances, including
            // those thrown above, pass through as they are.
            throw if (e !is IClient.SMAPClientException) {
                IClient.SMAPClientException(
                    (e as? IClient.SMAPClientException)?.errorCode ?: 1001, "General request error", e
                )
            } else {
                e
            }
        }

        // The context is assumed to be a JsonClient here as well, because the response stream is
        // parsed with its jsonFactory.
        val client = context as JsonClient
        val parser = client.jsonFactory.createParser(stream)
        // For a 555 response the body is parsed as an error and thrown, so callers never receive a
        // screen manager built from an error payload.
        if (is555Error) {
            throw client.parseError(parser)
        }
        return readScreenManager(context, parser)
    }


    /**
     * Shortcut for getScreenManagerProtectedSerializer call, which includes execution and response parsing.
     */
    fun fetchProtectedScreenManager(context: ParseContext, tag: String, data: List<KeyValuePair>?): AEScreenManager {
        var is555Error = false
        val stream: InputStream? = try {
            val requestBody = SerializedRequestBody(context.getScreenManagerProtectedSerializer(tag, data))

            val response: Response = try {
                val client = context as JsonClient
                // The "HMAC" tag marks this as the protected variant. The request is otherwise
                // built the same way as in fetchScreenManager.
                val request = client.requestBuilder.post(requestBody).tag(listOf("HMAC")).build()
                client.httpClient.newCall(request).execute()
            } catch (e: IClient.SMAPClientException) {
                throw e
            } catch (e: Exception) {
                throw IClient.SMAPClientException(1002, "Response error", e)
            }

            // NOTE: 555 is considered valid http code for serialized errors
            is555Error = response.code.equals(555)

            if (!response.isSuccessful && !is555Error) {
                throw IClient.SMAPClientHttpException(response.code, response.message)
            }
            //All ok - http code is success, or we have found 555 model error defined above.
            response.body?.byteStream()
        } catch (e: Exception) {
            throw if (e !is IClient.SMAPClientException) {
                IClient.SMAPClientException(
                    (e as? IClient.SMAPClientException)?.errorCode ?: 1001, "General request error", e
                )
            } else {
                e
            }
        }

        val client = context as JsonClient
        val parser = client.jsonFactory.createParser(stream)
        if (is555Error) {
            throw client.parseError(parser)
        }
        return readScreenManager(context, parser)
    }

    /**
     * Shortcut for getScreenManagerPublicSerializer call, which includes execution and response parsing.
     */
    fun fetchPublicScreenManager(context: ParseContext, tag: String, data: List<KeyValuePair>?): AEScreenManager {
        var is555Error = false
        val stream: InputStream? = try {
            val requestBody = SerializedRequestBody(context.getScreenManagerPublicSerializer(tag, data))

            val response: Response = try {
                val client = context as JsonClient
                // The "PUB" tag marks this as the public variant. The error handling is the same
                // as in the other two fetch methods.
                val request = client.requestBuilder.post(requestBody).tag(listOf("PUB")).build()
                client.httpClient.newCall(request).execute()
            } catch (e: IClient.SMAPClientException) {
                throw e
            } catch (e: Exception) {
                throw IClient.SMAPClientException(1002, "Response error", e)
            }

            // NOTE: 555 is considered valid http code for serialized errors
            is555Error = response.code.equals(555)

            if (!response.isSuccessful && !is555Error) {
                throw IClient.SMAPClientHttpException(response.code, response.message)
            }
            //All ok - http code is success, or we have found 555 model error defined above.
            response.body?.byteStream()
        } catch (e: Exception) {
            throw if (e !is IClient.SMAPClientException) {
                IClient.SMAPClientException(
                    (e as? IClient.SMAPClientException)?.errorCode ?: 1001, "General request error", e
                )
            } else {
                e
            }
        }

        val client = context as JsonClient
        val parser = client.jsonFactory.createParser(stream)
        if (is555Error) {
            throw client.parseError(parser)
        }
        return readScreenManager(context, parser)
    }

    /**
     * Parses response object when requested class type is [ActionLEOperation].
     */
    fun readActionLEOperation(context: ParseContext, typeName: String?, parser: JsonParser) : ActionLEOperation {
        val client = context as JsonClient
        CodecUtils.checkNotNullArguments(client, parser, "reader", parser, "reader")
        val resolver: InstanceProvider? = client.resolver

        val builtObject: ActionLEOperation = resolver?.run {
            ((this as CoreUiApplication).createDataObject(ActionLEOperation::class) as ActionLEOperation?)
        } ?: ActionLEOperation()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    builtObject.accent = parser.text
                }

                "key" -> {
                    builtObject.key = CodecUtils.readCheckedText(parser, "getText(...)", "<set-?>")
                }

                "icon" -> {
                    builtObject.icon = parseImageInfo(client, parser)
                }

                "operations" -> {
                    // The operations list exists as soon as the field appears, so an empty
                    // "operations" array yields an empty list, not null.
                    builtObject.operations = CodecUtils.newCheckedList("<set-?>")
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (builtObject.operations as MutableList<ListOperation>).add(run {
                            // Each operation object must start with its "data#type" field.
                            // nextFieldName reads that first name and nextTextValue reads the type
                            // string. If the first field is anything else, the whole parse fails
                            // with code 1001.
                            when (parser.nextFieldName()) {
                                "data#type" -> when (parser.nextTextValue()) {
                                    "core:ListOperationInsert" -> {
                                        val builtObject1: ListOperationInsert = resolver?.run {
                                            ((this as CoreUiApplication)
                                                .createDataObject(ListOperationInsert::class) as ListOperationInsert?)
                                        } ?: ListOperationInsert()
                                        // This loop continues in the same operation object after
                                        // the type value and stops on that object's END_OBJECT.
                                        // The outer loop's nextToken then lands on the next
                                        // element or on END_ARRAY.
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            when (parser.currentName) {
                                                "insertPosition" -> {
                                                    parser.nextToken()
                                                    // intValue throws if the value is not a number or
                                                    // does not fit in an Int.
                                                    builtObject1.position = parser.intValue
                                                }

                                                "listElements" -> {
                                                    // Creating the list before reading means an empty
                                                    // "listElements" array satisfies the required-field
                                                    // check below.
                                                    builtObject1.listElements = CodecUtils.newCheckedList("<set-?>")
                                                    parser.nextToken()
                                                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                                                        (builtObject1.listElements as MutableList<ListElement>)
                                                            .add(client.parseListElement(parser))
                                                    }
                                                }

                                                "anchor" -> {
                                                    parser.nextToken()
                                                    builtObject1.name = parser.text
                                                }

                                                else -> client.skipValue(parser)
                                            }
                                        }
                                        // This is null only when "listElements" was absent from
                                        // the object. An empty array passes.
                                        if (builtObject1.listElements == null) {
                                            throw RuntimeException(
                                                "Required response field listElements of type " +
                                                        "ListOperationInsert is missing"
                                            )
                                        }
                                        builtObject1
                                    }

                                    "core:ListOperationDelete" -> {
                                        val builtObject2: ListOperationDelete = resolver?.run {
                                            ((this as CoreUiApplication)
                                                .createDataObject(ListOperationDelete::class) as ListOperationDelete?)
                                        } ?: ListOperationDelete()
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            when (parser.currentName) {
                                                "elementIdList" -> {
                                                    builtObject2.elementIds = CodecUtils.newCheckedList("<set-?>")
                                                    parser.nextToken()
                                                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                                                        CodecUtils.addTextValue(
                                                            parser, "getText(...)",
                                                            builtObject2.elementIds as MutableList<String>
                                                        )
                                                    }
                                                }

                                                else -> client.skipValue(parser)
                                            }
                                        }
                                        // This is null only when "elementIdList" was absent. An
                                        // empty id list is accepted.
                                        if (builtObject2.elementIds == null) {
                                            throw RuntimeException(
                                                "Required response field elementIdList of type " +
                                                        "ListOperationDelete is missing"
                                            )
                                        }
                                        builtObject2
                                    }

                                    "core:ListOperationReplace" -> {
                                        val builtObject3: ListOperationReplace = resolver?.run {
                                            ((this as CoreUiApplication)
                                                .createDataObject(ListOperationReplace::class) as ListOperationReplace?)
                                        } ?: ListOperationReplace()
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            when (parser.currentName) {
                                                "listElements" -> {
                                                    builtObject3.listElements = CodecUtils.newCheckedList("<set-?>")
                                                    parser.nextToken()
                                                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                                                        (builtObject3.listElements as MutableList<ListElement>)
                                                            .add(client.parseListElement(parser))
                                                    }
                                                }

                                                else -> client.skipValue(parser)
                                            }
                                        }
                                        // As with insert, only a missing "listElements" field
                                        // fails here, not an empty one.
                                        if (builtObject3.listElements == null) {
                                            throw RuntimeException(
                                                "Required response field listElements of type " +
                                                        "ListOperationReplace is missing"
                                            )
                                        }
                                        builtObject3
                                    }

                                    else -> {
                                        // An unrecognised operation type still adds a bare
                                        // ListOperation, so the list keeps one entry per array
                                        // element.
                                        client.skipValue(parser)
                                        ListOperation()
                                    }
                                }

                                else -> throw IClient.SMAPClientException(1001, "Data type missing")
                            }
                        })
                    }
                }

                "title" -> {
                    parser.nextToken()
                    builtObject.title = parser.text
                }

                else -> client.skipValue(parser)
            }
        }
        // The action is validated once, after all operations have been parsed.
        return builtObject.also {
            it.validate()
        }
    }
}
