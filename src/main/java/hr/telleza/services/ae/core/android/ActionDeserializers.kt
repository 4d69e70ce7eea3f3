/*
 * Turns JSON into action, group, constraint, image, logic, file and screen-manager models, and
 * sends the HTTP requests whose responses carry some of them. Each reader casts its ParseContext
 * to ModelParser. Most readers take a model instance from the resolver when one is set and
 * construct one otherwise, then walk the Jackson token stream field by field up to the closing
 * brace, handing unknown names to skipValue. Polymorphic values are chosen by a data#type field
 * that is read as the object's first field. Dispatchers read that field and pass the name on, so
 * the chosen reader starts just after it. The network helpers post a serialized body with a tag
 * list on the shared OkHttp client. They treat status 555 as an error body that is parsed and
 * thrown, and feed any other successful body to the matching reader, which may call other readers
 * for nested actions, logic trees, images and frames.
 */
package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import common.util.CodecUtils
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
import provider.InstanceProvider
import okhttp3.Response
import java.io.InputStream
import app.parsing.ModelParser
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientHttpException
import hr.telleza.services.ae.core.android.model.ActionNavigateProtected
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionNavigateSigned
import hr.telleza.services.ae.core.android.model.ActionNavigateStatic
import java.io.IOException
import java.text.ParseException
import hr.telleza.services.ae.core.android.model.ActionPasteValue
import hr.telleza.services.ae.core.android.model.ActionPersist
import hr.telleza.services.ae.core.android.model.ActionProxy
import hr.telleza.services.ae.core.android.model.ActionProxyProtected
import hr.telleza.services.ae.core.android.model.ActionProxyPublic
import hr.telleza.services.ae.core.android.model.ActionProxySigned
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.ActionReset
import hr.telleza.services.ae.core.android.model.ActionReturnData
import hr.telleza.services.ae.core.android.model.ActionShare
import hr.telleza.services.ae.core.android.model.ActionSilent
import hr.telleza.services.ae.core.android.model.ActionSilentProtected
import hr.telleza.services.ae.core.android.model.ActionSilentPublic
import hr.telleza.services.ae.core.android.model.ActionTrigger
import hr.telleza.services.ae.core.android.model.ActionURI
import hr.telleza.services.ae.core.android.model.ActionURL
import hr.telleza.services.ae.core.android.model.ActionWithLogic
import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.services.ae.core.android.model.AEDecoratorConstraint
import hr.telleza.services.ae.core.android.model.AEDecoratorLongClickAction
import hr.telleza.services.ae.core.android.model.AEDecoratorSystemActions
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionWithSideActions
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.AsyncGroupData
import hr.telleza.services.ae.core.android.model.BackStackNavigate
import hr.telleza.services.ae.core.android.model.BottomConstraintType
import hr.telleza.services.ae.core.android.model.CenterXConstraintType
import hr.telleza.services.ae.core.android.model.CenterYConstraintType
import hr.telleza.services.ae.core.android.model.Constraint
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.AEGroupAsync
import hr.telleza.services.ae.core.android.model.AEGroupAsyncProtected
import hr.telleza.services.ae.core.android.model.ConstraintType
import hr.telleza.services.ae.core.android.model.EncryptionInfo
import hr.telleza.services.ae.core.android.model.SizeConstraintType
import hr.telleza.services.ae.core.android.model.XAxisConstraintType
import hr.telleza.services.ae.core.android.model.YAxisConstraintType
import hr.telleza.services.ae.core.android.model.AEGroupAsyncPublic
import hr.telleza.services.ae.core.android.model.AEGroupConstraint
import hr.telleza.services.ae.core.android.model.AEGroupHorizontal
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.FileAsset
import hr.telleza.services.ae.core.android.model.FileEmb
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.android.model.FileURL
import hr.telleza.services.ae.core.android.model.AEGroupValidator
import hr.telleza.services.ae.core.android.model.AEGroupVertical
import hr.telleza.services.ae.core.android.model.Frame
import hr.telleza.services.ae.core.android.model.HeightConstraintType
import hr.telleza.services.ae.core.android.model.ImageColor
import hr.telleza.services.ae.core.android.model.ImageEmb
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageRes
import hr.telleza.services.ae.core.android.model.ImageURL
import hr.telleza.services.ae.core.android.model.ImgFilter
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.android.model.AEScreenAbstract
import hr.telleza.services.ae.core.android.model.ActionAEReplace
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.LeadingConstraintType
import hr.telleza.services.ae.core.ui.android.model.AEScreenBase
import hr.telleza.services.ae.core.android.model.ActionBroadcast
import hr.telleza.services.ae.core.android.model.ActionCloseApplication
import hr.telleza.services.ae.core.android.model.CompareDataType
import hr.telleza.services.ae.core.android.model.CompareDataTypeDate
import hr.telleza.services.ae.core.android.model.CompareDataTypeNumber
import hr.telleza.services.ae.core.android.model.CompareDataTypeStringAlphabetical
import hr.telleza.services.ae.core.android.model.CompareDataTypeStringLength
import hr.telleza.services.ae.core.android.model.LogicAbstract
import hr.telleza.services.ae.core.android.model.LogicAnd
import hr.telleza.services.ae.core.android.model.LogicCompare
import hr.telleza.services.ae.core.android.model.LogicFinal
import hr.telleza.services.ae.core.android.model.LogicNot
import hr.telleza.services.ae.core.android.model.LogicOr
import hr.telleza.services.ae.core.android.model.LogicValue
import hr.telleza.services.ae.core.android.model.TopConstraintType
import hr.telleza.services.ae.core.android.model.TrailingConstraintType
import hr.telleza.services.ae.core.android.model.WidthConstraintType
import hr.telleza.services.ae.core.android.model.ActionCopyValue
import hr.telleza.services.ae.core.android.model.ActionDelayed
import hr.telleza.services.ae.core.android.model.ActionDisable
import hr.telleza.services.ae.core.android.model.ActionDownload
import hr.telleza.services.ae.core.android.model.ActionError
import hr.telleza.services.ae.core.android.model.ErrorInfo
import http.SerializedRequestBody
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.ActionGroupValidatorUpdate
import hr.telleza.services.ae.core.android.model.ActionInitiateEmail
import hr.telleza.services.ae.core.android.model.ActionInitiatePhone
import okhttp3.RequestBody
import context.ParseContext

/**
 * Short aliases used only in the signatures of the copy, delayed, disable, download and error
 * readers and of the four action fetchers; the other methods write out ParseContext and JsonParser
 * in full.
 */
private typealias Context = ParseContext
private typealias Parser = JsonParser
/**
 * Field names read by the copy, delayed, disable, download and error readers; the remaining
 * readers spell their field names as inline literals. ACTION_ELEMENTS_WARNINGS holds
 * elementsInfos, which the error reader stores in the ErrorInfo's warnings.
 */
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
 * The object keeps no state of its own: the resolver, HTTP client, request builder and JSON
 * factory all come from the ParseContext argument, which the methods cast to ModelParser, so a
 * context of any other type fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST", "RedundantCast", "USELESS_CAST")
object ActionDeserializers {

    /**
     * Parses response object when requested class type is [ActionNavigate].
     */
    fun readAction(context: ParseContext, typeName: String?, parser: JsonParser): ActionNavigate {
        // The context must be a ModelParser, otherwise this cast throws ClassCastException before
        // any token is read.
        val client = context as ModelParser
        // The caller has already read the type name, so dispatch needs no further token. Three
        // names go to other readers; any other value, null included, builds a plain ActionNavigate
        // from the fields that follow. For example core:ActionNavigatePublic is routed to
        // readActionNavigatePublic with the name passed on, so that reader does not look for a
        // type marker again.
        return when {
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
                // resolver may be null; when it is set it is cast to CoreUiApplication and asked
                // for an ActionNavigate, and a null result from createDataObject also falls back
                // to the constructor through the elvis operator.
                val resolver: InstanceProvider? = client.resolver

                val builtObject: ActionNavigate = resolver?.run {
                    (this as CoreUiApplication).createDataObject(ActionNavigate::class) as ActionNavigate?
                } ?: ActionNavigate()

                // Each pass lands on a field name. Scalar branches step once more onto the value
                // before reading it, while nested readers such as parseImageInfo and
                // parseEncryptionInfo are entered with the parser still on the field name and
                // consume the whole nested object, so after any branch the next pass lands on the
                // following field name or on this object's END_OBJECT.
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    when (parser.currentName) {
                        "title" -> {
                            parser.nextToken()
                            // title fills target and accent fills label, as in the other action
                            // readers in this object; because the JSON names and property names
                            // differ, trace a field by its JSON key rather than by the property
                            // name.
                            builtObject.target = parser.text
                        }

                        "encryptionInfo" -> {
                            builtObject.encryption = parseEncryptionInfo(client, parser)
                        }

                        "shouldAggregateData" -> {
                            parser.nextToken()
                            // booleanValue needs a JSON true or false token; Jackson throws a
                            // parse exception for a string such as "true" or for a number.
                            builtObject.shouldAggregateData = parser.booleanValue
                        }

                        "tag" -> {
                            parser.nextToken()
                            builtObject.tag = parser.text
                        }

                        "data" -> {
                            // data is an array: the first nextToken steps onto START_ARRAY, then
                            // each inner pass steps onto an element's opening token before
                            // parseKeyValuePair consumes that element. An empty array leaves an
                            // empty list, while a missing data field leaves parameters as the
                            // instance had it.
                            builtObject.parameters = mutableListOf()
                            parser.nextToken()
                            while (parser.nextToken() != JsonToken.END_ARRAY) {
                                (builtObject.parameters as MutableList<KeyValuePair>)
                                    .add(client.parseKeyValuePair(parser, true))
                            }
                        }

                        "icon" -> {
                            // icon is a nested image object with its own data#type; parseImageInfo
                            // picks ImageEmb, ImageRes, ImageURL, ImageColor or a plain ImageInfo
                            // from it.
                            builtObject.image = parseImageInfo(client, parser)
                        }

                        "accent" -> {
                            parser.nextToken()
                            builtObject.label = parser.text
                        }

                        "presetKeys" -> {
                            builtObject.names = mutableListOf()
                            parser.nextToken()
                            // Each array entry is appended by CodecUtils.addTextValue, so
                            // ["a","b"] yields names [a, b] in that order.
                            while (parser.nextToken() != JsonToken.END_ARRAY) {
                                CodecUtils.addTextValue(
                                    parser, "getText(...)", builtObject.names as MutableList<String>
                                )
                            }
                        }

                        "screens" -> {
                            // screens is not an array here but one screen-manager object;
                            // readScreenManager reads it whole, including its own screen list.
                            builtObject.screenManager = readScreenManager(client, parser)
                        }

                        else -> client.skipValue(parser)
                    }
                }
                // validate runs only after every field is in place; whatever it throws aborts the
                // parse and reaches the caller.
                builtObject.validate()
                builtObject
            }
        }
    }


    /**
     * Parses response object when requested class type is [ActionInitiateSMS].
     */
    fun readActionInitiateSMS(context: ParseContext, typeName: String?, parser: JsonParser) : ActionInitiateSMS {
        // Reads an ActionInitiateSMS starting just after the type value: recipientNumber fills
        // phone, text fills message, title and accent fill target and label, and icon is a nested
        // image. Fields may come in any order, and a repeated field overwrites the earlier value.
        val client = context as ModelParser
        CodecUtils.checkParsers(client, parser, "reader", parser, "reader")
        val resolver: InstanceProvider? = client.resolver

        val builtObject: ActionInitiateSMS = resolver?.run {
            ((this as CoreUiApplication).createDataObject(ActionInitiateSMS::class) as ActionInitiateSMS?)
        } ?: ActionInitiateSMS()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "recipientNumber" -> {
                    parser.nextToken()
                    builtObject.phone = parser.text
                }

                "title" -> {
                    parser.nextToken()
                    builtObject.target = parser.text
                }

                "icon" -> {
                    builtObject.image = parseImageInfo(client, parser)
                }

                "text" -> {
                    parser.nextToken()
                    builtObject.message = parser.text
                }

                "accent" -> {
                    parser.nextToken()
                    builtObject.label = parser.text
                }

                else -> client.skipValue(parser)
            }
        }
        return builtObject
    }


    /**
     * Shortcut for getScreenManagerSerializer call, which includes execution and response parsing.
     */
    fun fetchScreenManager(context: ParseContext, tag: String, data: List<*>?): AEScreenManager {
        // is555Error lives outside the try so the parsing stage below can tell an error body from
        // a screen manager; it is set only once a response exists.
        var is555Error = false
        // The request stage yields the body stream or throws. Traced cases: status 200 returns the
        // stream and readScreenManager builds the result; 555 also returns the stream, but the
        // error object in it is thrown; 404 closes the response and throws SMAPClientHttpException
        // with 404 and the status message.
        val stream: InputStream? = try {
            // The body wraps the serializer that getScreenManagerSerializer builds from tag and
            // data; a failure while building it skips the inner catch and is handled by the outer
            // one.
            val requestBody = SerializedRequestBody(context.getScreenManagerSerializer(tag, data))

            // The inner try separates transport failures: any exception other than
            // SMAPClientException from building or executing the call becomes code 1002 Response
            // error, and an SMAPClientException passes through unchanged.
            val response: Response = try {
                val client = context as ModelParser
                // The context's request builder receives the body and the tag list SES before
                // build; OkHttp stores that list as the request's tag object.
                val request = client.requestBuilder.post(requestBody).tag(listOf("SES")).build()
                client.httpClient.newCall(request).execute()
            } catch (e: IClient.SMAPClientException) {
                throw e
            } catch (e: Exception) {
                throw IClient.SMAPClientException(1002, "Response error", e)
            }

            // NOTE: 555 is considered valid http code for serialized errors
            is555Error = response.code.equals(555)

            // OkHttp counts only 2xx codes as successful, so 555 has to be exempted here to reach
            // the parsing stage; the response is closed before throwing because its body will not
            // be read.
            if (!response.isSuccessful && !is555Error) {
                response.close()
                throw IClient.SMAPClientHttpException(response.code, response.message)
            }
            //All ok - http code is success, or we have found 555 model error defined above.
            response.body?.byteStream()
        } catch (e: Exception) {
            // In this branch e is never an SMAPClientException, so the safe cast yields null and
            // the wrapped code is always 1001 General request error; SMAPClientException instances
            // are rethrown untouched.
            throw if (e !is IClient.SMAPClientException) {
                IClient.SMAPClientException(
                    (e as? IClient.SMAPClientException)?.code ?: 1001, "General request error", e
                )
            } else {
                e
            }
        }

        // The context is assumed to be a ModelParser here as well, because the response stream is
        // parsed with its jsonFactory.
        val client = context as ModelParser
        // The nested use blocks close the parser first and then the body stream, both on success
        // and when parsing throws.
        return stream.use {
            val parser = client.jsonFactory.createParser(stream)
            parser.use {
                // A 555 body is read as an error object; parseErrorResponse returns the exception,
                // which is thrown here, so no screen manager is built from it.
                if (is555Error) {
                    throw client.parseErrorResponse(parser)
                }
                // The parser is fresh, so readScreenManager's first nextToken lands on the root
                // START_OBJECT and data#type must be the first field of the response.
                readScreenManager(context, parser)
            }
        }
    }


    /**
     * Shortcut for getScreenManagerProtectedSerializer call, which includes execution and response parsing.
     */
    fun fetchProtectedScreenManager(context: ParseContext, tag: String, data: List<*>?): AEScreenManager {
        // Same two-stage flow as fetchScreenManager, with the body from
        // getScreenManagerProtectedSerializer and the tag list HMAC; error handling matches: 1002
        // for a failed call, 1001 for any other failure that is not an SMAPClientException, and
        // the parsed error for 555.
        var is555Error = false
        val stream: InputStream? = try {
            val requestBody = SerializedRequestBody(context.getScreenManagerProtectedSerializer(tag, data))

            val response: Response = try {
                val client = context as ModelParser
                val request = client.requestBuilder.post(requestBody).tag(listOf("HMAC")).build()
                client.httpClient.newCall(request).execute()
            } catch (e: IClient.SMAPClientException) {
                throw e
            } catch (e: Exception) {
                throw IClient.SMAPClientException(1002, "Response error", e)
            }

            // NOTE: 555 is considered valid http code for serialized errors
            is555Error = response.code.equals(555)

            // A 555 is let through here so its body can be parsed into an error; any other status
            // outside 2xx closes the response and is reported with its code and message.
            if (!response.isSuccessful && !is555Error) {
                response.close()
                throw IClient.SMAPClientHttpException(response.code, response.message)
            }
            //All ok - http code is success, or we have found 555 model error defined above.
            response.body?.byteStream()
        } catch (e: Exception) {
            throw if (e !is IClient.SMAPClientException) {
                IClient.SMAPClientException(
                    (e as? IClient.SMAPClientException)?.code ?: 1001, "General request error", e
                )
            } else {
                e
            }
        }

        val client = context as ModelParser
        return stream.use {
            val parser = client.jsonFactory.createParser(stream)
            parser.use {
                // The 555 check comes before any screen-manager parsing, so an error body is never
                // read as a manager that lacks its data#type.
                if (is555Error) {
                    throw client.parseErrorResponse(parser)
                }
                readScreenManager(context, parser)
            }
        }
    }

    /**
     * Shortcut for getScreenManagerPublicSerializer call, which includes execution and response parsing.
     */
    fun fetchPublicScreenManager(context: ParseContext, tag: String, data: List<*>?): AEScreenManager {
        // Public counterpart of the two fetchers above: body from
        // getScreenManagerPublicSerializer, tag list PUB, the same 555 and error-code handling,
        // and the result read by readScreenManager.
        var is555Error = false
        val stream: InputStream? = try {
            val requestBody = SerializedRequestBody(context.getScreenManagerPublicSerializer(tag, data))

            val response: Response = try {
                val client = context as ModelParser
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
                response.close()
                throw IClient.SMAPClientHttpException(response.code, response.message)
            }
            //All ok - http code is success, or we have found 555 model error defined above.
            response.body?.byteStream()
        } catch (e: Exception) {
            throw if (e !is IClient.SMAPClientException) {
                IClient.SMAPClientException(
                    (e as? IClient.SMAPClientException)?.code ?: 1001, "General request error", e
                )
            } else {
                e
            }
        }

        val client = context as ModelParser
        return stream.use {
            val parser = client.jsonFactory.createParser(stream)
            parser.use {
                if (is555Error) {
                    throw client.parseErrorResponse(parser)
                }
                readScreenManager(context, parser)
            }
        }
    }

    /**
     * Parses response object when requested class type is [ActionLEOperation].
     */
    fun readActionLEOperation(context: ParseContext, typeName: String?, parser: JsonParser) : ActionLEOperation {
        // Reads an ActionLEOperation: title, accent and icon as in the other actions, key through
        // CodecUtils.readCheckedText, and operations as a list of typed list operations built
        // inline below.
        val client = context as ModelParser
        CodecUtils.checkParsers(client, parser, "reader", parser, "reader")
        val resolver: InstanceProvider? = client.resolver

        val builtObject: ActionLEOperation = resolver?.run {
            ((this as CoreUiApplication).createDataObject(ActionLEOperation::class) as ActionLEOperation?)
        } ?: ActionLEOperation()

        // Fields may arrive in any order; unknown ones, nested objects included, go to skipValue.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    builtObject.target = parser.text
                }

                "key" -> {
                    // key is read through CodecUtils.readCheckedText instead of stepping to the
                    // value and taking its text as the other scalar fields do.
                    builtObject.key = CodecUtils.readCheckedText(parser, "getText(...)", "<set-?>")
                }

                "icon" -> {
                    builtObject.image = parseImageInfo(client, parser)
                }

                "operations" -> {
                    // A fresh list is assigned before its entries are parsed, so an empty
                    // operations array yields an empty list rather than leaving the field
                    // untouched.
                    builtObject.operations = CodecUtils.newEmptyList("<set-?>")
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (builtObject.operations as MutableList<ListOperation>).add(run {
                            // The while condition has already stepped onto the element's opening
                            // brace, so nextFieldName reads its first field; data#type must come
                            // first, otherwise the whole parse stops with SMAPClientException 1001
                            // Data type missing.
                            when (parser.nextFieldName()) {
                                "data#type" -> when (parser.nextTextValue()) {
                                    "core:ListOperationInsert" -> {
                                        // Insert: insertPosition is read as an int, listElements
                                        // through parseListElement one element at a time, and
                                        // anchor fills name. Example: an element with
                                        // insertPosition 2 and a listElements array of three items
                                        // gives position 2 and three parsed elements.
                                        val builtObject1: ListOperationInsert = resolver?.run {
                                            ((this as CoreUiApplication)
                                                .createDataObject(ListOperationInsert::class) as ListOperationInsert?)
                                        } ?: ListOperationInsert()
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            when (parser.currentName) {
                                                "insertPosition" -> {
                                                    parser.nextToken()
                                                    // intValue throws when the JSON value is not a
                                                    // number or falls outside the int range.
                                                    builtObject1.position = parser.intValue
                                                }

                                                "listElements" -> {
                                                    builtObject1.listElements = CodecUtils.newEmptyList("<set-?>")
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
                                        // listElements is the one required field: an empty array
                                        // passes because the list is created first, while an
                                        // object where the field never appears and the instance's
                                        // list is null throws RuntimeException, ending the whole
                                        // parse.
                                        if (builtObject1.listElements == null) {
                                            throw RuntimeException(
                                                "Required response field listElements of type " +
                                                        "ListOperationInsert is missing"
                                            )
                                        }
                                        builtObject1
                                    }

                                    "core:ListOperationDelete" -> {
                                        // Delete: only elementIdList is read, each id appended as
                                        // text; an element whose elementIdList is ["a","b"] gives
                                        // elementIds [a, b].
                                        val builtObject2: ListOperationDelete = resolver?.run {
                                            ((this as CoreUiApplication)
                                                .createDataObject(ListOperationDelete::class) as ListOperationDelete?)
                                        } ?: ListOperationDelete()
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            when (parser.currentName) {
                                                "elementIdList" -> {
                                                    builtObject2.elementIds = CodecUtils.newEmptyList("<set-?>")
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
                                        // elementIdList is required for a Delete operation; its
                                        // absence throws RuntimeException after the element has
                                        // been fully read.
                                        if (builtObject2.elementIds == null) {
                                            throw RuntimeException(
                                                "Required response field elementIdList of type " +
                                                        "ListOperationDelete is missing"
                                            )
                                        }
                                        builtObject2
                                    }

                                    "core:ListOperationReplace" -> {
                                        // Replace: only listElements is read, and it is required
                                        // just as for Insert.
                                        val builtObject3: ListOperationReplace = resolver?.run {
                                            ((this as CoreUiApplication)
                                                .createDataObject(ListOperationReplace::class) as ListOperationReplace?)
                                        } ?: ListOperationReplace()
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            when (parser.currentName) {
                                                "listElements" -> {
                                                    builtObject3.listElements = CodecUtils.newEmptyList("<set-?>")
                                                    parser.nextToken()
                                                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                                                        (builtObject3.listElements as MutableList<ListElement>)
                                                            .add(client.parseListElement(parser))
                                                    }
                                                }

                                                else -> client.skipValue(parser)
                                            }
                                        }
                                        if (builtObject3.listElements == null) {
                                            throw RuntimeException(
                                                "Required response field listElements of type " +
                                                        "ListOperationReplace is missing"
                                            )
                                        }
                                        builtObject3
                                    }

                                    else -> {
                                        // Any other type name, and a null from nextTextValue when
                                        // the type value is not a string, skips the element's
                                        // remaining fields and adds a plain ListOperation, so the
                                        // list keeps one entry per array element.
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            client.skipValue(parser)
                                        }
                                        ListOperation()
                                    }
                                }

                                else -> throw IClient.SMAPClientException(1001, "Data type missing")
                            }
                        })
                    }
                }

                "accent" -> {
                    parser.nextToken()
                    builtObject.label = parser.text
                }

                else -> client.skipValue(parser)
            }
        }
        // validate runs on the action after all nested operations exist; the operations themselves
        // are only checked for their required lists above.
        return builtObject.also {
            it.validate()
        }
    }

    /**
     * Reads an ActionNavigatePublic. A null dataType means the type marker is still in the stream,
     * so it must be the next field and its value is read and discarded; with a type name given,
     * reading starts at the first real field. Fields match the plain branch of the three-argument
     * readAction, except that presetKeys entries are added from jsonReader.text directly.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun readActionNavigatePublic(
        context: ParseContext,
        dataType: String?,
        jsonReader: JsonParser
    ): ActionNavigatePublic {
        val mp = context as ModelParser
        // The check goes through CodecUtils.isNextFieldNamed, and only a false result raises
        // SMAPClientException 1001.
        if (dataType == null) {
            if (!CodecUtils.isNextFieldNamed(jsonReader, "data#type")) throw SMAPClientException(
                1001,
                "Data type missing"
            )
            jsonReader.nextTextValue()
        }
        // The resolver is cast to a nullable CoreUiApplication, so a null resolver and a null
        // createDataObject result both end at the constructor.
        val data = (mp.resolver as CoreUiApplication?)?.createDataObject(ActionNavigatePublic::class) as ActionNavigatePublic?
            ?: ActionNavigatePublic()
        // The token is compared by identity; JsonToken is an enum, so !== and != give the same
        // result here.
        while (jsonReader.nextToken() !== JsonToken.END_OBJECT) {
            when (jsonReader.currentName) {
                "shouldAggregateData" -> {
                    jsonReader.nextToken()
                    data.shouldAggregateData = jsonReader.booleanValue
                }
                "data" -> {
                    data.parameters = mutableListOf()
                    jsonReader.nextToken()
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                    }
                }
                "icon" -> {
                    data.image = parseImageInfo(mp, jsonReader)
                }
                "screens" -> {
                    // screens is one nested screen-manager object, read whole by
                    // readScreenManager.
                    data.screenManager = readScreenManager(mp, jsonReader)
                }
                "presetKeys" -> {
                    data.names = mutableListOf()
                    jsonReader.nextToken()
                    // Entries are appended from jsonReader.text one at a time, in array order.
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.names as MutableList<String>).add(jsonReader.text)
                    }
                }
                "title" -> {
                    jsonReader.nextToken()
                    data.target = jsonReader.text
                }
                "accent" -> {
                    jsonReader.nextToken()
                    data.label = jsonReader.text
                }
                "encryptionInfo" -> {
                    data.encryption = parseEncryptionInfo(mp, jsonReader)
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
     * Same field handling as readActionNavigatePublic, producing an ActionNavigateProtected. The
     * two readers keep separate copies of the field branches, so a field added to one is still
     * skipped by the other until it is added there too.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun readActionNavigateProtected(
        context: ParseContext,
        dataType: String?,
        jsonReader: JsonParser
    ): ActionNavigateProtected {
        val mp = context as ModelParser
        // A null dataType means no dispatcher consumed the type marker; it must then be the next
        // field, and its value is discarded because this reader builds the protected type whatever
        // the value says.
        if (dataType == null) {
            if (!CodecUtils.isNextFieldNamed(jsonReader, "data#type")) throw SMAPClientException(
                1001,
                "Data type missing"
            )
            jsonReader.nextTextValue()
        }
        val data = (mp.resolver as CoreUiApplication?)?.createDataObject(ActionNavigateProtected::class) as ActionNavigateProtected?
            ?: ActionNavigateProtected()
        while (jsonReader.nextToken() !== JsonToken.END_OBJECT) {
            when (jsonReader.currentName) {
                "shouldAggregateData" -> {
                    jsonReader.nextToken()
                    data.shouldAggregateData = jsonReader.booleanValue
                }
                "data" -> {
                    data.parameters = mutableListOf()
                    jsonReader.nextToken()
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                    }
                }
                "icon" -> {
                    data.image = parseImageInfo(mp, jsonReader)
                }
                "screens" -> {
                    data.screenManager = readScreenManager(mp, jsonReader)
                }
                "presetKeys" -> {
                    data.names = mutableListOf()
                    jsonReader.nextToken()
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.names as MutableList<String>).add(jsonReader.text)
                    }
                }
                "title" -> {
                    jsonReader.nextToken()
                    data.target = jsonReader.text
                }
                "accent" -> {
                    jsonReader.nextToken()
                    data.label = jsonReader.text
                }
                "encryptionInfo" -> {
                    data.encryption = parseEncryptionInfo(mp, jsonReader)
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
     * Reads an ActionNavigateSigned from the fields after the type marker and never reads the
     * marker itself. Unlike the public and protected readers it has no screens branch, so a
     * screens field goes to skipValue.
     */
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
            // The PIN variant is returned before any instance is created, so the PIN reader sees
            // the stream exactly where this call received it.
            return UiComponentParsers.parseNavigateSignedPin(mp, dataType, jsonReader)
        val data = (mp.resolver as CoreUiApplication?)?.createDataObject(ActionNavigateSigned::class) as ActionNavigateSigned?
            ?: ActionNavigateSigned()
        while (jsonReader.nextToken() !== JsonToken.END_OBJECT) {
            when (jsonReader.currentName) {
                "shouldAggregateData" -> {
                    jsonReader.nextToken()
                    data.shouldAggregateData = jsonReader.booleanValue
                }
                "data" -> {
                    data.parameters = mutableListOf()
                    jsonReader.nextToken()
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                    }
                }
                "icon" -> {
                    data.image = parseImageInfo(mp, jsonReader)
                }
                "presetKeys" -> {
                    data.names = mutableListOf()
                    jsonReader.nextToken()
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.names as MutableList<String>).add(jsonReader.text)
                    }
                }
                "title" -> {
                    jsonReader.nextToken()
                    data.target = jsonReader.text
                }
                "accent" -> {
                    jsonReader.nextToken()
                    data.label = jsonReader.text
                }
                "encryptionInfo" -> {
                    data.encryption = parseEncryptionInfo(mp, jsonReader)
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
     * Reads an ActionNavigateStatic from the fields after the type marker: no type check, no
     * variant dispatch and no screens branch, so a screens field goes to skipValue.
     */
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
            when (jsonReader.currentName) {
                "shouldAggregateData" -> {
                    jsonReader.nextToken()
                    data.shouldAggregateData = jsonReader.booleanValue
                }
                "data" -> {
                    data.parameters = mutableListOf()
                    jsonReader.nextToken()
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(jsonReader, true))
                    }
                }
                "icon" -> {
                    data.image = parseImageInfo(mp, jsonReader)
                }
                "presetKeys" -> {
                    data.names = mutableListOf()
                    jsonReader.nextToken()
                    while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
                        (data.names as MutableList<String>).add(jsonReader.text)
                    }
                }
                "title" -> {
                    jsonReader.nextToken()
                    data.target = jsonReader.text
                }
                "accent" -> {
                    jsonReader.nextToken()
                    data.label = jsonReader.text
                }
                "encryptionInfo" -> {
                    data.encryption = parseEncryptionInfo(mp, jsonReader)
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
    fun postSilentActionSigned(context: ParseContext, tag: String, nm: List<*>?) {
        // Anything thrown while building the body or checking the status ends up in the outer
        // catch, which rethrows SMAPClientException as is and wraps any other exception with code
        // 1001.
        try {
            val rqw: SerializedRequestBody<*> = SerializedRequestBody(AECoreJSONClientSilentActionSerializer1(context, tag, nm))
            // Only failures of building or executing the call are turned into code 1002 here.
            val rs = try {
                (context as ModelParser)
                    .httpClient.newCall(
                        (context as ModelParser).requestBuilder
                            .post(rqw)
                            .tag(listOf("SES"))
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
            // On an error status the response is closed inside also before the exception leaves;
            // on 2xx or 555 it is closed just below without reading the body, so a 555 error body
            // is discarded and the call returns normally.
            if (!rs.isSuccessful && !regA) throw SMAPClientHttpException(
                rs.code,
                rs.message
            ).also { rs.close() }
            rs.close()
        } catch (e: Exception) {
            throw if (e is SMAPClientException) e else SMAPClientException(
                (e as? SMAPClientException)?.code ?: 1001,
                "General request error",
                e
            )
        }
    }

    /**
     * Sends the silent action [tag] with the "HMAC" request tag; the response body is not read.
     */
    @JvmStatic
    fun postSilentActionProtected(context: ParseContext, tag: String, nm: List<*>?) {
        // Same flow as postSilentActionSigned, with
        // AECoreJSONClientSilentActionProtectedSerializer1 building the body and the request
        // tagged HMAC; a 555 response also returns normally.
        try {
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
            ).also { rs.close() }
            rs.close()
        } catch (e: Exception) {
            throw if (e is SMAPClientException) e else SMAPClientException(
                (e as? SMAPClientException)?.code ?: 1001,
                "General request error",
                e
            )
        }
    }

    /**
     * Sends the silent action [tag] with the "PUB" request tag; the response body is not read.
     */
    @JvmStatic
    fun postSilentActionPublic(context: ParseContext, tag: String, nm: List<*>?) {
        // Same flow with AECoreJSONClientSilentActionPublicSerializer1 and the PUB tag list; 2xx
        // and 555 return normally, any other status throws SMAPClientHttpException.
        try {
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
            ).also { rs.close() }
            rs.close()
        } catch (e: Exception) {
            throw if (e is SMAPClientException) e else SMAPClientException(
                (e as? SMAPClientException)?.code ?: 1001,
                "General request error",
                e
            )
        }
    }

    /**
     * Requests the screen manager for [tag]; a 555 response carries an error body that is parsed and thrown.
     */
    @JvmStatic
    fun getScreenManagerSigned(context: ParseContext, tag: String, nm: List<*>?): AEScreenManager {
        // regA is set in the request stage and read in the parsing stage; if the request stage
        // throws, nothing is parsed.
        var regA = false
        val content: InputStream? = try {
            val rqw: SerializedRequestBody<*> = SerializedRequestBody(AECoreJSONClientGetScreenManagerSignedSerializer1(context, tag, nm))
            // The request carries a two-element tag list, SES and MAC, where the other
            // screen-manager fetchers pass a single tag.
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
            regA = rs.code == 555
            // OkHttp calls only 2xx successful, so 555 is exempted to reach parsing; any other
            // status closes the response and throws with its code and message.
            if (!rs.isSuccessful && !regA) throw SMAPClientHttpException(
                rs.code,
                rs.message
            ).also { rs.close() }
            rs.body?.byteStream()
        } catch (e: Exception) {
            throw if (e is SMAPClientException) e else SMAPClientException(
                (e as? SMAPClientException)?.code ?: 1001,
                "General request error",
                e
            )
        }
        // parser.use closes inside content.use, so the parser closes before the stream on every
        // path.
        return content.use {
            val jp = (context as ModelParser).jsonFactory.createParser(content)
            jp.use {
                // A 555 body is read as an error and thrown before readScreenManager could try to
                // read it as a manager.
                if (regA)
                    throw (context as ModelParser).parseErrorResponse(jp)
                readScreenManager(context, jp)
            }
        }
    }

    // Readers that build action models from JSON. Each reader prefers an instance
    // supplied by the application's resolver and falls back to a new one.
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parsePasteValue(context: ParseContext, ignored: String?, reader: JsonParser): ActionPasteValue {
        // The context serves as the ModelParser for both the resolver and skipValue. result starts
        // null and is non-null after the two checks below, which lets Kotlin smart-cast it for the
        // assignments in the loop.
        val parser = context as ModelParser
        var result: ActionPasteValue? = null
        val resolver = parser.resolver
        if (resolver != null) {
            val app = resolver as CoreUiApplication
            result = app.createDataObject(ActionPasteValue::class) as ActionPasteValue?
        }
        if (result == null) {
            result = ActionPasteValue()
        }
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = reader.currentName
            // A token without a current name is passed to skipValue instead of being matched;
            // named fields go through the when.
            if (fieldName == null) {
                parser.skipValue(reader)
            } else {
                when (fieldName) {
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.target = text
                    }
                    "key" -> {
                        reader.nextToken()
                        val text: String = reader.text
                        result.key = text
                    }
                    "icon" -> {
                        val imageInfo = parseImageInfo(parser, reader)
                        result.image = imageInfo
                    }
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.label = text
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        // validate runs after the loop, once title, key, icon and accent are in place.
        result.validate()
        return result
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parsePersist(context: ParseContext, ignored: String?, reader: JsonParser): ActionPersist {
        // Reads an ActionPersist: title, icon and accent as in the other actions, and data as an
        // array of key-value pairs stored in pairs.
        val parser = context as ModelParser
        var result: ActionPersist? = null
        val resolver = parser.resolver
        if (resolver != null) {
            val app = resolver as CoreUiApplication
            result = app.createDataObject(ActionPersist::class) as ActionPersist?
        }
        if (result == null) {
            result = ActionPersist()
        }
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = reader.currentName
            if (fieldName == null) {
                parser.skipValue(reader)
            } else {
                when (fieldName) {
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.target = text
                    }
                    "data" -> {
                        // The list is assigned to the model before it is filled, so the model
                        // holds the same list that grows as pairs are parsed; an empty array
                        // leaves it empty.
                        val pairs = ArrayList<KeyValuePair>()
                        result.pairs = pairs
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            val keyValuePair: KeyValuePair = parser.parseKeyValuePair(reader, true)
                            pairs.add(keyValuePair)
                        }
                    }
                    "icon" -> {
                        val imageInfo = parseImageInfo(parser, reader)
                        result.image = imageInfo
                    }
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.label = text
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        return result
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseProxy(context: ParseContext, ignored: String?, reader: JsonParser): ActionProxy {
        // Reads an ActionProxy with the shared action fields plus encryption data, a tag,
        // key-value parameters and preset key names.
        val parser = context as ModelParser
        var result: ActionProxy? = null
        val resolver = parser.resolver
        if (resolver != null) {
            val app = resolver as CoreUiApplication
            result = app.createDataObject(ActionProxy::class) as ActionProxy?
        }
        if (result == null) {
            result = ActionProxy()
        }
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = reader.currentName
            if (fieldName == null) {
                parser.skipValue(reader)
            } else {
                when (fieldName) {
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.target = text
                    }
                    "encryptionInfo" -> {
                        val encryptionInfo = parseEncryptionInfo(parser, reader)
                        result.encryption = encryptionInfo
                    }
                    "silent" -> {
                        // The JSON field silent is stored in proxied and shouldAggregateData in
                        // enabled; the navigate and silent readers keep shouldAggregateData under
                        // its own name.
                        reader.nextToken()
                        val booleanValue: Boolean = reader.booleanValue
                        result.proxied = booleanValue
                    }
                    "shouldAggregateData" -> {
                        reader.nextToken()
                        val booleanValue: Boolean = reader.booleanValue
                        result.enabled = booleanValue
                    }
                    "tag" -> {
                        reader.nextToken()
                        val text: String = reader.text
                        result.tag = text
                    }
                    "data" -> {
                        val pairs = ArrayList<KeyValuePair>()
                        result.parameters = pairs
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            val keyValuePair: KeyValuePair = parser.parseKeyValuePair(reader, true)
                            pairs.add(keyValuePair)
                        }
                    }
                    "icon" -> {
                        val imageInfo = parseImageInfo(parser, reader)
                        result.image = imageInfo
                    }
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.label = text
                    }
                    "presetKeys" -> {
                        // presetKeys entries are added from reader.text one by one; ["a","b"]
                        // gives names [a, b].
                        val textList = ArrayList<String>()
                        result.names = textList
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            textList.add(reader.text)
                        }
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        result.validate()
        return result
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseProxyProtected(context: ParseContext, ignored: String?, reader: JsonParser): ActionProxyProtected {
        // Same fields and mapping as parseProxy, producing an ActionProxyProtected: silent goes to
        // proxied and shouldAggregateData to enabled.
        val parser = context as ModelParser
        var result: ActionProxyProtected? = null
        val resolver = parser.resolver
        if (resolver != null) {
            val app = resolver as CoreUiApplication
            result = app.createDataObject(ActionProxyProtected::class) as ActionProxyProtected?
        }
        if (result == null) {
            result = ActionProxyProtected()
        }
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = reader.currentName
            if (fieldName == null) {
                parser.skipValue(reader)
            } else {
                when (fieldName) {
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.target = text
                    }
                    "encryptionInfo" -> {
                        val encryptionInfo = parseEncryptionInfo(parser, reader)
                        result.encryption = encryptionInfo
                    }
                    "silent" -> {
                        reader.nextToken()
                        val booleanValue: Boolean = reader.booleanValue
                        result.proxied = booleanValue
                    }
                    "shouldAggregateData" -> {
                        reader.nextToken()
                        val booleanValue: Boolean = reader.booleanValue
                        result.enabled = booleanValue
                    }
                    "tag" -> {
                        reader.nextToken()
                        val text: String = reader.text
                        result.tag = text
                    }
                    "data" -> {
                        val pairs = ArrayList<KeyValuePair>()
                        result.parameters = pairs
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            val keyValuePair: KeyValuePair = parser.parseKeyValuePair(reader, true)
                            pairs.add(keyValuePair)
                        }
                    }
                    "icon" -> {
                        val imageInfo = parseImageInfo(parser, reader)
                        result.image = imageInfo
                    }
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.label = text
                    }
                    "presetKeys" -> {
                        val textList = ArrayList<String>()
                        result.names = textList
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            textList.add(reader.text)
                        }
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        result.validate()
        return result
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseProxyPublic(context: ParseContext, ignored: String?, reader: JsonParser): ActionProxyPublic {
        // Same fields and mapping as parseProxy, producing an ActionProxyPublic.
        val parser = context as ModelParser
        var result: ActionProxyPublic? = null
        val resolver = parser.resolver
        if (resolver != null) {
            val app = resolver as CoreUiApplication
            result = app.createDataObject(ActionProxyPublic::class) as ActionProxyPublic?
        }
        if (result == null) {
            result = ActionProxyPublic()
        }
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = reader.currentName
            if (fieldName == null) {
                parser.skipValue(reader)
            } else {
                when (fieldName) {
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.target = text
                    }
                    "encryptionInfo" -> {
                        val encryptionInfo = parseEncryptionInfo(parser, reader)
                        result.encryption = encryptionInfo
                    }
                    "silent" -> {
                        reader.nextToken()
                        val booleanValue: Boolean = reader.booleanValue
                        result.proxied = booleanValue
                    }
                    "shouldAggregateData" -> {
                        reader.nextToken()
                        val booleanValue: Boolean = reader.booleanValue
                        result.enabled = booleanValue
                    }
                    "tag" -> {
                        reader.nextToken()
                        val text: String = reader.text
                        result.tag = text
                    }
                    "data" -> {
                        val pairs = ArrayList<KeyValuePair>()
                        result.parameters = pairs
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            val keyValuePair: KeyValuePair = parser.parseKeyValuePair(reader, true)
                            pairs.add(keyValuePair)
                        }
                    }
                    "icon" -> {
                        val imageInfo = parseImageInfo(parser, reader)
                        result.image = imageInfo
                    }
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.label = text
                    }
                    "presetKeys" -> {
                        val textList = ArrayList<String>()
                        result.names = textList
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            textList.add(reader.text)
                        }
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        result.validate()
        return result
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun parseProxySigned(context: ParseContext, typeParam: String?, reader: JsonParser): ActionProxySigned {
        // Two PIN variants are returned by UiComponentParsers before any instance is created; any
        // other type name, null included, is read here as an ActionProxySigned with the parseProxy
        // field mapping. This method reads no type marker.
        val parser = context as ModelParser
        val typeInfo = typeParam
        if (typeInfo == "core-ui:ActionProxySignedPIN") {
            val result = UiComponentParsers.parseActionProxySignedPin(parser, typeInfo, reader)
            return result
        } else if (typeInfo == "core-ui:ActionProxySignedPINWithReview") {
            val result = UiComponentParsers.parseProxySignedPINWithReview(parser, typeInfo, reader)
            return result
        } else {
            var result: ActionProxySigned? = null
            val resolver = parser.resolver
            if (resolver != null) {
                val app = resolver as CoreUiApplication
                result = app.createDataObject(ActionProxySigned::class) as ActionProxySigned?
            }
            if (result == null) {
                result = ActionProxySigned()
            }
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = reader.currentName
                if (fieldName == null) {
                    parser.skipValue(reader)
                } else {
                    when (fieldName) {
                        "title" -> {
                            reader.nextToken()
                            val text: String? = reader.text
                            result.target = text
                        }
                        "encryptionInfo" -> {
                            val encryptionInfo = parseEncryptionInfo(parser, reader)
                            result.encryption = encryptionInfo
                        }
                        "silent" -> {
                            reader.nextToken()
                            val booleanValue: Boolean = reader.booleanValue
                            result.proxied = booleanValue
                        }
                        "shouldAggregateData" -> {
                            reader.nextToken()
                            val booleanValue: Boolean = reader.booleanValue
                            result.enabled = booleanValue
                        }
                        "tag" -> {
                            reader.nextToken()
                            val text: String = reader.text
                            result.tag = text
                        }
                        "data" -> {
                            val pairs = ArrayList<KeyValuePair>()
                            result.parameters = pairs
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                val keyValuePair: KeyValuePair = parser.parseKeyValuePair(reader, true)
                                pairs.add(keyValuePair)
                            }
                        }
                        "icon" -> {
                            val imageInfo = parseImageInfo(parser, reader)
                            result.image = imageInfo
                        }
                        "accent" -> {
                            reader.nextToken()
                            val text: String? = reader.text
                            result.label = text
                        }
                        "presetKeys" -> {
                            val textList = ArrayList<String>()
                            result.names = textList
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                textList.add(reader.text)
                            }
                        }
                        else -> {
                            parser.skipValue(reader)
                        }
                    }
                }
            }
            result.validate()
            return result
        }
    }

    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun parseRequest(context: ParseContext, typeParam: String?, reader: JsonParser): ActionRequest {
        // Dispatcher for request actions. A null typeParam means the type marker is still in the
        // stream and must be the next field; its value becomes the type name. Example:
        // core:ActionProxy goes to parseProxy with the name passed on, so that reader does not
        // look for a marker again.
        val parser = context as ModelParser
        var typeInfo = typeParam
        // UI module types are tried first, then the core types; anything else is read as a plain request.
        if (typeInfo == null) {
            if (!CodecUtils.isNextFieldNamed(reader, "data#type")) {
                throw SMAPClientException(1001, "Data type missing")
            }
            typeInfo = reader.nextTextValue()
        }
        if (typeInfo != null) {
            // The core-ui names are checked before the core names. A match returns at once, with
            // the parser just after the type value.
            when (typeInfo) {
                "core-ui:ActionProxySignedPINWithReview" -> {
                    val result = UiComponentParsers.parseProxySignedPINWithReview(parser, typeInfo, reader)
                    return result
                }
                "core-ui:ActionViewCardPIN" -> {
                    val result = UiComponentParsers.readActionViewCardPin(parser, typeInfo, reader)
                    return result
                }
                "core-ui:ActionNavigateSignedPIN" -> {
                    val result = UiComponentParsers.parseNavigateSignedPin(parser, typeInfo, reader)
                    return result
                }
                "core-ui:ActionNavigateTab" -> {
                    val result = UiComponentParsers.parseActionNavigateTab(parser, typeInfo, reader)
                    return result
                }
                "core-ui:ActionProxySignedPIN" -> {
                    val result = UiComponentParsers.parseActionProxySignedPin(parser, typeInfo, reader)
                    return result
                }
            }
        }
        if (typeInfo == null) {
            if (!CodecUtils.isNextFieldNamed(reader, "data#type")) {
                throw SMAPClientException(1001, "Data type missing")
            }
            typeInfo = reader.nextTextValue()
        }
        if (typeInfo != null) {
            // Each core request type goes to its own reader; core:ActionNavigate reaches the
            // three-argument readAction, which routes some navigate names once more.
            when (typeInfo) {
                "core:ActionSilent" -> {
                    val result = parseSilent(parser, typeInfo, reader)
                    return result
                }
                "core:ActionSilentProtected" -> {
                    val result = parseSilentProtected(parser, typeInfo, reader)
                    return result
                }
                "core:ActionProxyPublic" -> {
                    val result = parseProxyPublic(parser, typeInfo, reader)
                    return result
                }
                "core:ActionProxySigned" -> {
                    val result = parseProxySigned(parser, typeInfo, reader)
                    return result
                }
                "core:ActionProxyProtected" -> {
                    val result = parseProxyProtected(parser, typeInfo, reader)
                    return result
                }
                "core:ActionNavigatePublic" -> {
                    val result = readActionNavigatePublic(parser, typeInfo, reader)
                    return result
                }
                "core:ActionNavigateSigned" -> {
                    val result = readActionNavigateSigned(parser, typeInfo, reader)
                    return result
                }
                "core:ActionNavigateStatic" -> {
                    val result = readActionNavigateStatic(parser, typeInfo, reader)
                    return result
                }
                "core:ActionNavigate" -> {
                    val result = readAction(parser, typeInfo, reader)
                    return result
                }
                "core:ActionProxy" -> {
                    val result = parseProxy(parser, typeInfo, reader)
                    return result
                }
                "core:ActionNavigateProtected" -> {
                    val result = readActionNavigateProtected(parser, typeInfo, reader)
                    return result
                }
                "core:ActionSilentPublic" -> {
                    val result = parseSilentPublic(parser, typeInfo, reader)
                    return result
                }
            }
        }
        // No listed name matched, so the object is read as a plain ActionRequest from the fields
        // that follow.
        var result: ActionRequest? = null
        val resolver = parser.resolver
        if (resolver != null) {
            val app = resolver as CoreUiApplication
            result = app.createDataObject(ActionRequest::class) as ActionRequest?
        }
        if (result == null) {
            result = ActionRequest()
        }
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = reader.currentName
            if (fieldName == null) {
                parser.skipValue(reader)
            } else {
                when (fieldName) {
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.target = text
                    }
                    "encryptionInfo" -> {
                        val encryptionInfo = parseEncryptionInfo(parser, reader)
                        result.encryption = encryptionInfo
                    }
                    "shouldAggregateData" -> {
                        reader.nextToken()
                        val booleanValue: Boolean = reader.booleanValue
                        result.enabled = booleanValue
                    }
                    "tag" -> {
                        reader.nextToken()
                        val text: String = reader.text
                        result.tag = text
                    }
                    "data" -> {
                        val pairs = ArrayList<KeyValuePair>()
                        result.parameters = pairs
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            val keyValuePair: KeyValuePair = parser.parseKeyValuePair(reader, true)
                            pairs.add(keyValuePair)
                        }
                    }
                    "icon" -> {
                        val imageInfo = parseImageInfo(parser, reader)
                        result.image = imageInfo
                    }
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.label = text
                    }
                    "presetKeys" -> {
                        val textList = ArrayList<String>()
                        result.names = textList
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            textList.add(reader.text)
                        }
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        result.validate()
        return result
    }

    // Readers that turn JSON objects into reset, return-data, share, silent, trigger, URI, URL
    // and with-logic actions. Each one takes its instance from the context's resolver when the
    // resolver supplies one, and creates a new instance otherwise; unknown fields are skipped.
    @Throws(SMAPClientException::class, IOException::class)
    fun parseReset(context: ParseContext, name: String?, parser: JsonParser): ActionReset {
        // Reads an ActionReset: accent, icon and title as in the other actions, and data as
        // key-value pairs stored in values.
        val model = context as ModelParser
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionReset::class) } as ActionReset?)
            ?: ActionReset()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "data" -> {
                    // values receives a new ArrayList that the loop fills; [] leaves it empty.
                    item.values = ArrayList<KeyValuePair>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.values as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                    }
                }
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                else -> model.skipValue(parser)
            }
        }

        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseReturnData(context: ParseContext, name: String?, parser: JsonParser): ActionReturnData {
        // Reads an ActionReturnData: key as text and data as key-value pairs in values, besides
        // the shared action fields; it is validated before return.
        val model = context as ModelParser
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionReturnData::class) } as ActionReturnData?)
            ?: ActionReturnData()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "key" -> {
                    parser.nextToken()
                    item.key = parser.text
                }
                "data" -> {
                    item.values = ArrayList<KeyValuePair>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.values as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                    }
                }
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseShare(context: ParseContext, name: String?, parser: JsonParser): ActionShare {
        val model = context as ModelParser
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionShare::class) } as ActionShare?)
            ?: ActionShare()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            // data is a nested file object read by parseFileEmb with a null type, so its first
            // field must be data#type; text fills title while title fills target.
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "data" -> item.file = parseFileEmb(model, null, parser)
                "icon" -> item.image = parseImageInfo(model, parser)
                "text" -> {
                    parser.nextToken()
                    item.title = parser.text
                }
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                else -> model.skipValue(parser)
            }
        }

        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseSilent(context: ParseContext, name: String?, parser: JsonParser): ActionSilent {
        val model = context as ModelParser
        // Reads an ActionSilent: encryption data, shouldAggregateData, tag, parameters and
        // presetKeys besides the shared fields. Here shouldAggregateData keeps its own name,
        // unlike in the proxy readers.
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionSilent::class) } as ActionSilent?)
            ?: ActionSilent()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "encryptionInfo" -> item.encryption = parseEncryptionInfo(model, parser)
                "shouldAggregateData" -> {
                    parser.nextToken()
                    item.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    item.tag = parser.text
                }
                "data" -> {
                    item.parameters = ArrayList<KeyValuePair>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.parameters as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                    }
                }
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                "presetKeys" -> {
                    item.names = ArrayList<String>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.names as MutableList<String>).add(parser.text)
                    }
                }
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseSilentProtected(context: ParseContext, name: String?, parser: JsonParser): ActionSilentProtected {
        val model = context as ModelParser
        // Same fields as parseSilent, producing an ActionSilentProtected.
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionSilentProtected::class) } as ActionSilentProtected?)
            ?: ActionSilentProtected()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "encryptionInfo" -> item.encryption = parseEncryptionInfo(model, parser)
                "shouldAggregateData" -> {
                    parser.nextToken()
                    item.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    item.tag = parser.text
                }
                "data" -> {
                    item.parameters = ArrayList<KeyValuePair>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.parameters as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                    }
                }
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                "presetKeys" -> {
                    item.names = ArrayList<String>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.names as MutableList<String>).add(parser.text)
                    }
                }
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseSilentPublic(context: ParseContext, name: String?, parser: JsonParser): ActionSilentPublic {
        val model = context as ModelParser
        // Same fields as parseSilent, producing an ActionSilentPublic.
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionSilentPublic::class) } as ActionSilentPublic?)
            ?: ActionSilentPublic()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "encryptionInfo" -> item.encryption = parseEncryptionInfo(model, parser)
                "shouldAggregateData" -> {
                    parser.nextToken()
                    item.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    item.tag = parser.text
                }
                "data" -> {
                    item.parameters = ArrayList<KeyValuePair>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.parameters as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                    }
                }
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                "presetKeys" -> {
                    item.names = ArrayList<String>()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.names as MutableList<String>).add(parser.text)
                    }
                }
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseTrigger(context: ParseContext, name: String?, parser: JsonParser): ActionTrigger {
        val model = context as ModelParser
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionTrigger::class) } as ActionTrigger?)
            ?: ActionTrigger()
        // data is a single key-value object, not an array, so parseKeyValuePair is called once
        // with false where the array readers pass true.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "data" -> item.data = model.parseKeyValuePair(parser, false)
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseUri(context: ParseContext, name: String?, parser: JsonParser): ActionURI {
        val model = context as ModelParser
        // Reads an ActionURI; uri is stored as the raw text, and this method does not parse it.
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionURI::class) } as ActionURI?)
            ?: ActionURI()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "uri" -> {
                    parser.nextToken()
                    item.uri = parser.text
                }
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @Throws(SMAPClientException::class, IOException::class)
    fun parseUrl(context: ParseContext, name: String?, parser: JsonParser): ActionURL {
        val model = context as ModelParser
        // Reads an ActionURL; url is stored as the raw text, and this method does not parse it.
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionURL::class) } as ActionURL?)
            ?: ActionURL()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "url" -> {
                    parser.nextToken()
                    item.url = parser.text
                }
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun parseWithLogic(context: ParseContext, name: String?, parser: JsonParser): ActionWithLogic {
        val model = context as ModelParser
        // lookup is a logic tree read by readLogic; positiveAction and negativeAction are nested
        // actions read through the two-argument readAction, which hands each one to
        // ModelParser.parseAction.
        val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionWithLogic::class) } as ActionWithLogic?)
            ?: ActionWithLogic()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    item.label = parser.text
                }
                "lookup" -> item.lookup = readLogic(model, parser)
                "icon" -> item.image = parseImageInfo(model, parser)
                "title" -> {
                    parser.nextToken()
                    item.target = parser.text
                }
                "negativeAction" -> item.negativeAction = readAction(model, parser)
                "positiveAction" -> item.positiveAction = readAction(model, parser)
                else -> model.skipValue(parser)
            }
        }

        item.validate()
        return item
    }

    @JvmStatic
    @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
    fun parseActionWithSideActions(context: ParseContext, typeName: String, reader: JsonParser): ActionWithSideActions {
        // Reads an ActionWithSideActions: one main action, a list of side actions, and title,
        // accent and icon.
        val parser = context as ModelParser
        CodecUtils.checkParsers(parser, reader, "reader", reader, "reader")
        // Prefer an instance supplied by the resolver, otherwise create a fresh one.
        val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(ActionWithSideActions::class) as ActionWithSideActions? } ?: ActionWithSideActions()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            // getCurrentName can return null; mapping it to an empty string sends that case to
            // skipValue through else.
            when (reader.getCurrentName() ?: "") {
                "accent" -> {
                    reader.nextToken()
                    response.label = reader.getText()
                }
                "icon" -> {
                    response.image = parseImageInfo(parser, reader)
                }
                "title" -> {
                    reader.nextToken()
                    response.target = reader.getText()
                }
                "mainAction" -> {
                    // mainAction is one nested action, read through readAction with the false
                    // flag, while each sideActions element is read with parseAction(reader, true)
                    // after the array loop has stepped onto it.
                    val value = readAction(parser, reader)
                    response.mainAction = value
                }
                "sideActions" -> {
                    // The list is created before its entries are parsed, so [] gives an empty
                    // list.
                    response.sideActions = CodecUtils.newEmptyList("<set-?>")
                    reader.nextToken()
                    while (reader.nextToken() != JsonToken.END_ARRAY) {
                        (response.sideActions as MutableList<ActionAbstract>).add(parser.parseAction(reader, true))
                    }
                }
                else -> {
                    parser.skipValue(reader)
                }
            }
        }
        response.validate()
        return response
    }


    @JvmStatic
    @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
    fun parseAsyncGroupData(context: ParseContext, reader: JsonParser): AsyncGroupData {
        // Reads a complete AsyncGroupData object from its opening brace: nextToken steps onto
        // START_OBJECT and nextFieldName must then return data#type. On a fresh response parser,
        // as in getAsyncGroupData, that first token is the root object.
        val parser = context as ModelParser
        reader.nextToken()
        if (reader.nextFieldName() != "data#type") {
            throw IClient.SMAPClientException(1001, "Data type missing")
        } else {
            reader.nextTextValue()
            val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AsyncGroupData::class) as AsyncGroupData? } ?: AsyncGroupData()
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                when (reader.getCurrentName() ?: "") {
                    "startupAction" -> {
                        // startupAction is one nested action read with the false flag; elements
                        // are read with the true flag after the loop has stepped onto each.
                        response.action = parser.parseAction(reader, false)

                    }
                    "data" -> {
                        response.pairs = mutableListOf()
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            (response.pairs as MutableList<KeyValuePair>).add(parser.parseKeyValuePair(reader, true))
                        }
                    }
                    "elements" -> {
                        response.elements = mutableListOf()
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            (response.elements as MutableList<AdaptiveElement>).add(parser.parseAdaptiveElement(reader, true))
                        }
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
            return response
        }
    }


    @JvmStatic
    @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
    fun parseAEDecoratorAction(context: ParseContext, typeName: String, reader: JsonParser): AEDecoratorAction {
        // Reads an AEDecoratorAction: the layout fields shared with the other decorators, plus one
        // nested action and one child element.
        val parser = context as ModelParser
        CodecUtils.checkParsers(parser, reader, "reader", reader, "reader")
        val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEDecoratorAction::class) as AEDecoratorAction? } ?: AEDecoratorAction()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            when (reader.getCurrentName() ?: "") {
                "a11y" -> {
                    reader.nextToken()
                    response.a11y = reader.getText()
                }
                "align" -> {
                    // align goes through CodecUtils.readIntValue instead of the nextToken and
                    // intValue pair used for scalar fields elsewhere.
                    response.align = CodecUtils.readIntValue(reader)
                }
                "background" -> {
                    response.background = parseImageInfo(parser, reader)
                }
                "enablingLogic" -> {
                    // enablingLogic fills logicAfter and visibilityLogic fills logicBefore; both
                    // are logic trees read by readLogic.
                    response.logicAfter = readLogic(parser, reader)
                }
                "margin" -> {
                    // margin and padding are separate frame objects, each needing its own
                    // data#type as first field.
                    response.margin = parseFrame(parser, reader)
                }
                "padding" -> {
                    response.padding = parseFrame(parser, reader)
                }
                "visibilityLogic" -> {
                    response.logicBefore = readLogic(parser, reader)
                }
                "weight" -> {
                    reader.nextToken()
                    // weight is read as text and converted with toFloat, so 1 and "0.5" give 1.0f
                    // and 0.5f; text that is not a number throws NumberFormatException.
                    response.weight = reader.getText().toFloat()
                }
                "action" -> {
                    val value = readAction(parser, reader)
                    response.action = value
                }
                "child" -> {
                    // child is one adaptive element, read with the false flag while the parser is
                    // still on the field name.
                    response.child = parser.parseAdaptiveElement(reader, false)
                }
                else -> {
                    parser.skipValue(reader)
                }
            }
        }
        response.validate()
        return response
    }


    @JvmStatic
    @Throws(IClient.SMAPClientException::class, IOException::class)
    fun parseBackStackNavigate(context: ParseContext, reader: JsonParser): BackStackNavigate {
        // Reads a complete BackStackNavigate object including its opening brace and data#type,
        // which must come first. inclusive is a boolean, and tags fills screens with text values
        // in order.
        val parser = context as ModelParser
        reader.nextToken()
        if (reader.nextFieldName() != "data#type") {
            throw IClient.SMAPClientException(1001, "Data type missing")
        } else {
            reader.nextTextValue()
            val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(BackStackNavigate::class) as BackStackNavigate? } ?: BackStackNavigate()
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                when (reader.getCurrentName() ?: "") {
                    "inclusive" -> {
                        reader.nextToken()
                        response.inclusive = reader.getBooleanValue()
                    }
                    "tags" -> {
                        // screens is created before its entries, so an empty tags array gives an
                        // empty list.
                        response.screens = mutableListOf()
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            CodecUtils.addTextValue(reader, "getText(...)", response.screens as MutableList<String>)
                        }
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
            return response
        }
    }


    @JvmStatic
    @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
    fun parseAEDecoratorConstraint(context: ParseContext, typeName: String, reader: JsonParser): AEDecoratorConstraint {
        // Reads an AEDecoratorConstraint: the decorator layout fields, a11y, compressible, id, a
        // child element and a list of constraints built inline.
        val parser = context as ModelParser
        CodecUtils.checkParsers(parser, reader, "reader", reader, "reader")
        val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEDecoratorConstraint::class) as AEDecoratorConstraint? } ?: AEDecoratorConstraint()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            when (reader.getCurrentName() ?: "") {
                "align" -> {
                    response.align = CodecUtils.readIntValue(reader)
                }
                "background" -> {
                    response.background = parseImageInfo(parser, reader)
                }
                "enablingLogic" -> {
                    response.logicAfter = readLogic(parser, reader)
                }
                "margin" -> {
                    response.margin = parseFrame(parser, reader)
                }
                "padding" -> {
                    response.padding = parseFrame(parser, reader)
                }
                "visibilityLogic" -> {
                    response.logicBefore = readLogic(parser, reader)
                }
                "weight" -> {
                    reader.nextToken()
                    response.weight = reader.getText().toFloat()
                }
                "a11y" -> {
                    reader.nextToken()
                    response.a11y = reader.getText()
                }
                "compressible" -> {
                    reader.nextToken()
                    response.compressible = reader.getBooleanValue()
                }
                "id" -> {
                    reader.nextToken()
                    response.id = reader.getText()
                }
                "constraints" -> {
                    // The list is created before its entries are parsed, so [] gives an empty
                    // list.
                    response.constraints = CodecUtils.newEmptyList("<set-?>")
                    reader.nextToken()
                    while (reader.nextToken() != JsonToken.END_ARRAY) {
                        val constraints = response.constraints as MutableList<Constraint>
                        // Each array entry is an object that starts with its data type.
                        val dataType = reader.nextFieldName()
                        // The while condition stepped onto the entry's opening brace, so
                        // nextFieldName read its first field, which must be data#type; the type
                        // value is read and discarded because every entry becomes a Constraint.
                        if (dataType != "data#type") {
                            throw IClient.SMAPClientException(1001, "Data type missing")
                        }
                        else {
                            reader.nextTextValue()
                            val item = parser.resolver?.let { (it as CoreUiApplication).createDataObject(Constraint::class) as Constraint? } ?: Constraint()
                            while (reader.nextToken() != JsonToken.END_OBJECT) {
                                when (reader.getCurrentName() ?: "") {
                                    "constraintType" -> {
                                        // constraintType and targetConstraintType are nested typed
                                        // objects; parseConstraintType reads each one whole and
                                        // picks the concrete class from its data#type.
                                        val type = parseConstraintType(parser, reader)
                                        item.constraintType = type
                                    }
                                    "targetConstraintType" -> {
                                        item.secondaryType = parseConstraintType(parser, reader)
                                    }
                                    "targetId" -> {
                                        reader.nextToken()
                                        // targetId is stored in label.
                                        item.label = reader.getText()
                                    }
                                    "value" -> {
                                        reader.nextToken()
                                        item.value = reader.getText().toDouble()
                                    }
                                    else -> {
                                        parser.skipValue(reader)
                                    }
                                }
                            }
                            // constraintType is required; an entry without it throws
                            // RuntimeException and the decorator is not returned. Entries are
                            // added to the list only after this check.
                            if (item.constraintType == null) {
                                throw RuntimeException("Required response field constraintType of type Constraint is missing")
                            } else {
                                constraints.add(item)
                            }
                        }
                    }
                }
                "child" -> {
                    response.child = parser.parseAdaptiveElement(reader, false)
                }
                else -> {
                    parser.skipValue(reader)
                }
            }
        }
        response.validate()
        return response
    }


    @JvmStatic
    @Throws(IOException::class)
    fun parseBottomConstraintType(context: ParseContext, typeName: String, reader: JsonParser): BottomConstraintType {
        // Carries no fields: the rest of the object goes to skipValue and a new
        // BottomConstraintType is returned without consulting the resolver.
        val parser = context as ModelParser
        parser.skipValue(reader)
        return BottomConstraintType()
    }


    @JvmStatic
    @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
    fun parseAEDecoratorLongClickAction(context: ParseContext, typeName: String, reader: JsonParser): AEDecoratorLongClickAction {
        // Same fields as parseAEDecoratorAction, producing an AEDecoratorLongClickAction; action
        // is the nested action and child the wrapped element.
        val parser = context as ModelParser
        CodecUtils.checkParsers(parser, reader, "reader", reader, "reader")
        val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEDecoratorLongClickAction::class) as AEDecoratorLongClickAction? } ?: AEDecoratorLongClickAction()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            when (reader.getCurrentName() ?: "") {
                "a11y" -> {
                    reader.nextToken()
                    response.a11y = reader.getText()
                }
                "align" -> {
                    response.align = CodecUtils.readIntValue(reader)
                }
                "background" -> {
                    response.background = parseImageInfo(parser, reader)
                }
                "enablingLogic" -> {
                    response.logicAfter = readLogic(parser, reader)
                }
                "margin" -> {
                    response.margin = parseFrame(parser, reader)
                }
                "padding" -> {
                    response.padding = parseFrame(parser, reader)
                }
                "visibilityLogic" -> {
                    response.logicBefore = readLogic(parser, reader)
                }
                "weight" -> {
                    reader.nextToken()
                    response.weight = reader.getText().toFloat()
                }
                "action" -> {
                    val value = readAction(parser, reader)
                    response.action = value
                }
                "child" -> {
                    response.child = parser.parseAdaptiveElement(reader, false)
                }
                else -> {
                    parser.skipValue(reader)
                }
            }
        }
        response.validate()
        return response
    }


    @JvmStatic
    @Throws(IOException::class)
    fun parseCenterXConstraintType(context: ParseContext, typeName: String, reader: JsonParser): CenterXConstraintType {
        // Like the bottom constraint, no field is read: the content goes to skipValue and a new
        // CenterXConstraintType is returned.
        val parser = context as ModelParser
        parser.skipValue(reader)
        return CenterXConstraintType()
    }


    @JvmStatic
    @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
    fun parseAEDecoratorSystemActions(context: ParseContext, typeName: String, reader: JsonParser): AEDecoratorSystemActions {
        // Same layout fields as the other decorators, with actions as an array whose elements are
        // read by parseAction with the true flag.
        val parser = context as ModelParser
        CodecUtils.checkParsers(parser, reader, "reader", reader, "reader")
        val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEDecoratorSystemActions::class) as AEDecoratorSystemActions? } ?: AEDecoratorSystemActions()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            when (reader.getCurrentName() ?: "") {
                "a11y" -> {
                    reader.nextToken()
                    response.a11y = reader.getText()
                }
                "align" -> {
                    response.align = CodecUtils.readIntValue(reader)
                }
                "background" -> {
                    response.background = parseImageInfo(parser, reader)
                }
                "enablingLogic" -> {
                    response.logicAfter = readLogic(parser, reader)
                }
                "margin" -> {
                    response.margin = parseFrame(parser, reader)
                }
                "padding" -> {
                    response.padding = parseFrame(parser, reader)
                }
                "visibilityLogic" -> {
                    response.logicBefore = readLogic(parser, reader)
                }
                "weight" -> {
                    reader.nextToken()
                    response.weight = reader.getText().toFloat()
                }
                "actions" -> {
                    // actions is created before its entries, so [] gives an empty list and each
                    // element keeps its array position.
                    response.actions = mutableListOf()
                    reader.nextToken()
                    while (reader.nextToken() != JsonToken.END_ARRAY) {
                        (response.actions as MutableList<ActionAbstract>).add(parser.parseAction(reader, true))
                    }
                }
                "child" -> {
                    response.child = parser.parseAdaptiveElement(reader, false)
                }
                else -> {
                    parser.skipValue(reader)
                }
            }
        }
        response.validate()
        return response
    }


    @JvmStatic
    @Throws(IOException::class)
    fun parseCenterYConstraintType(context: ParseContext, typeName: String, reader: JsonParser): CenterYConstraintType {
        // No field is read: the content goes to skipValue and a new CenterYConstraintType is
        // returned.
        val parser = context as ModelParser
        parser.skipValue(reader)
        return CenterYConstraintType()
    }

  /**
   * Reads a group. A null ristType makes it read the marker: nextToken steps onto the object's
   * opening brace and data#type must be the first field. core-ui group names go to
   * UiComponentParsers, core names to the readers in this object, and any other name builds a
   * plain AEGroupAbstract from the common group fields.
   */
  @JvmStatic
  fun parseGroupAbstract(ctx: ParseContext, ristType: String?, reader: JsonParser):
      AEGroupAbstract {
    val parser = ctx as ModelParser
    val isa = ristType ?: run {
      reader.nextToken()
      if (reader.nextFieldName() != "data#type") throw IClient.SMAPClientException(1001,
          "Data type missing")
      reader.nextTextValue()
    }
    // The UI module names are matched first; each match returns at once with the parser just after
    // the type value.
    when (isa) {
      "core-ui:AEGroupTabs" -> return UiComponentParsers.parseAEGroupTabs(parser, isa, reader)
      "core-ui:AEGroupCollapsibleSettings" -> return UiComponentParsers.parseCollapsibleSettings(
          parser, isa, reader)
      "core-ui:AEGroupCollapsibleAbstract" ->
          return UiComponentParsers.readAEGroupCollapsibleAbstract(parser, isa, reader)
      "core-ui:AEGroupCollapsibleDetails" ->
          return UiComponentParsers.readAEGroupCollapsibleDetails(parser, isa, reader)
      "core-ui:AEGroupElevatedFooter" -> return UiComponentParsers.parseElevatedFooter(parser, isa,
          reader)
      "core-ui:AEGroupRounded" -> return UiComponentParsers.parseRoundedGroup(parser, isa, reader)
    }
    // The type is read again only when the first read did not yield one
    val isa2 = isa ?: run {
      reader.nextToken()
      if (reader.nextFieldName() != "data#type") throw IClient.SMAPClientException(1001,
          "Data type missing")
      reader.nextTextValue()
    }
    // Core group names; for example core:AEGroupVertical goes to parseVertical, which may route
    // once more on the same name.
    when (isa2) {
      "core:AEGroupConstraint" -> return parseGroupConstraint(parser, isa2, reader)
      "core:AEGroupVertical" -> return parseVertical(parser, isa2, reader)
      "core:AEGroupValidator" -> return parseValidator(parser, isa2, reader)
      "core:AEGroupAsyncPublic" -> return parseGroupAsyncPublic(parser, isa2, reader)
      "core:AEGroupAsyncProtected" -> return parseGroupAsyncProtected(parser, isa2, reader)
      "core:AEGroupHorizontal" -> return parseGroupHorizontal(parser, isa2, reader)
      "core:AEGroupAsync" -> return parseGroupAsync(parser, isa2, reader)
    }
    // No name matched: the fields below are read into a plain AEGroupAbstract.
    val resolvedData = parser.resolver?.let {
      (it as CoreUiApplication).createDataObject(AEGroupAbstract::class) as AEGroupAbstract?
    } ?: AEGroupAbstract()
    // The loop breaks on END_OBJECT; every other pass lands on a field name.
    while (true) {
      if (reader.nextToken() == JsonToken.END_OBJECT) break
      when (reader.currentName) {
        "key" -> {
          reader.nextToken()
          resolvedData.key = reader.text
        }
        "visibilityLogic" -> resolvedData.logicBefore = readLogic(parser, reader)
        "enablingLogic" -> resolvedData.logicAfter = readLogic(parser, reader)
        "requiredType" -> {
          reader.nextToken()
          resolvedData.requiredType = reader.intValue
        }
        "required" -> resolvedData.required = readLogic(parser, reader)
        "a11y" -> {
          reader.nextToken()
          resolvedData.a11y = reader.text
        }
        "background" -> {
          // background is plain text here, while the decorators read background as an image object
          // through parseImageInfo.
          reader.nextToken()
          resolvedData.background = reader.text
        }
        "height" -> {
          reader.nextToken()
          resolvedData.height = reader.intValue
        }
        "padding" -> resolvedData.padding = parseFrame(parser, reader)
        "elements" -> {
          // elements are read one adaptive element at a time with the true flag, after the loop
          // has stepped onto each.
          resolvedData.elements = ArrayList<AdaptiveElement>()
          reader.nextToken()
          while (true) {
            if (reader.nextToken() === JsonToken.END_ARRAY) break
            (resolvedData.elements as MutableList<AdaptiveElement>).add(
                parser.parseAdaptiveElement(reader, true))
          }
        }
        "minHeight" -> {
          reader.nextToken()
          resolvedData.minHeight = reader.intValue
        }
        else -> parser.skipValue(reader)
      }
    }
    resolvedData.validate()
    return resolvedData
  }

  /**
   * Reads a whole constraint-type object: nextToken steps onto its opening brace and the first
   * field must be data#type, else SMAPClientException 1001. The concrete type comes from that
   * value and is handed on with the name, so the chosen reader starts after it.
   */
  @JvmStatic
  fun parseConstraintType(ctx: ParseContext, reader: JsonParser): ConstraintType {
    val parser = ctx as ModelParser
    reader.nextToken()
    if (reader.nextFieldName() == "data#type") {
      when (val typeName = reader.nextTextValue()) {
        "core:CenterXConstraintType" -> return parseCenterXConstraintType(parser, typeName, reader)
        "core:CenterYConstraintType" -> return parseCenterYConstraintType(parser, typeName, reader)
        "core:BottomConstraintType" -> return parseBottomConstraintType(parser, typeName, reader)
        "core:TopConstraintType" -> return readTopConstraint(parser, typeName, reader)
        "core:TrailingConstraintType" -> return readTrailingConstraint(parser, typeName, reader)
        "core:WidthConstraintType" -> return readWidthConstraint(parser, typeName, reader)
        "core:HeightConstraintType" -> return parseHeightConstraint(parser, typeName, reader)
        "core:LeadingConstraintType" -> return readLeadingConstraint(parser, typeName, reader)
        "core:XAxisConstraintType" -> {
          when (typeName) {
            "core:CenterXConstraintType" -> return parseCenterXConstraintType(parser, typeName,
                reader)
            "core:TrailingConstraintType" -> return readTrailingConstraint(parser, typeName, reader)
            "core:LeadingConstraintType" -> return readLeadingConstraint(parser, typeName, reader)
          }
          parser.skipValue(reader)
          return XAxisConstraintType()
        }
        "core:YAxisConstraintType" -> {
          when (typeName) {
            "core:CenterYConstraintType" -> return parseCenterYConstraintType(parser, typeName,
                reader)
            "core:BottomConstraintType" -> return parseBottomConstraintType(parser, typeName,
                reader)
            "core:TopConstraintType" -> return readTopConstraint(parser, typeName, reader)
          }
          parser.skipValue(reader)
          return YAxisConstraintType()
        }
        "core:SizeConstraintType" -> {
          when (typeName) {
            "core:WidthConstraintType" -> return readWidthConstraint(parser, typeName, reader)
            "core:HeightConstraintType" -> return parseHeightConstraint(parser, typeName, reader)
          }
          parser.skipValue(reader)
          return SizeConstraintType()
        }
        else -> while (reader.nextToken() != JsonToken.END_OBJECT) parser.skipValue(reader)
      }
    } else {
      throw IClient.SMAPClientException(1001, "Data type missing")
    }
    // An unknown type name skips every remaining field of the object and falls through to a plain
    // ConstraintType.
    return ConstraintType()
  }

  /**
   * Reads an AEGroupAsync, or routes the protected and public variants to their own readers. No
   * type marker is read here, so reading starts at the next field.
   */
  @JvmStatic
  fun parseGroupAsync(ctx: ParseContext, ristType: String?, reader: JsonParser): AEGroupAsync {
    val parser = ctx as ModelParser
    val isa = ristType
    return if (isa == "core:AEGroupAsyncProtected") {
      parseGroupAsyncProtected(parser, isa, reader)
    } else if (isa == "core:AEGroupAsyncPublic") {
      parseGroupAsyncPublic(parser, isa, reader)
    } else {
      val resolvedData = parser.resolver?.let {
        (it as CoreUiApplication).createDataObject(AEGroupAsync::class) as AEGroupAsync?
      } ?: AEGroupAsync()
      while (reader.nextToken() !== JsonToken.END_OBJECT) {
        when (reader.currentName) {
          "key" -> {
            reader.nextToken()
            resolvedData.key = reader.text
          }
          "loadingKey" -> {
            reader.nextToken()
            resolvedData.loadingKey = reader.text
          }
          "horizontalAlign" -> {
            reader.nextToken()
            resolvedData.horizontalAlign = reader.intValue
          }
          "triggerKeys" -> {
            // triggerKeys and excludeKeys are arrays of strings added with reader.text in order;
            // [] gives an empty list.
            resolvedData.triggerKeys = ArrayList<String>()
            reader.nextToken()
            while (true) {
              if (reader.nextToken() === JsonToken.END_ARRAY) break
              (resolvedData.triggerKeys as MutableList<String>).add(reader.text)
            }
          }
          "loadImmediately" -> {
            reader.nextToken()
            // loadImmediately is stored in enabled, excludeKeys in extraKeys and silent in active;
            // parseGroupAsyncPublic stores the same JSON names under loadImmediately, excludeKeys
            // and silent.
            resolvedData.enabled = reader.booleanValue
          }
          "excludeKeys" -> {
            resolvedData.extraKeys = ArrayList<String>()
            reader.nextToken()
            while (true) {
              if (reader.nextToken() === JsonToken.END_ARRAY) break
              (resolvedData.extraKeys as MutableList<String>).add(reader.text)
            }
          }
          "visibilityLogic" -> resolvedData.logicBefore = readLogic(parser, reader)
          "fetchData" -> resolvedData.fetchData = parseFetchData(parser, reader)
          "height" -> {
            reader.nextToken()
            resolvedData.height = reader.intValue
          }
          "required" -> resolvedData.required = readLogic(parser, reader)
          "enablingLogic" -> resolvedData.logicAfter = readLogic(parser, reader)
          "requiredType" -> {
            reader.nextToken()
            resolvedData.requiredType = reader.intValue
          }
          "a11y" -> {
            reader.nextToken()
            resolvedData.a11y = reader.text
          }
          "background" -> {
            reader.nextToken()
            resolvedData.background = reader.text
          }
          "elements" -> {
            resolvedData.elements = ArrayList<AdaptiveElement>()
            reader.nextToken()
            while (true) {
              if (reader.nextToken() === JsonToken.END_ARRAY) break
              (resolvedData.elements as MutableList<AdaptiveElement>).add(
                  parser.parseAdaptiveElement(reader, true))
            }
          }
          "minHeight" -> {
            reader.nextToken()
            resolvedData.minHeight = reader.intValue
          }
          "silent" -> {
            reader.nextToken()
            resolvedData.active = reader.booleanValue
          }
          "padding" -> resolvedData.padding = parseFrame(parser, reader)
          else -> parser.skipValue(reader)
        }
      }
      resolvedData.validate()
      resolvedData
    }
  }

  /**
   * Reads a whole EncryptionInfo object, opening brace and data#type included. The JSON names map
   * to differently named properties: encryptionMode to cipherTransformation, publicKeyData to
   * authTag, keyLength to keySize and keyIdRsaKey to iv, while keyDataKey, keyIdKey and keysToEnc
   * keep their names.
   */
  @JvmStatic
  fun parseEncryptionInfo(ctx: ParseContext, reader: JsonParser): EncryptionInfo {
    val parser = ctx as ModelParser
    reader.nextToken()
    if (reader.nextFieldName() != "data#type") throw IClient.SMAPClientException(1001,
        "Data type missing")
    reader.nextTextValue()
    val resolvedData = parser.resolver?.let {
      (it as CoreUiApplication).createDataObject(EncryptionInfo::class) as EncryptionInfo?
    } ?: EncryptionInfo()
    while (true) {
      if (reader.nextToken() === JsonToken.END_OBJECT) break
      when (reader.currentName) {
        "encryptionMode" -> {
          reader.nextToken()
          resolvedData.cipherTransformation = reader.text
        }
        "publicKeyData" -> {
          reader.nextToken()
          resolvedData.authTag = reader.text
        }
        "keyDataKey" -> {
          reader.nextToken()
          resolvedData.keyDataKey = reader.text
        }
        "keyLength" -> {
          reader.nextToken()
          // keyLength is read as an int, so a JSON 256 gives keySize 256.
          resolvedData.keySize = reader.intValue
        }
        "keyIdRsaKey" -> {
          reader.nextToken()
          resolvedData.iv = reader.text
        }
        "keyIdKey" -> {
          reader.nextToken()
          resolvedData.keyIdKey = reader.text
        }
        "keysToEnc" -> {
          // keysToEnc entries are appended as text in order; [] satisfies the required check
          // below.
          resolvedData.keysToEnc = ArrayList<String>()
          reader.nextToken()
          while (true) {
            if (reader.nextToken() === JsonToken.END_ARRAY) break
            (resolvedData.keysToEnc as MutableList<String>).add(reader.text)
          }
        }
        else -> parser.skipValue(reader)
      }
    }
    // Three fields are required and checked in this order, so an object lacking all of them
    // reports keyIdKey. A failure throws RuntimeException, which also aborts the action read that
    // called this method.
    if (resolvedData.keyIdKey == null) throw RuntimeException(
        "Required response field keyIdKey of type EncryptionInfo is missing")
    if (resolvedData.keyDataKey == null) throw RuntimeException(
        "Required response field keyDataKey of type EncryptionInfo is missing")
    if (resolvedData.keysToEnc == null) throw RuntimeException(
        "Required response field keysToEnc of type EncryptionInfo is missing")
    return resolvedData
  }

  /**
   * Reads an AEGroupAsyncProtected with the same field mapping as parseGroupAsync. With a null
   * ristType it steps onto the opening brace and requires data#type as the first field; with a
   * name given it starts at the next field.
   */
  @JvmStatic
  fun parseGroupAsyncProtected(ctx: ParseContext, ristType: String?, reader: JsonParser):
      AEGroupAsyncProtected {
    val parser = ctx as ModelParser
    if (ristType == null) {
      reader.nextToken()
      if (reader.nextFieldName() != "data#type") throw IClient.SMAPClientException(1001,
          "Data type missing")
      reader.nextTextValue()
    }
    val resolvedData = parser.resolver?.let {
      (it as CoreUiApplication).createDataObject(AEGroupAsyncProtected::class)
          as AEGroupAsyncProtected?
    } ?: AEGroupAsyncProtected()
    while (true) {
      if (reader.nextToken() === JsonToken.END_OBJECT) break
      when (reader.currentName) {
        "visibilityLogic" -> resolvedData.logicBefore = readLogic(parser, reader)
        "requiredType" -> {
          reader.nextToken()
          resolvedData.requiredType = reader.intValue
        }
        "background" -> {
          reader.nextToken()
          resolvedData.background = reader.text
        }
        "fetchData" -> resolvedData.fetchData = parseFetchData(parser, reader)
        "height" -> {
          reader.nextToken()
          resolvedData.height = reader.intValue
        }
        "silent" -> {
          reader.nextToken()
          resolvedData.active = reader.booleanValue
        }
        "padding" -> resolvedData.padding = parseFrame(parser, reader)
        "triggerKeys" -> {
          resolvedData.triggerKeys = ArrayList<String>()
          reader.nextToken()
          while (true) {
            if (reader.nextToken() === JsonToken.END_ARRAY) break
            (resolvedData.triggerKeys as MutableList<String>).add(reader.text)
          }
        }
        "required" -> resolvedData.required = readLogic(parser, reader)
        "enablingLogic" -> resolvedData.logicAfter = readLogic(parser, reader)
        "minHeight" -> {
          reader.nextToken()
          resolvedData.minHeight = reader.intValue
        }
        "elements" -> {
          resolvedData.elements = ArrayList<AdaptiveElement>()
          reader.nextToken()
          while (true) {
            if (reader.nextToken() === JsonToken.END_ARRAY) break
            (resolvedData.elements as MutableList<AdaptiveElement>).add(
                parser.parseAdaptiveElement(reader, true))
          }
        }
        "key" -> {
          reader.nextToken()
          resolvedData.key = reader.text
        }
        "a11y" -> {
          reader.nextToken()
          resolvedData.a11y = reader.text
        }
        "loadingKey" -> {
          reader.nextToken()
          resolvedData.loadingKey = reader.text
        }
        "loadImmediately" -> {
          reader.nextToken()
          resolvedData.enabled = reader.booleanValue
        }
        "horizontalAlign" -> {
          reader.nextToken()
          resolvedData.horizontalAlign = reader.intValue
        }
        "excludeKeys" -> {
          resolvedData.extraKeys = ArrayList<String>()
          reader.nextToken()
          while (true) {
            if (reader.nextToken() === JsonToken.END_ARRAY) break
            (resolvedData.extraKeys as MutableList<String>).add(reader.text)
          }
        }
        else -> parser.skipValue(reader)
      }
    }
    resolvedData.validate()
    return resolvedData
  }

    // Readers that build fetch-data, group, file and file-info models from parsed JSON.
    // Model instances come from the resolver when one is set, otherwise they are created directly.



		@Throws(IClient.SMAPClientException::class, IOException::class)

		fun parseFetchData(context: ParseContext, jsonParser: JsonParser): FetchData {

			// The context must be a ModelParser, or the cast throws ClassCastException. Inside
			// run, resolver and skipValue refer to that parser.
			return (context as ModelParser).run {

				// Steps onto the object's opening brace; the next token must be the data#type
				// field name, whose value is then read and discarded.
				jsonParser.nextToken()

				val next: String? = jsonParser.nextFieldName()

				if (next != "data#type") {

					throw IClient.SMAPClientException(1001, "Data type missing")

				}

				jsonParser.nextTextValue()

				val instance: FetchData = resolver?.let { (it as CoreUiApplication).createDataObject(FetchData::class) as FetchData? } ?: FetchData()

				// This loop advances at the end of each pass rather than in its condition; the
				// token read here is the first field after the type value.
				var currentToken = jsonParser.nextToken()

				while (currentToken != JsonToken.END_OBJECT) {

					val name: String = jsonParser.currentName ?: ""

					when (name) {

						"tag" -> {

							jsonParser.nextToken()

							val field: String = jsonParser.text

							instance.tag = field

						}

						"data" -> {

							instance.parameters = ArrayList()

							// data steps onto START_ARRAY, and each inner pass steps onto an
							// element before parseKeyValuePair reads it.
							jsonParser.nextToken()

							while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

								(instance.parameters as MutableList<KeyValuePair>).add(this.parseKeyValuePair(jsonParser, true))

							}

						}

						else -> this.skipValue(jsonParser)

					}

					currentToken = jsonParser.nextToken()

				}

				// tag is required: an object with no tag throws RuntimeException, while data may
				// be missing.
				instance.tag ?: throw RuntimeException("Required response field tag of type FetchData is missing")

				instance

			}

		}



		@Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)

		fun parseGroupAsyncPublic(context: ParseContext,  dataType: String?, jsonParser: JsonParser): AEGroupAsyncPublic {



			// Reads an AEGroupAsyncPublic. Unlike parseGroupAsync, silent, loadImmediately and
			// excludeKeys keep their names on this model, and height, minHeight and
			// horizontalAlign go through CodecUtils.readIntValue.
			val parser = context as ModelParser



			CodecUtils.checkParsers(parser, jsonParser, "reader", jsonParser, "reader")



			// A null dataType means the marker is still unread; CodecUtils.isNextFieldNamed must
			// confirm data#type before the type value is read and dropped.
			if (dataType == null) {



				if (!CodecUtils.isNextFieldNamed(jsonParser, "data#type")) {



					throw IClient.SMAPClientException(1001, "Data type missing")



				}



				jsonParser.nextTextValue()



			}



			val instance = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEGroupAsyncPublic::class) as AEGroupAsyncPublic? } ?: AEGroupAsyncPublic()



			var current = jsonParser.nextToken()



			while (current != JsonToken.END_OBJECT) {



			    val field = jsonParser.currentName ?: ""



				when (field) {



					"visibilityLogic" -> {



						instance.logicBefore = readLogic(parser, jsonParser)



					}



					"requiredType" -> {



						jsonParser.nextToken()



						instance.requiredType = jsonParser.intValue



					}



					"background" -> {



						jsonParser.nextToken()



						instance.background = jsonParser.text



					}



					"fetchData" -> {



						instance.fetchData = parseFetchData(parser, jsonParser)



					}



					"height" -> {



						instance.height = CodecUtils.readIntValue(jsonParser)



					}



					"silent" -> {



						jsonParser.nextToken()



						instance.silent = jsonParser.booleanValue



					}



					"padding" -> {



						instance.padding = parseFrame(parser, jsonParser)



					}



					"triggerKeys" -> {



						instance.triggerKeys = CodecUtils.newEmptyList("<set-?>")



						jsonParser.nextToken()



						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {



							CodecUtils.addTextValue(jsonParser, "getText(...)", instance.triggerKeys as MutableList<String>)



						}



					}



					"required" -> {



						instance.required = readLogic(parser, jsonParser)



					}



					"enablingLogic" -> {



						instance.logicAfter = readLogic(parser, jsonParser)



					}



					"minHeight" -> {



						instance.minHeight = CodecUtils.readIntValue(jsonParser)



					}



					"elements" -> {



						instance.elements = CodecUtils.newEmptyList("<set-?>")



						jsonParser.nextToken()



						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {



							(instance.elements as MutableList<AdaptiveElement>).add(parser.parseAdaptiveElement(jsonParser, true))



						}



					}



					"key" -> {



						jsonParser.nextToken()



						val fieldValue = jsonParser.text



						instance.key = fieldValue



					}



					"a11y" -> {



						jsonParser.nextToken()



						instance.a11y = jsonParser.text



					}



					"loadingKey" -> {



						jsonParser.nextToken()



						instance.loadingKey = jsonParser.text



					}



					"loadImmediately" -> {



						jsonParser.nextToken()



						instance.loadImmediately = jsonParser.booleanValue



					}



					"horizontalAlign" -> {



						instance.horizontalAlign = CodecUtils.readIntValue(jsonParser)



					}



					"excludeKeys" -> {



						// excludeKeys is created as a list of nullable strings and filled through
						// CodecUtils.addTextValue in array order.
						instance.excludeKeys = ArrayList<String?>()



						jsonParser.nextToken()



						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {



							CodecUtils.addTextValue(jsonParser, "getText(...)", instance.excludeKeys as MutableList<String>)



						}



					}



					else -> parser.skipValue(jsonParser)



				}



				// The next token is fetched at the end of each pass, so every branch must leave
				// the parser on the last token of its value; a branch that reads one token too few
				// or too many shifts every field after it.
				current = jsonParser.nextToken()



			}



			instance.validate()



			return instance



		}



		@Throws(IClient.SMAPClientException::class, IOException::class)

		fun parseFileEmb(context: ParseContext,  dataType: String?, jsonParser: JsonParser): FileEmb {



			// Reads a FileEmb: data, fileName and mimeType as text. parseShare calls it with a
			// null dataType, so the data#type check runs; parseFileInfo passes core:FileEmb, so it
			// does not.
			val parser = context as ModelParser



			CodecUtils.checkParsers(parser, jsonParser, "reader", jsonParser, "reader")



			if (dataType == null) {



				if (!CodecUtils.isNextFieldNamed(jsonParser, "data#type")) {



					throw IClient.SMAPClientException(1001, "Data type missing")



				}



				jsonParser.nextTextValue()



			}



			val instance = parser.resolver?.let { (it as CoreUiApplication).createDataObject(FileEmb::class) as FileEmb? } ?: FileEmb()



			var current = jsonParser.nextToken()



			while (current != JsonToken.END_OBJECT) {



			    val field = jsonParser.currentName ?: ""



				when (field) {



					"data" -> {



						jsonParser.nextToken()



						val fieldValue = jsonParser.text



						instance.data = fieldValue



					}



					"fileName" -> {



						jsonParser.nextToken()



						val fieldValue = jsonParser.text



						instance.fileName = fieldValue



					}



					"mimeType" -> {



						jsonParser.nextToken()



						val fieldValue = jsonParser.text



						instance.mimeType = fieldValue



					}



					else -> parser.skipValue(jsonParser)



				}



				current = jsonParser.nextToken()



			}



			instance.validate()



			return instance



		}



		/**
		 * Unlike the async-public reader, this one never looks for "data#type". A "data#type"
		 * field that is present falls through to skipValue like any other unknown name.
		 */
		@Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)

		fun parseGroupConstraint(context: ParseContext,  dataType: String?, jsonParser: JsonParser): AEGroupConstraint {



			// Reads an AEGroupConstraint with the common group fields: logic trees, requiredType,
			// background as text, height and minHeight through readIntValue, padding as a frame
			// and elements one by one.
			val parser = context as ModelParser



			CodecUtils.checkParsers(parser, jsonParser, "reader", jsonParser, "reader")



			val instance = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEGroupConstraint::class) as AEGroupConstraint? } ?: AEGroupConstraint()



			var current = jsonParser.nextToken()



			while (current != JsonToken.END_OBJECT) {



			    val field = jsonParser.currentName ?: ""



				when (field) {



					"visibilityLogic" -> {



						instance.logicBefore = readLogic(parser, jsonParser)



					}



					"requiredType" -> {



						jsonParser.nextToken()



						instance.requiredType = jsonParser.intValue



					}



					"background" -> {



						jsonParser.nextToken()



						instance.background = jsonParser.text



					}



					"height" -> {



						instance.height = CodecUtils.readIntValue(jsonParser)



					}



					"padding" -> {



						instance.padding = parseFrame(parser, jsonParser)



					}



					"required" -> {



						instance.required = readLogic(parser, jsonParser)



					}



					"enablingLogic" -> {



						instance.logicAfter = readLogic(parser, jsonParser)



					}



					"minHeight" -> {



						instance.minHeight = CodecUtils.readIntValue(jsonParser)



					}



					"elements" -> {



						instance.elements = CodecUtils.newEmptyList("<set-?>")



						jsonParser.nextToken()



						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {



							(instance.elements as MutableList<AdaptiveElement>).add(parser.parseAdaptiveElement(jsonParser, true))



						}



					}



					"key" -> {



						jsonParser.nextToken()



						val fieldValue = jsonParser.text



						instance.key = fieldValue



					}



					"a11y" -> {



						jsonParser.nextToken()



						instance.a11y = jsonParser.text



					}



					else -> parser.skipValue(jsonParser)



				}



				current = jsonParser.nextToken()



			}



			instance.validate()



			return instance



		}



		@Throws(IClient.SMAPClientException::class, IOException::class)

		fun parseFileInfo(context: ParseContext, jsonParser: JsonParser): FileInfo {

			// Reads a whole file object: steps onto its opening brace, requires data#type as the
			// first field, then builds a FileAsset, FileURL or FileEmb from the type name, or a
			// plain FileInfo for any other name.
			return (context as ModelParser).run {

				jsonParser.nextToken()

				val dataTypeField: String? = jsonParser.nextFieldName()

				if (dataTypeField != "data#type") {

					throw IClient.SMAPClientException(1001, "Data type missing")

				}

				val dataType: String? = jsonParser.nextTextValue()

				when (dataType) {

					"core:FileAsset" -> {

						val instance: FileAsset = resolver?.let { (it as CoreUiApplication).createDataObject(FileAsset::class) as FileAsset? } ?: FileAsset()

						var currentToken = jsonParser.nextToken()

						while (currentToken != JsonToken.END_OBJECT) {

							val name: String = jsonParser.currentName ?: ""

							when (name) {

								"fileName" -> {

									jsonParser.nextToken()

									val field: String = jsonParser.text

									instance.fileName = field

								}

								"mimeType" -> {

									jsonParser.nextToken()

									val field: String = jsonParser.text

									instance.mimeType = field

								}

								else -> this.skipValue(jsonParser)

							}

							currentToken = jsonParser.nextToken()

						}

						instance.validate()

						// run is inline, so this return leaves parseFileInfo itself with the
						// finished FileAsset; the other branches return the same way.
						return instance

					}

					"core:FileURL" -> {

						val instance: FileURL = resolver?.let { (it as CoreUiApplication).createDataObject(FileURL::class) as FileURL? } ?: FileURL()

						var currentToken = jsonParser.nextToken()

						while (currentToken != JsonToken.END_OBJECT) {

							val name: String = jsonParser.currentName ?: ""

							when (name) {

								"mimeType" -> {

									jsonParser.nextToken()

									val field: String = jsonParser.text

									instance.mimeType = field

								}

								"fileName" -> {

									jsonParser.nextToken()

									val field: String = jsonParser.text

									instance.fileName = field

								}

								"url" -> {

									jsonParser.nextToken()

									val field: String = jsonParser.text

									instance.url = field

								}

								"headers" -> {

									// headers is an array of key-value pairs stored in
									// keyValuePairs; [] gives an empty list.
									instance.keyValuePairs = ArrayList()

									jsonParser.nextToken()

									while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

										(instance.keyValuePairs as MutableList<KeyValuePair>).add(this.parseKeyValuePair(jsonParser, true))

									}

								}

								else -> this.skipValue(jsonParser)

							}

							currentToken = jsonParser.nextToken()

						}

						instance.validate()

						return instance

					}

					"core:FileEmb" -> {

						// The type name is passed on, so parseFileEmb skips its own marker check
						// and reads from the first field after the type value.
						return parseFileEmb(this, dataType, jsonParser)

					}

					else -> {

						val instance: FileInfo = resolver?.let { (it as CoreUiApplication).createDataObject(FileInfo::class) as FileInfo? } ?: FileInfo()

						var currentToken = jsonParser.nextToken()

						while (currentToken != JsonToken.END_OBJECT) {

							val name: String = jsonParser.currentName ?: ""

							when (name) {

								"fileName" -> {

									jsonParser.nextToken()

									val field: String = jsonParser.text

									instance.fileName = field

								}

								"mimeType" -> {

									jsonParser.nextToken()

									val field: String = jsonParser.text

									instance.mimeType = field

								}

								else -> this.skipValue(jsonParser)

							}

							currentToken = jsonParser.nextToken()

						}

						instance.validate()

						return instance

					}

				}

			 }

		}



		@Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)

		fun parseGroupHorizontal(context: ParseContext,  dataType: String?, jsonParser: JsonParser): AEGroupHorizontal {



			// Reads an AEGroupHorizontal with the common group fields; no type marker is read
			// here.
			val parser = context as ModelParser



			CodecUtils.checkParsers(parser, jsonParser, "reader", jsonParser, "reader")



			val instance = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEGroupHorizontal::class) as AEGroupHorizontal? } ?: AEGroupHorizontal()



			var current = jsonParser.nextToken()



			while (current != JsonToken.END_OBJECT) {



			    val field = jsonParser.currentName ?: ""



				when (field) {



					"visibilityLogic" -> {



						instance.logicBefore = readLogic(parser, jsonParser)



					}



					"requiredType" -> {



						jsonParser.nextToken()



						instance.requiredType = jsonParser.intValue



					}



					"background" -> {



						jsonParser.nextToken()



						instance.background = jsonParser.text



					}



					"height" -> {



						instance.height = CodecUtils.readIntValue(jsonParser)



					}



					"verticalAlign" -> {



						jsonParser.nextToken()



						// verticalAlign is stored in spacing as an int.
						instance.spacing = jsonParser.intValue



					}



					"padding" -> {



						instance.padding = parseFrame(parser, jsonParser)



					}



					"required" -> {



						instance.required = readLogic(parser, jsonParser)



					}



					"enablingLogic" -> {



						instance.logicAfter = readLogic(parser, jsonParser)



					}



					"minHeight" -> {



						instance.minHeight = CodecUtils.readIntValue(jsonParser)



					}



					"elements" -> {



						instance.elements = CodecUtils.newEmptyList("<set-?>")



						jsonParser.nextToken()



						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {



							(instance.elements as MutableList<AdaptiveElement>).add(parser.parseAdaptiveElement(jsonParser, true))



						}



					}



					"key" -> {



						jsonParser.nextToken()



						val fieldValue = jsonParser.text



						instance.key = fieldValue



					}



					"a11y" -> {



						jsonParser.nextToken()



						instance.a11y = jsonParser.text



					}



					else -> parser.skipValue(jsonParser)



				}



				current = jsonParser.nextToken()



			}



			instance.validate()



			return instance



		}

    /*
     * JSON readers for frames, validators, vertical groups and image descriptions.
     */

    fun parseValidator(context: ParseContext, s: String?, parser: JsonParser): AEGroupValidator {
        // Reads an AEGroupValidator: the common group fields plus validationKey and
        // validationData. No type marker is read; parseVertical and parseGroupAbstract pass along
        // the name they matched.
        val modelParser = context as ModelParser
        val reader = parser
        val resolver = modelParser.resolver
        // Prefer an instance supplied by the resolver, fall back to a fresh one
        val obj = (resolver as CoreUiApplication?)?.createDataObject(AEGroupValidator::class) as AEGroupValidator? ?: AEGroupValidator()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "elements" -> {
                    obj.elements = mutableListOf()
                    reader.nextToken()
                    while (reader.nextToken() != JsonToken.END_ARRAY) {
                        (obj.elements as MutableList<AdaptiveElement>).add(modelParser.parseAdaptiveElement(parser, nameNext = true))
                    }
                }
                "a11y" -> {
                    reader.nextToken()
                    obj.a11y = reader.text
                }
                "visibilityLogic" -> obj.logicBefore = readLogic(modelParser, parser)
                "requiredType" -> {
                    reader.nextToken()
                    obj.requiredType = reader.intValue
                }
                "minHeight" -> {
                    obj.minHeight = CodecUtils.readIntValue(reader)
                }
                "height" -> {
                    obj.height = CodecUtils.readIntValue(reader)
                }
                "horizontalAlign" -> {
                    // horizontalAlign is stored in weight through CodecUtils.readIntValue;
                    // parseVertical does the same for its groups.
                    obj.weight = CodecUtils.readIntValue(reader)
                }
                "key" -> {
                    reader.nextToken()
                    obj.key = reader.text
                }
                "validationKey" -> {
                    reader.nextToken()
                    obj.validationKey = reader.text
                }
                "background" -> {
                    reader.nextToken()
                    obj.background = reader.text
                }
                "padding" -> {
                    val frame = parseFrame(modelParser, parser)
                    obj.padding = frame
                }
                "required" -> {
                    obj.required = readLogic(modelParser, parser)
                }
                "enablingLogic" -> {
                    obj.logicAfter = readLogic(modelParser, parser)
                }
                "validationData" -> {
                    // validationData is an array of key-value pairs parsed in order; [] gives an
                    // empty list.
                    obj.validationData = mutableListOf()
                    reader.nextToken()
                    while (reader.nextToken() != JsonToken.END_ARRAY) {
                        val pair = modelParser.parseKeyValuePair(parser, true)
                        (obj.validationData as MutableList<KeyValuePair>).add(pair)
                    }
                }
                else -> modelParser.skipValue(reader)
            }
        }
        obj.validate()
        return obj
    }

    fun parseHeightConstraint(context: ParseContext, s: String?, parser: JsonParser): HeightConstraintType {
        val modelParser = context as ModelParser
        // Without a known type the type marker has to be read from the stream first
        if (s == null) {
            if (!CodecUtils.isNextFieldNamed(parser, "data#type")) {
                throw IClient.SMAPClientException(1001, "Data type missing")
            }
            parser.nextTextValue()
        }
        // No field is read: the remaining content goes to skipValue and a new HeightConstraintType
        // is returned without the resolver.
        modelParser.skipValue(parser)
        return HeightConstraintType()
    }

    fun parseVertical(context: ParseContext, s: String, parser: JsonParser): AEGroupVertical = when (s) {
        "core:AEGroupAsync" -> parseGroupAsync(context, s, parser)
        "core:AEGroupAsyncProtected" -> parseGroupAsyncProtected(context, s, parser)
        "core:AEGroupAsyncPublic" -> parseGroupAsyncPublic(context, s, parser)
        "core:AEGroupValidator" -> parseValidator(context, s, parser)
        else -> {
            // Reached for any name other than the four listed, core:AEGroupVertical included; the
            // common group fields are read into an AEGroupVertical.
            val modelParser = context as ModelParser
            val reader = parser
            val resolver = modelParser.resolver
            val obj = (resolver as CoreUiApplication?)?.createDataObject(AEGroupVertical::class) as AEGroupVertical? ?: AEGroupVertical()
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                when (reader.currentName) {
                    "elements" -> {
                        obj.elements = mutableListOf()
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            (obj.elements as MutableList<AdaptiveElement>).add(modelParser.parseAdaptiveElement(parser, nameNext = true))
                        }
                    }
                    "a11y" -> {
                        reader.nextToken()
                        obj.a11y = reader.text
                    }
                    "visibilityLogic" -> obj.logicBefore = readLogic(modelParser, parser)
                    "requiredType" -> {
                        reader.nextToken()
                        obj.requiredType = reader.intValue
                    }
                    "minHeight" -> {
                        obj.minHeight = CodecUtils.readIntValue(reader)
                    }
                    "height" -> {
                        obj.height = CodecUtils.readIntValue(reader)
                    }
                    "horizontalAlign" -> {
                        obj.weight = CodecUtils.readIntValue(reader)
                    }
                    "key" -> {
                        reader.nextToken()
                        obj.key = reader.text
                    }
                    "background" -> {
                        reader.nextToken()
                        obj.background = reader.text
                    }
                    "padding" -> {
                        val frame = parseFrame(modelParser, parser)
                        obj.padding = frame
                    }
                    "required" -> {
                        obj.required = readLogic(modelParser, parser)
                    }
                    "enablingLogic" -> {
                        obj.logicAfter = readLogic(modelParser, parser)
                    }
                    else -> modelParser.skipValue(reader)
                }
            }
            obj.validate()
            obj
        }
    }

    fun parseFrame(context: ParseContext, parser: JsonParser): Frame {
        // Reads a whole frame object: steps onto the opening brace, requires data#type first, then
        // reads four int fields. The key s fills left, t fills top, e fills right and b fills
        // bottom; a missing key leaves that side as the instance had it.
        val reader = parser
        val modelParser = context as ModelParser
        reader.nextToken()
        if (reader.nextFieldName() != "data#type") {
            throw IClient.SMAPClientException(1001, "Data type missing")
        }
        reader.nextTextValue()
        val resolver = modelParser.resolver
        val obj = (resolver as CoreUiApplication?)?.createDataObject(Frame::class) as Frame? ?: Frame()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "s" -> {
                    reader.nextToken()
                    obj.left = reader.intValue
                }
                "t" -> {
                    reader.nextToken()
                    obj.top = reader.intValue
                }
                "e" -> {
                    reader.nextToken()
                    obj.right = reader.intValue
                }
                "b" -> {
                    reader.nextToken()
                    obj.bottom = reader.intValue
                }
                else -> modelParser.skipValue(reader)
            }
        }
        // No side is required: a frame whose only field besides data#type is t with 4 gives top 4
        // and leaves the other three sides untouched.
        return obj
    }

    fun parseImageInfo(context: ParseContext, parser: JsonParser): ImageInfo {
        // Reads a whole image object: steps onto the opening brace, requires data#type as the
        // first field and picks ImageEmb, ImageRes, ImageURL or ImageColor from it, or a plain
        // ImageInfo for any other name. Every variant reads filter as an array of image filters
        // and alt into label.
        val reader = parser
        val modelParser = context as ModelParser
        reader.nextToken()
        if (reader.nextFieldName() != "data#type") {
            throw IClient.SMAPClientException(1001, "Data type missing")
        }
        val typeToken = reader.nextTextValue()
        val resolver = modelParser.resolver
        // Each branch yields its finished, validated image as the value of the when.
        val imageInfo: ImageInfo = when(typeToken) {

            "core:ImageEmb" -> {
                val emb = (resolver as CoreUiApplication?)?.createDataObject(ImageEmb::class) as ImageEmb? ?: ImageEmb()
                while (reader.nextToken() != JsonToken.END_OBJECT) {
                    when (reader.currentName) {
                        "data" -> {
                            reader.nextToken()
                            // data is kept as the raw text of the embedded image; nothing decodes
                            // it here.
                            emb.data = reader.text
                        }
                        "filter" -> {
                            emb.imgFilters = ArrayList()
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                (emb.imgFilters as MutableList<ImgFilter>).add(modelParser.parseImgFilter(parser))
                            }
                        }
                        "alt" -> {
                            reader.nextToken()
                            emb.label = reader.text
                        }
                        else -> modelParser.skipValue(reader)
                    }
                }
                emb.validate()
                emb
            }

            "core:ImageRes" -> {
                val res = (resolver as CoreUiApplication?)?.createDataObject(ImageRes::class) as ImageRes? ?: ImageRes()
                while (reader.nextToken() != JsonToken.END_OBJECT) {
                    when (reader.currentName) {
                        "name" -> {
                            reader.nextToken()
                            res.name = reader.text
                        }
                        "filter" -> {
                            res.imgFilters = ArrayList()
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                (res.imgFilters as MutableList<ImgFilter>).add(modelParser.parseImgFilter(parser))
                            }
                        }
                        "alt" -> {
                            reader.nextToken()
                            res.label = reader.text
                        }
                        else -> modelParser.skipValue(reader)
                    }
                }
                res.validate()
                res
            }

            "core:ImageURL" -> {
                val url = (resolver as CoreUiApplication?)?.createDataObject(ImageURL::class) as ImageURL? ?: ImageURL()

                while (reader.nextToken() != JsonToken.END_OBJECT) {
                    when (reader.currentName) {
                        "url" -> {
                            // url goes through CodecUtils.readCheckedText instead of nextToken and
                            // text.
                            url.url = CodecUtils.readCheckedText(reader, "getText(...)", "<set-?>")
                        }
                        "filter" -> {
                            url.imgFilters = ArrayList()
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                (url.imgFilters as MutableList<ImgFilter>).add(modelParser.parseImgFilter(parser))
                            }
                        }
                        "headers" -> {
                            // headers are key-value pairs parsed in array order.
                            url.headers = ArrayList()
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                (url.headers as MutableList<KeyValuePair>).add(modelParser.parseKeyValuePair(parser, true))
                            }
                        }
                        "alt" -> {
                            reader.nextToken()
                            url.label = reader.text
                        }
                        "placeholder" -> {
                            // placeholder is another full image object read by a recursive call,
                            // so an ImageURL may carry a fallback image that carries one of its
                            // own; each level needs its own data#type.
                            url.fallbackImage = parseImageInfo(modelParser, parser)
                        }
                        "permanent" -> {
                            reader.nextToken()
                            // permanent is stored in cached.
                            url.cached = reader.booleanValue
                        }
                        else -> modelParser.skipValue(reader)
                    }
                }
                url.validate()
                url
            }

            "core:ImageColor" -> {
                val color = (resolver as CoreUiApplication?)?.createDataObject(ImageColor::class) as ImageColor? ?: ImageColor()
                while (reader.nextToken() != JsonToken.END_OBJECT) {
                    when (reader.currentName) {
                        "hexValue" -> {
                            reader.nextToken()
                            color.hexValue = reader.text
                        }
                        "filter" -> {
                            color.imgFilters = ArrayList()
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                (color.imgFilters as MutableList<ImgFilter>).add(modelParser.parseImgFilter(parser))
                            }
                        }
                        "alt" -> {
                            reader.nextToken()
                            color.label = reader.text
                        }
                        else -> modelParser.skipValue(reader)
                    }
                }
                color.validate()
                color
            }

            else -> {
                // Any other type name, including a null from a type value that is not a string,
                // gives a base ImageInfo with only filter and alt read.
                val image = (resolver as CoreUiApplication?)?.createDataObject(ImageInfo::class) as ImageInfo? ?: ImageInfo()
                while (reader.nextToken() != JsonToken.END_OBJECT) {
                    when (reader.currentName) {
                        "filter" -> {
                            image.imgFilters = ArrayList()
                            reader.nextToken()
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                (image.imgFilters as MutableList<ImgFilter>).add(modelParser.parseImgFilter(parser))
                            }
                        }
                        "alt" -> {
                            reader.nextToken()
                            image.label = reader.text
                        }
                        else -> modelParser.skipValue(reader)
                    }
                }
                image.validate()
                image
            }

        }
        return imageInfo
    }

    // Reads interactive values, pagination data, screen managers, leading constraints and the AE replace action from JSON.
    fun readInteractiveValue(
        context: ParseContext,
        dataType: String,
        parser: JsonParser
    ): AEInteractiveValue {
        // Dispatcher for interactive values keyed by the type name the caller already read; each
        // listed core-ui name returns the result of its UiComponentParsers reader, with the parser
        // just after the type value.
        val mp = context as ModelParser
        when (dataType) {
            "core-ui:AEInputCheckbox" -> {
                return UiComponentParsers.parseCheckboxInput(mp, dataType, parser)
            }
            "core-ui:AESimpleListSelector" -> {
                return UiComponentParsers.readSimpleListSelector(mp, dataType, parser)
            }
            "core-ui:AEInputAmount" -> {
                return UiComponentParsers.parseAmountInput(mp, dataType, parser)
            }
            "core-ui:AEInputFloating" -> {
                return UiComponentParsers.parseFloating(mp, dataType, parser)
            }
            "core-ui:AEInputRadios" -> {
                return UiComponentParsers.parseInputRadios(mp, dataType, parser)
            }
            "core-ui:AEInputSwitch" -> {
                return UiComponentParsers.parseInputSwitch(mp, dataType, parser)
            }
            "core-ui:AEInputListSelector" -> {
                return UiComponentParsers.parseInputListSelector(mp, dataType, parser)
            }
            "core-ui:AENumberInputSpinner" -> {
                return UiComponentParsers.parseNumberInputSpinner(mp, dataType, parser)
            }
            "core-ui:AEInputText" -> {
                return UiComponentParsers.readInputText(mp, dataType, parser)
            }
            "core-ui:AEProgressStepper" -> {
                return UiComponentParsers.readProgressStepper(mp, dataType, parser)
            }
            "core-ui:AEProductSwipeViewPager" -> {
                return UiComponentParsers.readProductSwipeViewPager(mp, dataType, parser)
            }
            "core-ui:AECardSwipeViewPager" -> {
                return UiComponentParsers.parseCardSwipeViewPager(mp, dataType, parser)
            }
            "core-ui:AEInputItemListSelector" -> {
                return UiComponentParsers.parseItemListSelector(mp, dataType, parser)
            }
            "core-ui:AEInput" -> {
                return UiComponentParsers.parseInput(mp, dataType, parser)
            }
            "core-ui:AEInputDateSelector" -> {
                return UiComponentParsers.parseDateSelector(mp, dataType, parser)
            }
            "core-ui:AESegmentedInputText" -> {
                return UiComponentParsers.parseSegmentedInputText(mp, dataType, parser)
            }
            "core-ui:AEExchangeRateList" -> {
                return UiComponentParsers.readExchangeRateList(mp, dataType, parser)
            }
            "core-ui:AEContactsAmountSplitter" -> {
                return UiComponentParsers.parseContactsAmountSplitter(mp, dataType, parser)
            }
            "core-ui:AEInputModelReference" -> {
                return UiComponentParsers.parseInputModelReference(mp, dataType, parser)
            }
            "core-ui:AESlider" -> {
                return UiComponentParsers.readSlider(mp, dataType, parser)
            }
            "core-ui:AEValueHolder" -> {
                return UiComponentParsers.parseValueHolder(mp, dataType, parser)
            }
            "core-ui:AEIconSelector" -> {
                return UiComponentParsers.parseIconSelector(mp, dataType, parser)
            }
            "core-ui:AEBBANInputText" -> {
                return UiComponentParsers.readBBANInputText(mp, dataType, parser)
            }
            "core-ui:AESwipeViewPager" -> {
                return UiComponentParsers.parseSwipeViewPager(mp, dataType, parser)
            }
            else -> {
                //Do nothing.
            }
        }

        // Any other type is read as a plain interactive value
        val ret: AEInteractiveValue = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
            AEInteractiveValue::class
        ) ?: AEInteractiveValue()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            // required fills logic, while visibilityLogic and enablingLogic fill logicBefore and
            // logicAfter; key, a11y and value are stored as text.
            when (parser.currentName) {
                "visibilityLogic" -> ret.logicBefore = readLogic(context, parser)
                "required" -> ret.logic = readLogic(context, parser)
                "enablingLogic" -> ret.logicAfter = readLogic(context, parser)
                "key" -> {
                    parser.nextToken()
                    ret.key = parser.text
                }
                "a11y" -> {
                    parser.nextToken()
                    ret.a11y = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    ret.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        ret.validate()

        return ret
    }

    fun readPagination(context: ParseContext, parser: JsonParser): LEPagination {
        // Reads a whole pagination object: steps onto the opening brace and requires data#type as
        // the first field.
        val mp = context as ModelParser

        parser.nextToken()
        if ("data#type" != parser.nextFieldName()) {
            throw IClient.SMAPClientException(1001, "Data type missing")
        }
        parser.nextTextValue()

        val ret: LEPagination = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
            LEPagination::class
        ) ?: LEPagination()

        // resultAction is one nested action, elements are list elements parsed in order, hasNext
        // fills hasMore and pagingData fills keyValuePairs.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "resultAction" -> ret.action = readAction(context, parser)
                "elements" -> {
                    ret.elements = ArrayList()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (ret.elements as MutableList<ListElement>).add(mp.parseListElement(parser))
                    }
                }
                "hasNext" -> {
                    parser.nextToken()
                    ret.hasMore = parser.booleanValue
                }
                "pagingData" -> {
                    ret.keyValuePairs = ArrayList()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (ret.keyValuePairs as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        return ret
    }

    fun readScreenManager(context: ParseContext, parser: JsonParser): AEScreenManager {
        // Reads a whole screen manager: steps onto its opening brace, requires data#type first,
        // then fills the back-stack rule, key-value data, startup action, newFlow flag and the
        // screen list.
        val mp = context as ModelParser

        parser.nextToken()
        if ("data#type" != parser.nextFieldName()) {
            throw IClient.SMAPClientException(1001, "Data type missing")
        }
        parser.nextTextValue()

        val ret: AEScreenManager = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
            AEScreenManager::class
        ) ?: AEScreenManager()

        // backStackClear is read by parseBackStackNavigate, which steps onto the nested object
        // itself; newFlow is stored in animated and startupAction is one nested action.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "backStackClear" -> ret.backNavigation = parseBackStackNavigate(context, parser)
                "data" -> {
                    ret.pairs = ArrayList()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (ret.pairs as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "startupAction" -> ret.action = readAction(context, parser)
                "newFlow" -> {
                    parser.nextToken()
                    ret.animated = parser.booleanValue
                }
                "screens" -> {
                    // screens is created before its entries, so [] gives an empty list; each entry
                    // is typed by its own first field.
                    ret.screens = ArrayList()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        //start parsing a screen
                        // Consumes next field name and value, checks the integrity of the stream
                        if ("data#type" != parser.nextFieldName()) {
                            throw IClient.SMAPClientException(1001, "Data type missing")
                        }
                        // core-ui screen names go to UiComponentParsers, core-ui:AEScreenBase is
                        // read inline as an AEScreenBase, and any other name builds a plain
                        // AEScreenAbstract.
                        val dataType = parser.nextTextValue()
                        (ret.screens as MutableList<AEScreenAbstract>).add(
                            when (dataType) {
                                "core-ui:AEScreenParallax" -> UiComponentParsers.parseScreenParallax(mp, dataType, parser)
                                "core-ui:AEScreenBottomNavigation" -> UiComponentParsers.deserializeBottomNavigation(mp, dataType, parser)
                                "core-ui:AEScreenModal" -> UiComponentParsers.parseScreenModal(mp, dataType, parser)
                                "core-ui:AEScreenPanel" -> UiComponentParsers.parseScreenPanel(mp, dataType, parser)
                                "core-ui:AEScreenBase" -> {
                                    when (dataType) {
                                        "core-ui:AEScreenParallax" -> UiComponentParsers.parseScreenParallax(mp, dataType, parser)
                                        "core-ui:AEScreenBottomNavigation" -> UiComponentParsers.deserializeBottomNavigation(mp, dataType, parser)
                                        "core-ui:AEScreenModal" -> UiComponentParsers.parseScreenModal(mp, dataType, parser)
                                        "core-ui:AEScreenPanel" -> UiComponentParsers.parseScreenPanel(mp, dataType, parser)
                                        "core-ui:AEScreenBarcodeScanner" -> UiComponentParsers.deserializeBarcodeScanner(mp, dataType, parser)
                                        "core-ui:AEScreenModalPullUp" -> UiComponentParsers.parseScreenModalPullUp(mp, dataType, parser)
                                        else -> {
                                            // Base screen fields: bgColor fills title, tag fills
                                            // tag, bgImg is an image object, inputResizeMode fills
                                            // requestCode, content is one adaptive element,
                                            // hwBackAction a nested action, and trackingAction is
                                            // read by UiComponentParsers with a null type name.
                                            val component = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
                                                AEScreenBase::class
                                            ) ?: AEScreenBase()
                                            while (parser.nextToken() != JsonToken.END_OBJECT) {
                                                when (parser.currentName) {
                                                    "bgColor" -> {
                                                        parser.nextToken()
                                                        component.title = parser.text
                                                    }
                                                    "tag" -> {
                                                        parser.nextToken()
                                                        component.tag = parser.text
                                                    }
                                                    "bgImg" -> component.image = parseImageInfo(mp, parser)
                                                    "inputResizeMode" -> component.requestCode = CodecUtils.readIntValue(parser)
                                                    "content" -> component.element = mp.parseAdaptiveElement(parser, false)
                                                    "hwBackAction" -> component.action = readAction(mp, parser)
                                                    "trackingAction" -> component.track = UiComponentParsers.readActionTrack(mp, null, parser)
                                                    else -> mp.skipValue(parser)
                                                }
                                            }
                                            component.validate()
                                            component
                                        }
                                    }
                                }
                                "core-ui:AEScreenBarcodeScanner" -> UiComponentParsers.deserializeBarcodeScanner(mp, dataType, parser)
                                "core-ui:AEScreenModalPullUp" -> UiComponentParsers.parseScreenModalPullUp(mp, dataType, parser)
                                else -> {
                                    //when null or unknown - parse as a default screen
                                    if (dataType == null) {
                                        if ("data#type" != parser.nextFieldName()) {
                                            throw IClient.SMAPClientException(1001, "Data type missing")
                                        }
                                        parser.nextTextValue()
                                    }
                                    // Default screen: only bgColor, tag, bgImg and content are
                                    // read; other fields go to skipValue.
                                    val component = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
                                        AEScreenAbstract::class
                                    ) ?: AEScreenAbstract()
                                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                                        when (parser.currentName) {
                                            "bgColor" -> {
                                                parser.nextToken()
                                                component.title = parser.text
                                            }
                                            "tag" -> {
                                                parser.nextToken()
                                                component.tag = parser.text
                                            }
                                            "bgImg" -> component.image = parseImageInfo(mp, parser)
                                            "content" -> component.element = mp.parseAdaptiveElement(parser, false)
                                            else -> mp.skipValue(parser)
                                        }
                                    }
                                    component.validate()
                                    component
                                }
                            }
                        )
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        return ret
    }

    fun readLeadingConstraint(
        context: ParseContext,
        dataType: String,
        parser: JsonParser
    ): LeadingConstraintType {
        // The constraint's content is skipped; a default instance is returned
        val mp = context as ModelParser

        // Like the other position constraint readers, no field is read and the resolver is not
        // used.
        mp.skipValue(parser)
        return LeadingConstraintType()
    }

    fun readActionReplace(
        context: ParseContext,
        dataType: String,
        parser: JsonParser
    ): ActionAEReplace {
        // Reads an ActionAEReplace: the shared action fields, key as text and adaptiveElements
        // into elements.
        val mp = context as ModelParser
        CodecUtils.checkParsers(mp, parser, "reader", parser, "reader")

        val ret: ActionAEReplace = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
            ActionAEReplace::class
        ) ?: ActionAEReplace()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    ret.target = parser.text
                }
                "key" -> {
                    parser.nextToken()
                    ret.key = parser.text
                }
                "icon" -> ret.image = parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    ret.label = parser.text
                }
                "adaptiveElements" -> {
                    // Each array entry is read by parseAdaptiveElement with the true flag; []
                    // gives an empty list.
                    ret.elements = ArrayList()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (ret.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }

        ret.validate()

        return ret
    }

    /**
     * Reads a logic tree. The local readLogicVariant reads one whole node: it steps onto the
     * node's opening brace, requires data#type first and builds LogicAnd, LogicOr, LogicNot,
     * LogicValue, LogicCompare or LogicFinal, recursing for operands. Example: a core:LogicNot
     * node whose op is a core:LogicFinal node with value true gives a LogicNot whose op is a
     * LogicFinal holding true.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readLogic(context: ParseContext, parser: JsonParser): LogicAbstract = (context as ModelParser).run {
        // As a local function inside run, readLogicVariant shares the ModelParser receiver, so
        // resolver and skipValue inside it refer to that parser; the recursion depth follows the
        // nesting depth of the JSON.
        fun readLogicVariant(parser: JsonParser): LogicAbstract = run {
            parser.nextToken()

            // equals on a null field name returns false, so a node whose next token is not a field
            // name also fails this check.
            if (parser.nextFieldName().equals("data#type").not())
                throw SMAPClientException(1001, "Data type missing")

            // An unknown node type sends the rest of the node to skipValue and yields a plain
            // LogicAbstract, so unknown logic does not stop the parse.
            when(parser.nextTextValue()) {
                // Model instances come from the instance provider when one is set, else they are created here
                "core:LogicAnd" -> ((if (resolver != null) {
                    (resolver as CoreUiApplication).createDataObject(LogicAnd::class) as LogicAnd?
                } else null) ?: LogicAnd()).also { dst: LogicAnd ->
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        when (parser.currentName) {
                            "op1" -> {
                                // op1 and op2 are full nodes read recursively, so each may be any
                                // logic type, another LogicAnd included.
                                dst.op1 = readLogicVariant(parser)
                            }

                            "op2" -> {
                                dst.op2 = readLogicVariant(parser)
                            }

                            else -> skipValue(parser)
                        }
                    }
                    // Both operands are required; a LogicAnd missing op2 throws RuntimeException
                    // after its object has been fully read.
                    @Suppress("SENSELESS_COMPARISON") if (dst.op1 == null)
                        throw RuntimeException("Required response field op1 of type " +
                                "LogicAnd is missing")

                    @Suppress("SENSELESS_COMPARISON") if (dst.op2 == null)
                        throw RuntimeException("Required response field op2 of type " +
                                "LogicAnd is missing")
                }

                "core:LogicOr" -> ((if (resolver != null) {
                    (resolver as CoreUiApplication).createDataObject(LogicOr::class) as LogicOr?
                } else null) ?: LogicOr()).also { dst: LogicOr ->
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        when (parser.currentName) {
                            "op1" -> {
                                dst.op1 = readLogicVariant(parser)
                            }

                            "op2" -> {
                                dst.op2 = readLogicVariant(parser)
                            }

                            else -> skipValue(parser)
                        }
                    }
                    // LogicOr requires the same two operands as LogicAnd.
                    @Suppress("SENSELESS_COMPARISON") if (dst.op1 == null)
                        throw RuntimeException("Required response field op1 of type " +
                                "LogicOr is missing")

                    @Suppress("SENSELESS_COMPARISON") if (dst.op2 == null)
                        throw RuntimeException("Required response field op2 of type " +
                                "LogicOr is missing")
                }

                "core:LogicNot" -> ((if (resolver != null) {
                    (resolver as CoreUiApplication).createDataObject(LogicNot::class) as LogicNot?
                } else null) ?: LogicNot()).also { dst: LogicNot ->
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        when (parser.currentName) {
                            "op" -> {
                                dst.op = readLogicVariant(parser)
                            }

                            else -> skipValue(parser)
                        }
                    }
                    @Suppress("SENSELESS_COMPARISON") if (dst.op == null)
                        throw RuntimeException("Required response field op of type " +
                                "LogicNot is missing")
                }

                "core:LogicValue" -> ((if (resolver != null) {
                    (resolver as CoreUiApplication).createDataObject(LogicValue::class) as LogicValue?
                } else null) ?: LogicValue()).also { dst: LogicValue ->
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        // LogicValue: lookupKey and lookupValue are text and initValue a boolean;
                        // only lookupKey is required.
                        when (parser.currentName) {
                            "lookupKey" -> {
                                parser.nextToken()
                                dst.lookupKey = parser.text
                            }

                            "initValue" -> {
                                parser.nextToken()
                                dst.initValue = parser.booleanValue
                            }

                            "lookupValue" -> {
                                parser.nextToken()
                                dst.lookupValue = parser.text
                            }

                            else -> skipValue(parser)
                        }
                    }
                    @Suppress("SENSELESS_COMPARISON") if (dst.lookupKey == null) {
                        throw RuntimeException("Required response field lookupKey of type " +
                                "LogicValue is missing")
                    }
                }

                "core:LogicCompare" -> ((if (resolver != null) {
                    (resolver as CoreUiApplication).createDataObject(LogicCompare::class) as LogicCompare?
                } else null) ?: run {
                    val dst = LogicCompare()

                    dst
                }).also { dst ->
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        // LogicCompare fields may come in any order; comparisonOperator is an int
                        // and dataType a nested typed object read inline.
                        when (parser.currentName) {
                            "comparisonOperator" -> {
                                parser.nextToken()
                                dst.comparisonOperator = parser.intValue
                            }

                            "dataType" -> {
                                parser.nextToken()
                                // The dataType object is read inline: nextToken steps onto its
                                // brace and its first field must be data#type.
                                if (parser.nextFieldName().equals("data#type").not())
                                    throw SMAPClientException(1001, "Data type missing")

                                // The three comparison types other than date carry no fields and
                                // are created without the resolver after their content goes to
                                // skipValue; an unknown name gives a plain CompareDataType.
                                dst.dataType = when (parser.nextTextValue()) {

                                    "core:CompareDataTypeStringLength" ->
                                        CompareDataTypeStringLength()
                                            .also { skipValue(parser) }

                                    "core:CompareDataTypeStringAlphabetical" ->
                                        CompareDataTypeStringAlphabetical()
                                            .also { skipValue(parser) }

                                    "core:CompareDataTypeNumber" ->
                                        CompareDataTypeNumber()
                                            .also { skipValue(parser) }

                                    "core:CompareDataTypeDate" -> ((if (resolver != null) {
                                        (resolver as CoreUiApplication).createDataObject(CompareDataTypeDate::class) as CompareDataTypeDate?
                                    } else null) ?: run {
                                        val dst = CompareDataTypeDate()

                                        dst
                                    }).also { dst ->
                                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                                            when (parser.currentName) {

                                                "format" -> {
                                                    parser.nextToken()
                                                    dst.format = parser.text
                                                }

                                                else -> skipValue(parser)
                                            }
                                        }
                                        // format is required for the date comparison type, the
                                        // only comparison type whose fields are read.
                                        @Suppress("SENSELESS_COMPARISON") if (dst.format == null) {
                                            throw RuntimeException("Required response field " +
                                                    "format of type CompareDataTypeDate is " +
                                                    "missing")
                                        }
                                    }

                                    else -> CompareDataType() .also { skipValue(parser) }
                                }
                            }

                            "lookupValue" -> {
                                parser.nextToken()
                                dst.lookupValue = parser.text
                            }

                            "lookupKey" -> {
                                parser.nextToken()
                                dst.lookupKey = parser.text
                            }

                            "initValue" -> {
                                parser.nextToken()
                                dst.initValue = parser.booleanValue
                            }

                            else -> skipValue(parser)
                        }
                    }
                    // lookupKey, lookupValue, comparisonOperator and dataType are all required and
                    // checked in this order, so a node missing several of them reports lookupKey
                    // first.
                    @Suppress("SENSELESS_COMPARISON") if (dst.lookupKey == null) {
                        throw RuntimeException("Required response field lookupKey of type " +
                                "LogicCompare is missing")
                    }

                    @Suppress("SENSELESS_COMPARISON") if (dst.lookupValue == null) {
                        throw RuntimeException("Required response field lookupValue of type " +
                                "LogicCompare is missing")
                    }

                    // Reading the delegated property fails when it was never set
                    try {
                        dst.comparisonOperator
                    } catch (e: IllegalStateException) {
                        throw RuntimeException("Required response field comparisonOperator of " +
                                "type LogicCompare is missing")
                    }

                    @Suppress("SENSELESS_COMPARISON") if (dst.dataType == null)
                        throw RuntimeException("Required response field dataType of type " +
                                "LogicCompare is missing")
                }

                "core:LogicFinal" -> ((if (resolver != null) {
                    (resolver as CoreUiApplication).createDataObject(LogicFinal::class) as LogicFinal?
                } else null) ?: LogicFinal()).also { dst ->
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        // LogicFinal reads only value, a boolean, and requires it through the
                        // delegated-property read below.
                        when (parser.currentName) {
                            "value" -> {
                                parser.nextToken()
                                dst.value = parser.booleanValue
                            }

                            else -> skipValue(parser)
                        }
                    }
                    // Reading the delegated property fails when it was never set
                    try {
                        dst.value
                    } catch (e: IllegalStateException) {
                        throw RuntimeException("Required response field value of type " +
                                "LogicFinal is missing")
                    }
                }

                else -> skipValue(parser).let { LogicAbstract() }
            }
        }

        // The outer call reads exactly one node; the recursion handles everything nested inside
        // it.
        readLogicVariant(parser)
    }

    /**
     * Reads one nested action by handing the parser to ModelParser.parseAction with false, the
     * flag used where the parser sits on a field name rather than on an array element.
     * positiveAction, delayedAction, mainAction and the screen manager's startupAction all come
     * through here.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun readAction(context: ParseContext, parser: JsonParser): ActionAbstract =
        (context as ModelParser).parseAction(parser, false)

    /**
     * Top constraints carry no fields: the remaining content goes to skipValue and a new
     * TopConstraintType is returned without the resolver.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readTopConstraint(context: ParseContext, name: String, parser: JsonParser): TopConstraintType {
        (context as ModelParser).skipValue(parser)

        return TopConstraintType()
    }

    /**
     * Reads an ActionBroadcast: broadcastType as text plus title, accent and icon.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionBroadcast(context: ParseContext, name: String, parser: JsonParser): ActionBroadcast =
        (context as ModelParser).run {
            ((if (resolver != null) {
                (resolver as CoreUiApplication).createDataObject(ActionBroadcast::class) as ActionBroadcast?
            } else null) ?: run {
                val dst = ActionBroadcast()

                dst
            }).also { dst ->
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    when (parser.currentName) {
                        "broadcastType" -> {
                            parser.nextToken()
                            dst.broadcastType = parser.text
                        }
                        "accent" -> {
                            parser.nextToken()
                            dst.label = parser.text
                        }
                        "icon" -> {
                            dst.image = parseImageInfo(context, parser)
                        }
                        "title" -> {
                            parser.nextToken()
                            dst.target = parser.text
                        }
                        else -> skipValue(parser)
                    }
                }
                // validate is called inside also, so the value of the whole expression is still
                // the filled ActionBroadcast.
                dst.validate()
            }
        }

    /**
     * No field is read: the content goes to skipValue and a new TrailingConstraintType is
     * returned.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readTrailingConstraint(context: ParseContext, name: String, parser: JsonParser): TrailingConstraintType {
        (context as ModelParser).skipValue(parser)

        return TrailingConstraintType()
    }

    /**
     * Reads an ActionCloseApplication with only title, accent and icon; every other field is
     * skipped.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionCloseApplication(context: ParseContext, name: String, parser: JsonParser): ActionCloseApplication =
        (context as ModelParser).run {
            ((if (resolver != null) {
                (resolver as CoreUiApplication).createDataObject(ActionCloseApplication::class) as ActionCloseApplication?
            } else null) ?: run {
                val dst = ActionCloseApplication()

                dst
            }).also { dst ->
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    when (parser.currentName) {
                        "accent" -> {
                            parser.nextToken()
                            dst.label = parser.text
                        }
                        "icon" -> {
                            dst.image = parseImageInfo(context, parser)
                        }
                        "title" -> {
                            parser.nextToken()
                            dst.target = parser.text
                        }
                        else -> skipValue(parser)
                    }
                }
            }
        }

    /**
     * With a null name the type marker is read first; either way no field is read and a new
     * WidthConstraintType is returned.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readWidthConstraint(context: ParseContext, name: String?, parser: JsonParser): WidthConstraintType {
        val modelParser = context as ModelParser
        // Without a known type name, the type field has to come first
        if (name == null) {
            parser.nextToken()
            if (parser.nextFieldName() != "data#type")
                throw SMAPClientException(1001, "Data type missing")
            parser.nextTextValue()
        }

        modelParser.skipValue(parser)

        return WidthConstraintType()
    }


    /**
     * Reads an ActionCopyValue: isSecure fills sensitive as a boolean, successfulMsg fills label3,
     * key fills key, and title, accent and icon are read as in the other actions. The name
     * parameter is unused.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseCopyValueAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, parser: Parser): ActionCopyValue {
        val modelParser = context as ModelParser
        CodecUtils.checkParsers(
                modelParser,
                parser, "reader", parser, "reader")

        val application = modelParser.resolver

        // Prefer an instance supplied by the resolver, else create a new one
        var copyValueDataObj: ActionCopyValue? = null
        // The single-branch when assigns only when a resolver exists; otherwise copyValueDataObj
        // stays null and the next step constructs the model.
        when {
            application != null -> copyValueDataObj = (application as CoreUiApplication).createDataObject(ActionCopyValue::class) as ActionCopyValue?
        }
        val copyValueDataObjOrDefault = when {
            copyValueDataObj != null -> copyValueDataObj
            else -> ActionCopyValue()
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            when (fieldName) {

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
                    // booleanValue accepts only JSON true or false here; a string such as "true"
                    // makes Jackson throw.
                    copyValueDataObjOrDefault.sensitive = parser.booleanValue
                }
                ACTION_SUCCESSFUL_MSG -> {
                    parser.nextToken()
                    copyValueDataObjOrDefault.label3 = parser.text
                }
                ACTION_ICON -> {
                    copyValueDataObjOrDefault.image = parseImageInfo(modelParser, parser)
                }
                // Skip everything else
                else -> modelParser.skipValue(parser)
            }
        }

        copyValueDataObjOrDefault.validate()
        return copyValueDataObjOrDefault
    }

    /**
     * Reads an ActionDelayed: delay as a long, delayedAction as one nested action read through
     * readAction, plus title, accent and icon.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun parseDelayedAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, jp: Parser): ActionDelayed {

        val modelParser = context as ModelParser
        CodecUtils.checkParsers(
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
                    // longValue reads the number as a long, so a delay of 1500 is stored as 1500L.
                    delayedActionStructure.delay = jp.longValue
                }
                ACTION_ICON -> {
                    delayedActionStructure.image = parseImageInfo(modelParser, jp)
                }
                ACTION_DELAYED_ACTION -> {
                    // The nested action may be any action type; ModelParser.parseAction chooses it
                    // from the nested object.
                    delayedActionStructure.delayedAction = readAction(modelParser, jp)
                }
                // Skip everything else
                else -> modelParser.skipValue(jp)
            }
        }

        delayedActionStructure.validate()
        return delayedActionStructure
    }

    /**
     * Reads an ActionDisable with only title, icon and accent; any other field is skipped.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseDisableAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, jp: Parser): ActionDisable {

        val modelParser = context as ModelParser
        CodecUtils.checkParsers(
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

        return disableActionStructure
    }

    /**
     * Reads an ActionDownload with title, accent and icon plus one file object.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseDownloadAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, parser: Parser): ActionDownload {
        val modelParser = context as ModelParser

        CodecUtils.checkParsers(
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
                    // file is a whole typed file object read by parseFileInfo, which picks
                    // FileAsset, FileURL, FileEmb or a plain FileInfo.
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

    /**
     * Reads an ActionError with the shared action fields and an ErrorInfo built inline.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseErrorAction(context: Context, @Suppress("UNUSED_PARAMETER") name: String?, parser: Parser): ActionError {

        val modelParser = context as ModelParser
        CodecUtils.checkParsers(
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

                    val root = "data#type"
                    if (parser.nextFieldName() != root) {
                        throw SMAPClientException(1001, "Data type missing")
                    }

                    parser.nextTextValue()

                    // The ErrorInfo also comes from the resolver when one exists, using the
                    // application reference fetched at the start.
                    val errorInfoObj: ErrorInfo?
                    when {
                        application != null -> errorInfoObj = (application as CoreUiApplication).createDataObject(ErrorInfo::class) as ErrorInfo?
                        else -> errorInfoObj = null
                    }
                    val errorInfoStructure = when {
                        errorInfoObj != null -> errorInfoObj
                        else -> ErrorInfo()
                    }

                    // message is text; elementsErrors fills errors and elementsInfos fills
                    // warnings, each an array of key-value pairs kept in order.
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        val errorFieldName = parser.currentName
                        when (errorFieldName) {
                            ACTION_MESSAGE -> {
                                parser.nextToken()
                                errorInfoStructure.message = parser.text
                            }
                            ACTION_ELEMENTS_ERRORS -> {

                                errorInfoStructure.errors = mutableListOf()
                                parser.nextToken()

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
                    // The ErrorInfo is attached only after its object is fully read; a second
                    // errorInfo field would replace the first.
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
     * Posts an action request built from tag and list with the SES tag and reads the reply as one
     * action through readAction; the protected, public and signed variants below differ only in
     * serializer and tags.
     */
    @JvmStatic
    fun fetchSessionAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        // errorCode is 1 for a 555 response and 0 otherwise; it is set before the status check and
        // read once the stream has been obtained.
        var errorCode = 0
        var stream: InputStream? = null
        try {
            // An exception from building the body reaches the outer catch directly and is not
            // wrapped as 1002.
            val requestBody = SerializedRequestBody(ActionSerializerBody(context, tag, list))

            val response: Response = try {
                (context as ModelParser).httpClient
                        .newCall(context.requestBuilder.post(requestBody).tag(listOf("SES")).build()).execute()
            } catch (e: SMAPClientException) {
                throw e
            } catch (e: Exception) {
                // Network error
                throw SMAPClientException(1002, "Response error", e)
            }

            // 555 carries an error description in the body
            errorCode = if (response.code == 555) 1 else 0
            // Traced cases: 500 closes the response and throws SMAPClientHttpException with 500
            // and its message; 555 keeps the body for error parsing; 200 passes and its body is
            // read as an action.
            if (!response.isSuccessful && errorCode == 0) {
                response.close()
                throw SMAPClientHttpException(response.code, response.message)
            }

            stream = response.body?.byteStream()
        } catch (e: Exception) {
            // SMAPClientException instances pass through; anything else becomes code 1001 General
            // request error with the original as cause.
            throw when (e) {
                is SMAPClientException -> e
                else -> SMAPClientException((e as? SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }

        val modelParser = context as ModelParser
        // The parser closes before the stream, and both close even when readAction or the error
        // path throws.
        return stream.use {
            val jp = modelParser.jsonFactory.createParser(stream)

            jp.use {
                if (errorCode != 0) {
                    // parseErrorResponse returns the exception to throw, so a 555 response never reaches
                    // readAction.
                    throw modelParser.parseErrorResponse(jp)
                }
                readAction(context, jp)
            }
        }
    }

    /**
     * Same as fetchSessionAction, with ActionProtectedSerializerBody and the HMAC tag list.
     */
    @JvmStatic
    fun fetchProtectedAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        var errorCode = 0
        var stream: InputStream? = null
        try {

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
                response.close()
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
        return stream.use {
            val jp = modelParser.jsonFactory.createParser(stream)

            jp.use {
                if (errorCode != 0) {
                    throw modelParser.parseErrorResponse(jp)
                }
                readAction(context, jp)
            }
        }
    }

    /**
     * Same as fetchSessionAction, with ActionPublicSerializerBody and the PUB tag list.
     */
    @JvmStatic
    fun fetchPublicAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        var errorCode = 0
        var stream: InputStream? = null
        try {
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
                response.close()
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
        return stream.use {
            val jp = modelParser.jsonFactory.createParser(stream)

            jp.use {
                if (errorCode != 0) {
                    throw modelParser.parseErrorResponse(jp)
                }
                readAction(context, jp)
            }
        }
    }

    /**
     * Same as fetchSessionAction, with ActionSignedSerializerBody and the two-tag list SES and
     * MAC, as in getScreenManagerSigned.
     */
    @JvmStatic
    fun fetchSignedAction(context: Context, tag: String, list: List<*>?): ActionAbstract {

        var errorCode = 0
        var stream: InputStream? = null
        try {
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
                response.close()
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
        return stream.use {
            val jp = modelParser.jsonFactory.createParser(stream)

            jp.use {
                if (errorCode != 0) {
                    throw modelParser.parseErrorResponse(jp)
                }
                readAction(context, jp)
            }
        }
    }

    /**
     * Posts an AsyncGroupDataSerializer request built from tag and ar with the SES tag and parses
     * the reply with parseAsyncGroupData on a fresh parser, whose first nextToken reaches the root
     * object. A 555 reply is parsed as an error and thrown.
     */
    fun getAsyncGroupData(a_: ParseContext, tag: String, ar: KeyValueList?): AsyncGroupData {
        val a = a_ as ModelParser
        // inputStream is a val assigned once inside the try; the catch always throws, so it is
        // definitely set when read after the try.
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
                // One catch covers both cases: SMAPClientException is rethrown, anything else
                // becomes 1002 Response error.
                when (e) {
                    is IClient.SMAPClientException -> throw e 
                    else -> throw IClient.SMAPClientException(1002, "Response error", e)
                }
            }
            // HTTP 555 carries an error payload in the body
            isError = req.code == 555
            if (!req.isSuccessful &&  !isError) {
                req.close()
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }
        return inputStream.use {
            val parser = a.jsonFactory.createParser(inputStream)
            parser.use {
                if (isError) {
                    throw a.parseErrorResponse(parser)
                } else {
                    parseAsyncGroupData(a_, parser)
                }
            }
        }
    }

    //AsyncGroupDataProtected
    fun getAsyncGroupDataProtected(a_: ParseContext, tag: String, ar: KeyValueList?): AsyncGroupData {
        // Protected variant of getAsyncGroupData: AsyncGroupDataProtectedSerializer and the HMAC
        // tag, with the same status handling.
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
                req.close()
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }
        return inputStream.use {
            val parser = a.jsonFactory.createParser(inputStream)
            parser.use {
                if (isError) {
                    throw a.parseErrorResponse(parser)
                } else {
                    parseAsyncGroupData(a_, parser)
                }
            }
        }
    }

    //AsyncGroupDataPublic
    fun getAsyncGroupDataPublic(a_: ParseContext, tag: String, ar: KeyValueList?): AsyncGroupData {
        // Public variant of getAsyncGroupData: AsyncGroupDataPublicSerializer and the PUB tag,
        // with the same status handling.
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
                req.close()
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }
        return inputStream.use {
            val parser = a.jsonFactory.createParser(inputStream)
            parser.use {
                if (isError) {
                    throw a.parseErrorResponse(parser)
                } else {
                    parseAsyncGroupData(a_, parser)
                }
            }
        }
    }

    @Throws(IClient.SMAPClientException::class, IOException::class)
    fun parseActionGroupValidatorUpdate(a_: ParseContext, key: String?, reader: JsonParser): ActionGroupValidatorUpdate {
        // Reads an ActionGroupValidatorUpdate: groupKey as text, validationData as key-value pairs
        // in order, plus title, accent and icon; validate runs inside apply before the return.
        val ma = a_ as ModelParser
        CodecUtils.checkParsers(a_, reader, "reader", reader, "reader")
        val group: ActionGroupValidatorUpdate = (ma.resolver as CoreUiApplication?)?.createDataObject(ActionGroupValidatorUpdate::class) as ActionGroupValidatorUpdate? ?: ActionGroupValidatorUpdate()
        while (reader.nextToken() !== JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "groupKey" -> {
                    reader.nextToken()
                    group.groupKey = reader.text
                }
                "title" -> {
                    reader.nextToken()
                    group.target = reader.text
                }
                "icon" -> {
                    group.image = parseImageInfo(ma,  reader)
                }
                "accent" -> {
                    reader.nextToken()
                    group.label = reader.text
                }
                "validationData" -> {
                    group.validationData = CodecUtils.newEmptyList("<set-?>")
                    reader.nextToken()
                    while (reader.nextToken() !== JsonToken.END_ARRAY) {
                        (group.validationData as MutableList<KeyValuePair>).add(ma.parseKeyValuePair(reader, true))
                    }
                }
                else -> {
                    ma.skipValue(reader)
                }
            }
        }
        return group.apply { validate() }
    }

    @Throws(IClient.SMAPClientException::class, IOException::class)
    fun parseActionInitiateEmail(a_: ParseContext, key: String?, reader: JsonParser): ActionInitiateEmail {
        // Reads an ActionInitiateEmail: email, subject and body as text, plus title, accent and
        // icon.
        val ma = a_ as ModelParser
        CodecUtils.checkParsers(a_, reader, "reader", reader, "reader")
        val group: ActionInitiateEmail = (ma.resolver as CoreUiApplication?)?.createDataObject(ActionInitiateEmail::class) as ActionInitiateEmail? ?: ActionInitiateEmail()
        while (reader.nextToken() !== JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "email" -> {
                    reader.nextToken()
                    group.email = reader.text
                }
                "accent" -> {
                    reader.nextToken()
                    group.label = reader.text
                }
                "title" -> {
                    reader.nextToken()
                    group.target = reader.text
                }
                "icon" -> {
                    group.image = parseImageInfo(ma,  reader)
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
        // Reads an ActionInitiatePhone: phone as text, plus title, accent and icon.
        val ma = a_ as ModelParser
        CodecUtils.checkParsers(a_, reader, "reader", reader, "reader")
        val group: ActionInitiatePhone = (ma.resolver as CoreUiApplication?)?.createDataObject(ActionInitiatePhone::class) as ActionInitiatePhone? ?: ActionInitiatePhone()
        while (reader.nextToken() !== JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "phone" -> {
                    reader.nextToken()
                    group.phone = reader.text
                }
                "accent" -> {
                    reader.nextToken()
                    group.label = reader.text
                }
                "title" -> {
                    reader.nextToken()
                    group.target = reader.text
                }
                "icon" -> {
                    group.image = parseImageInfo(ma,  reader)
                }
                else -> {
                    ma.skipValue(reader)
                }
            }
        }
        return group.apply { validate() }
    }

    /**
     * Posts a ListElementsSerializer request carrying tag, start, limit and ar with the SES tag,
     * then reads the reply as an LEPagination; a 555 reply is parsed as an error and thrown.
     */
    fun getListElements(a_: ParseContext, tag: String, start: Int, limit: Int, ar: List<*>?): LEPagination {
        val a = a_ as ModelParser
        val inputStream: InputStream?
        var isError = false
        try {
            // start and limit go into the serializer unchanged; this method makes no range check,
            // so a negative limit is sent as given.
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
                req.close()
                throw IClient.SMAPClientHttpException(req.code, req.message)
            }
            inputStream = req.body?.byteStream()
        } catch(e: Exception) {
            throw when (e) {
                is IClient.SMAPClientException -> e
                else -> IClient.SMAPClientException((e as? IClient.SMAPClientException)?.code ?: 1001, "General request error", e)
            }
        }
        return inputStream.use {
            val parser = a.jsonFactory.createParser(inputStream)
            parser.use {
                if (isError) {
                    throw a.parseErrorResponse(parser)
                } else {
                    // readPagination runs on a fresh parser, so its first nextToken reaches the
                    // root object and data#type must be the response's first field.
                    readPagination(a_, parser)
                }
            }
        }
    }
}
