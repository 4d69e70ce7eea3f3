/*
 * Turns the AE JSON protocol into model objects with Jackson's streaming JsonParser, and also
 * serves as the ParseContext through which the helper objects ActionDeserializers and
 * UiComponentParsers reach back into it. Most read methods expect data#type as an object's first
 * field. They read the type name, then either hand the rest of the stream to a helper for that
 * type or fill an instance field by field until END_OBJECT, sending unknown fields to skipValue.
 * Instances come from the application's createDataObject when the resolver is a CoreUiApplication,
 * and from no-arg constructors otherwise. Nested values recurse through parseAction,
 * parseAdaptiveElement, parseKeyValuePair and parseStyledString, so each branch must leave the
 * parser on the last token of the value it consumed, or every later field is read out of step.
 */
package app.parsing

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import context.ParseContext
import factory.ModelFactory
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.services.ae.core.android.ActionDeserializers
import hr.telleza.services.ae.core.android.model.AEBroadcastReceiver
import hr.telleza.services.ae.core.android.model.AEDecorator
import hr.telleza.services.ae.core.android.model.AEInteractive
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.ActionCopyText
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.android.model.ActionMaps
import hr.telleza.services.ae.core.android.model.ActionMultiActions
import hr.telleza.services.ae.core.android.model.ActionNext
import hr.telleza.services.ae.core.android.model.ActionQuit
import hr.telleza.services.ae.core.android.model.ActionScreenAction
import hr.telleza.services.ae.core.android.model.ActionSetValues
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.AsyncGroupData
import hr.telleza.services.ae.core.android.model.ImgFilter
import hr.telleza.services.ae.core.android.model.ImgFilterGrayscale
import hr.telleza.services.ae.core.android.model.ImgFilterOpacity
import hr.telleza.services.ae.core.android.model.ImgFilterResize
import hr.telleza.services.ae.core.android.model.ImgFilterRounded
import hr.telleza.services.ae.core.android.model.ImgFilterTinted
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.UiComponentParsers
import hr.telleza.services.ae.core.ui.android.model.ActionSMSReceiverStop
import hr.telleza.services.ae.core.ui.android.model.ChartAxisMark
import hr.telleza.services.ae.core.ui.android.model.ChartData
import hr.telleza.services.ae.core.ui.android.model.ChartPeriod
import hr.telleza.services.ae.core.ui.android.model.ColumnData
import hr.telleza.services.ae.core.ui.android.model.ColumnSectionData
import hr.telleza.services.ae.core.ui.android.model.ElementValidityData
import hr.telleza.services.ae.core.ui.android.model.ImgFilterNotificationBadge
import hr.telleza.services.ae.core.ui.android.model.ImgFilterOverlay
import hr.telleza.services.ae.core.ui.android.model.KeyStyledStringPair
import hr.telleza.services.ae.core.ui.android.model.LEAdaptiveElement
import hr.telleza.services.ae.core.ui.android.model.LEHeader
import hr.telleza.services.ae.core.ui.android.model.LEOrder
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import hr.telleza.services.ae.core.ui.android.model.LESwipeActions
import hr.telleza.services.ae.core.ui.android.model.LETransaction
import hr.telleza.services.ae.core.ui.android.model.POIData
import hr.telleza.services.ae.core.ui.android.model.POIDetails
import hr.telleza.services.ae.core.ui.android.model.PreloginData
import hr.telleza.services.ae.core.ui.android.model.PromoMessage
import hr.telleza.services.ae.core.ui.android.model.PromoMessageAbstract
import hr.telleza.services.ae.core.ui.android.model.PromoMessageLarge
import hr.telleza.services.ae.core.ui.android.model.ValueAsyncCheck
import hr.telleza.services.ae.core.ui.android.model.ValueBound
import hr.telleza.services.ae.core.ui.android.model.ValueConstraint
import hr.telleza.services.ae.core.ui.android.model.ValueConstraintAccountNumber
import hr.telleza.services.ae.core.ui.android.model.ValueRegex
import hr.telleza.services.ae.core.ui.android.model.ValueRounding
import hr.telleza.services.ae.core.ui.android.model.WalletPushTokenizationDataAbstract
import hr.telleza.services.ae.example.android.model.AEExampleLabel
import okhttp3.OkHttpClient
import okhttp3.Request
import provider.InstanceProvider
import scopes.KoinScopes
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.TimeZone

// Reads and writes the AE model objects of the JSON protocol; model instances are
// taken from the application when it supplies one, else created here.
class ModelParser(
    val httpClient: OkHttpClient,
    resolver: CoreUiApplication?,
    val requestBuilder: Request.Builder
) : ModelFactory, ParseContext {
    /**
     * Held as InstanceProvider?, yet each factory call below casts it back with as?
     * CoreUiApplication. A null resolver, or one that is not a CoreUiApplication, makes every such
     * call yield null. Each parse method then falls back to the model's no-arg constructor, so
     * parsing still works with no application present; the objects are just not the ones the
     * application would supply.
     */
    val resolver: InstanceProvider? = resolver

    val jsonFactory = JsonFactory()

    /**
     * Insertion-ordered map from key to value, where a key may map to null. getValues hands out
     * this very map, so code that changes the returned map changes what getValue reads afterwards.
     */
    val cache = LinkedHashMap<String, String?>()

    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'").apply {
        this.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Reads an example label element. A non-null type means the caller has already consumed the
     * data#type field, as parseAdaptiveElement does when it passes the name it read; null makes
     * this method read and check that field itself before reading the rest.
     */
    fun parseExampleLabel(type: String?, data: JsonParser): AEExampleLabel {
        if (type == null) {
            // With no type given, the parser must stand on the label's START_OBJECT, because
            // nextFieldName advances exactly one token and must find data#type there as the first
            // field name. Any other first field raises SMAPClientException with code 1001.
            if (data.nextFieldName() != "data#type") {
                throw SMAPClientException(1001, "Data type missing")
            }
            // The type name is read only to step past its value; it is not compared with anything
            // here.
            data.nextTextValue()
        }
        // Uses the object that createDataObject returns when the resolver is a CoreUiApplication,
        // and a plain AEExampleLabel when that chain yields null. The same two-step creation opens
        // every inline branch in this class.
        val output = (resolver as? CoreUiApplication)?.createDataObject(AEExampleLabel::class)
            ?: AEExampleLabel()
        // Each pass lands on a FIELD_NAME token, and each branch consumes exactly that field's
        // value. The next nextToken therefore returns the following name or the closing
        // END_OBJECT, where the loop stops and leaves the parser for the caller. visibilityLogic
        // fills logicBefore and enablingLogic fills logicAfter, a mapping that recurs for every
        // element type in this class.
        while (data.nextToken() != JsonToken.END_OBJECT) {
            when (data.currentName) {
                "visibilityLogic" -> output.logicBefore =
                    ActionDeserializers.readLogic(this, data)
                "enablingLogic" -> output.logicAfter = ActionDeserializers.readLogic(this, data)
                "text" -> output.text = parseStyledString(data, false)
                "align" -> {
                    // Moves from the field name onto the number, which intValue then reads:
                    // "align":2 sets align to 2. The same two steps read maxLines below.
                    data.nextToken()
                    output.align = data.intValue
                }
                "maxLines" -> {
                    data.nextToken()
                    output.maxLines = data.intValue
                }
                else -> skipValue(data)
            }
        }
        // validate runs only after the loop, so it sees the finished label with every field that
        // was present, including text read through parseStyledString.
        output.validate()
        return output
    }

    /**
     * Reads one action object and returns the model for its data#type. With nameNext false, the
     * parser still stands on the field name that holds the action, so one nextToken steps onto
     * START_OBJECT first. With true, the caller already stands on START_OBJECT, as in the array
     * loops of this class, where the loop's own nextToken has just returned the element's opening
     * token.
     */
    fun parseAction(
        input: JsonParser,
        nameNext: Boolean
    ): ActionAbstract {
        if (!nameNext) {
            input.nextToken()
        }
        // The protocol puts data#type first. For {"data#type":"core:ActionNext","title":"t"},
        // nextFieldName returns data#type and nextTextValue returns core:ActionNext; an object
        // that starts with any other field raises SMAPClientException with code 1001 before
        // anything is built.
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        var type = input.nextTextValue()
        // First table: core-ui action types. Each is handed to a UiComponentParsers reader that
        // receives this parser, the type name and the stream standing just after the data#type
        // value, and the rest of the object is left to that reader. Every branch here returns, so
        // a matched core-ui type never reaches the core table below.
        when (type) {
            "core-ui:ActionDialogWrapper" -> return UiComponentParsers.readDialogWrapper(this, type, input)
            "core-ui:ActionProxySignedPINWithReview" -> return UiComponentParsers.parseProxySignedPINWithReview(
                this,
                type,
                input
            )

            "core-ui:ActionListSelectorDialog" -> return UiComponentParsers.parseListSelectorDialog(this, type, input)
            "core-ui:ActionSMSReceiverStop" -> {
                // ActionSMSReceiverStop is the one core-ui action read inline rather than by
                // UiComponentParsers. accent goes to label, icon to image through
                // ActionDeserializers.parseImageInfo, and title to target; every other field is
                // skipped.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionSMSReceiverStop::class)
                        ?: ActionSMSReceiverStop()
                // Same field loop as in the other readers; it returns on the action's END_OBJECT,
                // so the caller's next nextToken moves past the action.
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "title" -> {
                            input.nextToken()
                            // title is stored as target, not in a title property. The same title
                            // to target and accent to label mapping recurs in every action read
                            // inline in this method.
                            output.target = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                return output
            }

            "core-ui:ActionInitiateChangePin" -> return UiComponentParsers.parseChangePinAction(this, type, input)
            "core-ui:ActionContactSelectorDialog" -> return UiComponentParsers.readContactSelectorDialog(this, type, input)
            "core-ui:ActionViewCardPIN" -> return UiComponentParsers.readActionViewCardPin(this, type, input)
            "core-ui:ActionNavigateSignedPIN" -> return UiComponentParsers.parseNavigateSignedPin(this, type, input)
            "core-ui:ActionLogout" -> return UiComponentParsers.parseActionLogout(this, type, input)
            "core-ui:ActionTokenFunctionMAC" -> return UiComponentParsers.parseTokenFunctionMAC(this, type, input)
            "core-ui:ActionTokenFunctionMDS" -> return UiComponentParsers.readActionTokenFunctionMds(this, type, input)
            "core-ui:ActionSnackbar" -> return UiComponentParsers.parseSnackbar(this, type, input)
            "core-ui:ActionDismissKeyboard" -> return UiComponentParsers.readActionDismissKeyboard(this, type, input)
            "core-ui:ActionPermission" -> return UiComponentParsers.parseActionPermission(this, type, input)
            "core-ui:ActionTokenFunction" -> return UiComponentParsers.parseTokenFunction(this, type, input)
            "core-ui:ActionWebViewJSFunction" -> return UiComponentParsers.deserializeActionWebViewJSFunction(
                this,
                type,
                input
            )

            "core-ui:ActionFocus" -> return UiComponentParsers.readActionFocus(this, type, input)
            "core-ui:ActionTrack" -> return UiComponentParsers.readActionTrack(this, type, input)
            "core-ui:ActionMultiselectDialog" -> return UiComponentParsers.parseMultiselectDialog(this, type, input)
            "core-ui:ActionNavigateTab" -> return UiComponentParsers.parseActionNavigateTab(this, type, input)
            "core-ui:ActionProxySignedPIN" -> return UiComponentParsers.parseActionProxySignedPin(this, type, input)
            "core-ui:ActionContactSelector" -> return UiComponentParsers.readActionContactSelector(this, type, input)
            "core-ui:ActionViewDocument" -> return UiComponentParsers.deserializeActionViewDocument(this, type, input)
            "core-ui:ActionWebViewBack" -> return UiComponentParsers.deserializeActionWebViewBack(this, type, input)
            "core-ui:ActionLocationSelector" -> return UiComponentParsers.parseActionLocationSelector(this, type, input)
            "core-ui:ActionSMSReceiverStart" -> return UiComponentParsers.parseSMSReceiverStart(this, type, input)
            "core-ui:ActionMenu" -> return UiComponentParsers.parseActionMenu(this, type, input)
            "core-ui:ActionResetRecovery" -> return UiComponentParsers.parseResetRecovery(this, type, input)
            "core-ui:ActionSetupBiometrics" -> return UiComponentParsers.parseSetupBiometrics(this, type, input)
        }
        if (type == null) {
            if (!nameNext) {
                input.nextToken()
            }
            if (input.nextFieldName() != "data#type") {
                throw SMAPClientException(1001, "Data type missing")
            }
            type = input.nextTextValue()
        }
        // Second table: core action types. Most go to an ActionDeserializers reader that takes
        // this parser, the type name and the stream; the few read inline build the object here and
        // return it.
        when (type) {
            "core:ActionMultiActions" -> {
                // ActionMultiActions holds a list of nested actions, each parsed by a recursive
                // call to this same method, so actions can nest to any depth the JSON has.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionMultiActions::class)
                        ?: ActionMultiActions()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }

                        "actions" -> {
                            // A fresh ArrayList replaces any earlier list, so a repeated actions
                            // field keeps only its last array, and an empty [] leaves an empty,
                            // non-null list.
                            output.actions = ArrayList()
                            // Steps from the field name onto START_ARRAY. Each following nextToken
                            // returns an element's START_OBJECT, or the END_ARRAY that ends the
                            // loop.
                            input.nextToken()
                            // Elements go in with nameNext true because the loop's nextToken has
                            // already moved onto their START_OBJECT. For
                            // [{"data#type":"core:ActionBack"},{"data#type":"core:ActionQuit"}],
                            // two actions are added in that order.
                            while (input.nextToken() != JsonToken.END_ARRAY) {
                                (output.actions as MutableList<ActionAbstract>).add(parseAction(input, true))
                            }
                        }

                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                // validate sees the finished list, which may be empty, along with target, image
                // and label.
                output.validate()
                return output
            }

            "core:ActionSilent" -> return ActionDeserializers.parseSilent(this, type, input)
            "core:ActionBack" -> {
                if (type == "core-ui:ActionWebViewBack") {
                    return UiComponentParsers.deserializeActionWebViewBack(this, type, input)
                }
                // ActionBack can carry a back-stack navigation read from data and a postAction
                // read through ActionDeserializers.readAction; both readers receive this parser as
                // context.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionBack::class)
                        ?: ActionBack()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }
                        "data" -> output.navigate = ActionDeserializers.parseBackStackNavigate(this, input)
                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        "postAction" -> output.postAction = ActionDeserializers.readAction(this, input)
                        else -> skipValue(input)
                    }
                }
                // Checked once all fields, including the nested postAction, are in place.
                output.validate()
                return output
            }

            "core:ActionMaps" -> {
                // ActionMaps carries a position and a directions flag: locationTitle goes to extra
                // and showDirections to flag, besides the shared title, icon and accent.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionMaps::class)
                        ?: ActionMaps()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "locationTitle" -> {
                            input.nextToken()
                            output.extra = input.text
                        }
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }
                        "lat" -> {
                            input.nextToken()
                            // lat is taken from the token's text and parsed as a Double, so both
                            // 45.81 and "45.81" give 45.81. Text that does not parse throws
                            // NumberFormatException out of the whole parse.
                            output.lat = input.text.toDouble()
                        }
                        "lon" -> {
                            input.nextToken()
                            // lon follows the same rule as lat, so a string or a number token both
                            // work.
                            output.lon = input.text.toDouble()
                        }
                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        "showDirections" -> {
                            input.nextToken()
                            // booleanValue reads a JSON true or false token; "showDirections":true
                            // sets flag to true.
                            output.flag = input.booleanValue
                        }
                        else -> skipValue(input)
                    }
                }
                // validate runs after both coordinates, if present, have been parsed.
                output.validate()
                return output
            }

            "core:ActionNext" -> {
                // ActionNext reads a tag and stackScreens, which lands in flag, besides the shared
                // title, icon and accent fields.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionNext::class)
                        ?: ActionNext()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }
                        "tag" -> {
                            // tag is read as plain text.
                            input.nextToken()
                            output.tag = input.text
                        }
                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        "stackScreens" -> {
                            input.nextToken()
                            // stackScreens must be a JSON boolean token, read with booleanValue.
                            output.flag = input.booleanValue
                        }
                        else -> skipValue(input)
                    }
                }
                return output
            }

            "core:ActionQuit" -> {
                // ActionQuit keeps only the shared accent, icon and title fields; every other
                // field is skipped.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionQuit::class)
                        ?: ActionQuit()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                return output
            }

            "core:ActionCopyText" -> {
                // ActionCopyText keeps the text to copy in data, the isSecure flag in sensitive,
                // and successfulMsg in label2, besides the shared fields.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionCopyText::class)
                        ?: ActionCopyText()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }
                        "isSecure" -> {
                            input.nextToken()
                            // isSecure must be a JSON boolean token; its value becomes sensitive.
                            output.sensitive = input.booleanValue
                        }
                        "data" -> {
                            input.nextToken()
                            // data is taken as token text, so a number such as 1234 is stored as
                            // the string "1234".
                            output.data = input.text
                        }
                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        "successfulMsg" -> {
                            input.nextToken()
                            output.label2 = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                // Checked after every field, including data and sensitive, has been read.
                output.validate()
                return output
            }

            "core:ActionScreenAction" -> {
                // ActionScreenAction wraps one nested action in screenAction, read through
                // ActionDeserializers.readAction with this parser as context, plus a tag and the
                // shared fields.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionScreenAction::class)
                        ?: ActionScreenAction()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }
                        "tag" -> {
                            input.nextToken()
                            output.tag = input.text
                        }
                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        "screenAction" -> output.screenAction = ActionDeserializers.readAction(this, input)
                        else -> skipValue(input)
                    }
                }
                output.validate()
                return output
            }

            "core:ActionSetValues" -> {
                // ActionSetValues carries key/value pairs, read by parseKeyValuePair in array
                // order.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ActionSetValues::class)
                        ?: ActionSetValues()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "title" -> {
                            input.nextToken()
                            output.target = input.text
                        }

                        "data" -> {
                            // As with ActionMultiActions, data gets a new list, so an empty array
                            // leaves it empty. Each element enters parseKeyValuePair with nameNext
                            // true, since the loop already stands on its START_OBJECT.
                            output.data = ArrayList()
                            input.nextToken()
                            while (input.nextToken() != JsonToken.END_ARRAY) {
                                (output.data as MutableList<KeyValuePair>).add(parseKeyValuePair(input, true))
                            }
                        }

                        "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                        "accent" -> {
                            input.nextToken()
                            output.label = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                // validate sees the full pair list.
                output.validate()
                return output
            }

            "core:ActionInitiateSMS" -> return ActionDeserializers.readActionInitiateSMS(this, type, input)
            "core:ActionURI" -> return ActionDeserializers.parseUri(this, type, input)
            "core:ActionURL" -> return ActionDeserializers.parseUrl(this, type, input)
            "core:ActionWithLogic" -> return ActionDeserializers.parseWithLogic(this, type, input)
            "core:ActionRequest" -> return ActionDeserializers.parseRequest(this, type, input)
            "core:ActionSilentProtected" -> return ActionDeserializers.parseSilentProtected(this, type, input)
            "core:ActionDelayed" -> return ActionDeserializers.parseDelayedAction(this, type, input)
            "core:ActionCopyValue" -> return ActionDeserializers.parseCopyValueAction(this, type, input)
            "core:ActionProxyPublic" -> return ActionDeserializers.parseProxyPublic(this, type, input)
            "core:ActionDisable" -> return ActionDeserializers.parseDisableAction(this, type, input)
            "core:ActionGroupValidatorUpdate" -> return ActionDeserializers.parseActionGroupValidatorUpdate(
                this,
                type,
                input
            )

            "core:ActionProxySigned" -> return ActionDeserializers.parseProxySigned(this, type, input)
            "core:ActionProxyProtected" -> return ActionDeserializers.parseProxyProtected(this, type, input)
            "core:ActionLEOperation" -> return ActionDeserializers.readActionLEOperation(this, type, input)
            "core:ActionReturnData" -> return ActionDeserializers.parseReturnData(this, type, input)
            "core:ActionNavigatePublic" -> return ActionDeserializers.readActionNavigatePublic(this, type, input)
            "core:ActionNavigateSigned" -> return ActionDeserializers.readActionNavigateSigned(this, type, input)
            "core:ActionNavigateStatic" -> return ActionDeserializers.readActionNavigateStatic(this, type, input)
            "core:ActionPasteValue" -> return ActionDeserializers.parsePasteValue(this, type, input)
            "core:ActionCloseApplication" -> return ActionDeserializers.readActionCloseApplication(
                this,
                type,
                input
            )

            "core:ActionDownload" -> return ActionDeserializers.parseDownloadAction(this, type, input)
            "core:ActionInitiateEmail" -> return ActionDeserializers.parseActionInitiateEmail(this, type, input)
            "core:ActionInitiatePhone" -> return ActionDeserializers.parseActionInitiatePhone(this, type, input)
            "core:ActionBroadcast" -> return ActionDeserializers.readActionBroadcast(this, type, input)
            "core:ActionNavigate" -> return ActionDeserializers.readAction(this, type, input)
            "core:ActionTrigger" -> return ActionDeserializers.parseTrigger(this, type, input)
            "core:ActionWithSideActions" -> return ActionDeserializers.parseActionWithSideActions(
                this,
                type,
                input
            )

            "core:ActionError" -> return ActionDeserializers.parseErrorAction(this, type, input)
            "core:ActionProxy" -> return ActionDeserializers.parseProxy(this, type, input)
            "core:ActionReset" -> return ActionDeserializers.parseReset(this, type, input)
            "core:ActionShare" -> return ActionDeserializers.parseShare(this, type, input)
            "core:ActionPersist" -> return ActionDeserializers.parsePersist(this, type, input)
            "core:ActionNavigateProtected" -> return ActionDeserializers.readActionNavigateProtected(
                this,
                type,
                input
            )

            "core:ActionAEReplace" -> return ActionDeserializers.readActionReplace(this, type, input)
            "core:ActionSilentPublic" -> return ActionDeserializers.parseSilentPublic(this, type, input)
        }
        // Fallback for a type neither table matches. For
        // {"data#type":"core:ActionFuture","title":"Go","extra":1}, the result is a plain
        // ActionAbstract with target Go, and extra is skipped.
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(ActionAbstract::class)
                ?: ActionAbstract()
        while (input.nextToken() != JsonToken.END_OBJECT) {
            when (input.currentName) {
                "accent" -> {
                    input.nextToken()
                    output.label = input.text
                }
                "icon" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                "title" -> {
                    input.nextToken()
                    output.target = input.text
                }
                else -> skipValue(input)
            }
        }
        // The generic action is validated like the typed ones built inline.
        output.validate()
        return output
    }

    /**
     * Reads a logic wrapper around a single action; nameNext works as in parseAction. The
     * data#type value is read only to step past it, so any type name is accepted here.
     */
    fun parseActionLogicWrapper(
        input: JsonParser,
        nameNext: Boolean
    ): ActionLogicWrapper {
        if (!nameNext) {
            input.nextToken()
        }
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        input.nextTextValue()
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(ActionLogicWrapper::class)
                ?: ActionLogicWrapper()
        // enablingLogic goes to logicAfter, visibilityLogic to logicBefore, and action to action
        // through ActionDeserializers.readAction.
        while (input.nextToken() != JsonToken.END_OBJECT) {
            when (input.currentName) {
                "enablingLogic" -> output.logicAfter = ActionDeserializers.readLogic(this, input)
                "action" -> output.action = ActionDeserializers.readAction(this, input)
                "visibilityLogic" -> output.logicBefore = ActionDeserializers.readLogic(this, input)
                else -> skipValue(input)
            }
        }
        // Reading action makes it required. If the object had no action field, the read throws
        // UninitializedPropertyAccessException, which becomes a RuntimeException naming the field;
        // the value itself is discarded.
        try {
            output.action
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException("Required response field action of type ActionLogicWrapper is missing")
        }
        return output
    }

    /**
     * Reads one adaptive element and returns the model for its data#type; nameNext works as in
     * parseAction. The example label is checked first, then core-ui types, then core types, and
     * any type none of them matches yields a plain AdaptiveElement.
     */
    fun parseAdaptiveElement(
        input: JsonParser,
        nameNext: Boolean
    ): AdaptiveElement {
        if (!nameNext) {
            input.nextToken()
        }
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        var type = input.nextTextValue()
        // Assigned once on each path that does not return early, and returned at the end of the
        // method.
        val element: AdaptiveElement
        // The example label is read here; passing the non-null type tells parseExampleLabel not to
        // read data#type a second time.
        if (type == "example:AEExampleLabel") {
            element = parseExampleLabel(type, input)
        } else {
            // core-ui element types each go to their UiComponentParsers reader, which takes over
            // the rest of the object and whose result is returned at once.
            when (type) {
                "core-ui:AEInputCheckbox" -> return UiComponentParsers.parseCheckboxInput(this, type, input)
                "core-ui:AEGroupCollapsibleDetails" -> return UiComponentParsers.readAEGroupCollapsibleDetails(
                    this,
                    type,
                    input
                )

                "core-ui:AESimpleListSelector" -> return UiComponentParsers.readSimpleListSelector(this, type, input)
                "core-ui:AEInputAmount" -> return UiComponentParsers.parseAmountInput(this, type, input)
                "core-ui:AEGroupElevatedFooter" -> return UiComponentParsers.parseElevatedFooter(this, type, input)
                "core-ui:AEPromoBanner" -> return UiComponentParsers.readPromoBanner(this, type, input)
                "core-ui:AEGroupCollapsibleSettings" -> return UiComponentParsers.parseCollapsibleSettings(
                    this,
                    type,
                    input
                )

                "core-ui:AEInputFloating" -> return UiComponentParsers.parseFloating(this, type, input)
                "core-ui:AELabelTimer" -> return UiComponentParsers.deserializeLabelTimer(this, type, input)
                "core-ui:AEList" -> return UiComponentParsers.deserializeList(this, type, input)
                "core-ui:AEInputRadios" -> return UiComponentParsers.parseInputRadios(this, type, input)
                "core-ui:AEInputSwitch" -> return UiComponentParsers.parseInputSwitch(this, type, input)
                "core-ui:AEGroupCollapsibleAbstract" -> return UiComponentParsers.readAEGroupCollapsibleAbstract(
                    this,
                    type,
                    input
                )

                "core-ui:AEInputListSelector" -> return UiComponentParsers.parseInputListSelector(this, type, input)
                "core-ui:AEToolbar" -> return UiComponentParsers.parseToolbar(this, type, input)
                "core-ui:AENumberInputSpinner" -> return UiComponentParsers.parseNumberInputSpinner(this, type, input)
                "core-ui:AEInputText" -> return UiComponentParsers.readInputText(this, type, input)
                "core-ui:AESeparator" -> return UiComponentParsers.parseSeparator(this, type, input)
                "core-ui:AEProgressStepper" -> return UiComponentParsers.readProgressStepper(this, type, input)
                "core-ui:AEProductSwipeViewPager" -> return UiComponentParsers.readProductSwipeViewPager(
                    this,
                    type,
                    input
                )

                "core-ui:AECardSwipeViewPager" -> return UiComponentParsers.parseCardSwipeViewPager(this, type, input)
                "core-ui:AEInputItemListSelector" -> return UiComponentParsers.parseItemListSelector(this, type, input)
                "core-ui:AENotification" -> return UiComponentParsers.parseNotification(this, type, input)
                "core-ui:AEHorizontalProgressStepper" -> return UiComponentParsers.parseHorizontalProgressStepper(
                    this,
                    type,
                    input
                )

                "core-ui:AEDigitalWallet" -> return UiComponentParsers.readDigitalWallet(this, type, input)
                "core-ui:AEGroupRounded" -> return UiComponentParsers.parseRoundedGroup(this, type, input)
                "core-ui:AEChart" -> return UiComponentParsers.parseChart(this, type, input)
                "core-ui:AEImage" -> return UiComponentParsers.parseImage(this, type, input)
                "core-ui:AEInput" -> return UiComponentParsers.parseInput(this, type, input)
                "core-ui:AELabel" -> return UiComponentParsers.deserializeLabel(this, type, input)
                "core-ui:AESMSReceiver" -> return UiComponentParsers.parseSMSReceiver(this, type, input)
                "core-ui:AEGroupTabs" -> return UiComponentParsers.parseAEGroupTabs(this, type, input)
                "core-ui:AEHorizontalProgressBars" -> return UiComponentParsers.parseAEHorizontalProgressBars(
                    this,
                    type,
                    input
                )

                "core-ui:AEItemActionCategory" -> return UiComponentParsers.deserializeItemActionCategory(
                    this,
                    type,
                    input
                )

                "core-ui:AEInputDateSelector" -> return UiComponentParsers.parseDateSelector(this, type, input)
                "core-ui:AEPromoMessage" -> return UiComponentParsers.deserializePromoMessage(this, type, input)
                "core-ui:AESegmentedInputText" -> return UiComponentParsers.parseSegmentedInputText(this, type, input)
                "core-ui:AEExchangeRateList" -> return UiComponentParsers.readExchangeRateList(this, type, input)
                "core-ui:AEButton" -> return UiComponentParsers.readButton(this, type, input)
                "core-ui:AEContactsAmountSplitter" -> return UiComponentParsers.parseContactsAmountSplitter(
                    this,
                    type,
                    input
                )

                "core-ui:AESetupApplePayButton" -> return UiComponentParsers.parseSetupApplePayButton(
                    this,
                    type,
                    input
                )

                "core-ui:AEInputModelReference" -> return UiComponentParsers.parseInputModelReference(
                    this,
                    type,
                    input
                )

                "core-ui:AELabelHTML" -> return UiComponentParsers.deserializeLabelHtml(this, type, input)
                "core-ui:AESlider" -> return UiComponentParsers.readSlider(this, type, input)
                "core-ui:AEWebView" -> return UiComponentParsers.parseWebView(this, type, input)
                "core-ui:AEValueHolder" -> return UiComponentParsers.parseValueHolder(this, type, input)
                "core-ui:AEItemAction" -> return UiComponentParsers.readItemAction(this, type, input)
                "core-ui:AEFileHolder" -> return UiComponentParsers.readFileHolder(this, type, input)
                "core-ui:AEIconSelector" -> return UiComponentParsers.parseIconSelector(this, type, input)
                "core-ui:AEClipboardObserver" -> return UiComponentParsers.parseClipboardObserver(this, type, input)
                "core-ui:AEActionBar" -> return UiComponentParsers.parseActionBar(this, type, input)
                "core-ui:AEBBANInputText" -> return UiComponentParsers.readBBANInputText(this, type, input)
                "core-ui:AESwipeViewPager" -> return UiComponentParsers.parseSwipeViewPager(this, type, input)
            }
            if (type == null) {
                if (!nameNext) {
                    input.nextToken()
                }
                if (input.nextFieldName() != "data#type") {
                    throw SMAPClientException(1001, "Data type missing")
                }
                type = input.nextTextValue()
            }
            // core element types: the branches built here yield the value assigned to element,
            // while the rest return directly from their ActionDeserializers reader.
            element = when (type) {
                "core:AEInteractive" -> {
                    when (type) {
                        "core-ui:AEInputCheckbox" -> return UiComponentParsers.parseCheckboxInput(this, type, input)
                        "core-ui:AEGroupCollapsibleDetails" -> return UiComponentParsers.readAEGroupCollapsibleDetails(
                            this,
                            type,
                            input
                        )

                        "core-ui:AESimpleListSelector" -> return UiComponentParsers.readSimpleListSelector(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEInputAmount" -> return UiComponentParsers.parseAmountInput(this, type, input)
                        "core-ui:AEGroupElevatedFooter" -> return UiComponentParsers.parseElevatedFooter(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEGroupCollapsibleSettings" -> return UiComponentParsers.parseCollapsibleSettings(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEInputFloating" -> return UiComponentParsers.parseFloating(this, type, input)
                        "core-ui:AEList" -> return UiComponentParsers.deserializeList(this, type, input)
                        "core-ui:AEInputRadios" -> return UiComponentParsers.parseInputRadios(this, type, input)
                        "core-ui:AEInputSwitch" -> return UiComponentParsers.parseInputSwitch(this, type, input)
                        "core-ui:AEGroupCollapsibleAbstract" -> return UiComponentParsers.readAEGroupCollapsibleAbstract(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEInputListSelector" -> return UiComponentParsers.parseInputListSelector(
                            this,
                            type,
                            input
                        )

                        "core-ui:AENumberInputSpinner" -> return UiComponentParsers.parseNumberInputSpinner(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEInputText" -> return UiComponentParsers.readInputText(this, type, input)
                        "core-ui:AEProgressStepper" -> return UiComponentParsers.readProgressStepper(this, type, input)
                        "core-ui:AEProductSwipeViewPager" -> return UiComponentParsers.readProductSwipeViewPager(
                            this,
                            type,
                            input
                        )

                        "core-ui:AECardSwipeViewPager" -> return UiComponentParsers.parseCardSwipeViewPager(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEInputItemListSelector" -> return UiComponentParsers.parseItemListSelector(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEGroupRounded" -> return UiComponentParsers.parseRoundedGroup(this, type, input)
                        "core-ui:AEInput" -> return UiComponentParsers.parseInput(this, type, input)
                        "core-ui:AEGroupTabs" -> return UiComponentParsers.parseAEGroupTabs(this, type, input)
                        "core-ui:AEInputDateSelector" -> return UiComponentParsers.parseDateSelector(this, type, input)
                        "core-ui:AESegmentedInputText" -> return UiComponentParsers.parseSegmentedInputText(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEExchangeRateList" -> return UiComponentParsers.readExchangeRateList(this, type, input)
                        "core-ui:AEContactsAmountSplitter" -> return UiComponentParsers.parseContactsAmountSplitter(
                            this,
                            type,
                            input
                        )

                        "core-ui:AEInputModelReference" -> return UiComponentParsers.parseInputModelReference(
                            this,
                            type,
                            input
                        )

                        "core-ui:AESlider" -> return UiComponentParsers.readSlider(this, type, input)
                        "core-ui:AEValueHolder" -> return UiComponentParsers.parseValueHolder(this, type, input)
                        "core-ui:AEFileHolder" -> return UiComponentParsers.readFileHolder(this, type, input)
                        "core-ui:AEIconSelector" -> return UiComponentParsers.parseIconSelector(this, type, input)
                        "core-ui:AEBBANInputText" -> return UiComponentParsers.readBBANInputText(this, type, input)
                        "core-ui:AESwipeViewPager" -> return UiComponentParsers.parseSwipeViewPager(this, type, input)
                    }
                    when (type) {
                        "core:AEGroupValidator" -> return ActionDeserializers.parseValidator(this, type, input)
                        "core:AEGroupConstraint" -> return ActionDeserializers.parseGroupConstraint(this, type, input)
                        "core:AEInteractiveValue" -> return ActionDeserializers.readInteractiveValue(this, type, input)
                        "core:AEGroupHorizontal" -> return ActionDeserializers.parseGroupHorizontal(this, type, input)
                        "core:AEGroupAbstract" -> return ActionDeserializers.parseGroupAbstract(this, type, input)
                        "core:AEGroupAsync" -> return ActionDeserializers.parseGroupAsync(this, type, input)
                        "core:AEGroupVertical" -> return ActionDeserializers.parseVertical(this, type, input)
                        "core:AEGroupAsyncPublic" -> return ActionDeserializers.parseGroupAsyncPublic(this, type, input)
                        "core:AEGroupAsyncProtected" -> return ActionDeserializers.parseGroupAsyncProtected(
                            this,
                            type,
                            input
                        )
                    }
                    // Plain AEInteractive: required goes to logic, next to visibility and enabling
                    // logic, a key read as text, and a11y.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(
                            AEInteractive::class
                        )
                            ?: AEInteractive()
                    // Same field loop; each logic field is read by ActionDeserializers.readLogic,
                    // which receives this parser.
                    while (input.nextToken() != JsonToken.END_OBJECT) {
                        when (input.currentName) {
                            "visibilityLogic" -> output.logicBefore =
                                ActionDeserializers.readLogic(this, input)

                            "required" -> output.logic =
                                ActionDeserializers.readLogic(this, input)

                            "enablingLogic" -> output.logicAfter =
                                ActionDeserializers.readLogic(this, input)

                            "key" -> {
                                input.nextToken()
                                output.key = input.text
                            }

                            "a11y" -> {
                                input.nextToken()
                                output.a11y = input.text
                            }

                            else -> skipValue(input)
                        }
                    }
                    // output is the last expression of this when branch and so becomes element.
                    output.validate()
                    output
                }

                "core:AEGroupValidator" -> return ActionDeserializers.parseValidator(this, type, input)
                "core:AEDecoratorConstraint" -> return ActionDeserializers.parseAEDecoratorConstraint(
                    this,
                    type,
                    input
                )

                "core:AEGroupConstraint" -> return ActionDeserializers.parseGroupConstraint(this, type, input)
                "core:AEInteractiveValue" -> return ActionDeserializers.readInteractiveValue(this, type, input)
                "core:AEDecorator" -> {
                    when (type) {
                        "core:AEDecoratorConstraint" -> return ActionDeserializers.parseAEDecoratorConstraint(
                            this,
                            type,
                            input
                        )

                        "core:AEDecoratorLongClickAction" -> return ActionDeserializers.parseAEDecoratorLongClickAction(
                            this,
                            type,
                            input
                        )

                        "core:AEDecoratorAction" -> return ActionDeserializers.parseAEDecoratorAction(
                            this,
                            type,
                            input
                        )

                        "core:AEDecoratorSystemActions" -> return ActionDeserializers.parseAEDecoratorSystemActions(
                            this,
                            type,
                            input
                        )
                    }
                    // Plain AEDecorator wraps one child element and adds background, margin,
                    // padding, weight and align around it.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(
                            AEDecorator::class
                        )
                            ?: AEDecorator()
                    // child is parsed by a recursive call with nameNext false, since the loop
                    // stands on the child's field name and parseAdaptiveElement must first step
                    // onto its START_OBJECT. Decorators can therefore nest.
                    while (input.nextToken() != JsonToken.END_OBJECT) {
                        when (input.currentName) {
                            "visibilityLogic" -> output.logicBefore =
                                ActionDeserializers.readLogic(this, input)

                            "background" -> output.background =
                                ActionDeserializers.parseImageInfo(this, input)

                            "margin" -> output.margin = ActionDeserializers.parseFrame(this, input)
                            "padding" -> output.padding = ActionDeserializers.parseFrame(this, input)
                            "weight" -> {
                                input.nextToken()
                                // weight is parsed from the token text, so 1 gives 1.0f and 0.5
                                // gives 0.5f; non-numeric text throws NumberFormatException.
                                output.weight = input.text.toFloat()
                            }

                            "enablingLogic" -> output.logicAfter =
                                ActionDeserializers.readLogic(this, input)

                            "a11y" -> {
                                input.nextToken()
                                output.a11y = input.text
                            }

                            "align" -> {
                                input.nextToken()
                                // align is read as an int with intValue, as in parseExampleLabel.
                                output.align = input.intValue
                            }

                            "child" -> output.child = parseAdaptiveElement(input, false)
                            else -> skipValue(input)
                        }
                    }
                    // Validated only after the child and every other field are in place.
                    output.validate()
                    output
                }

                "core:AEDecoratorLongClickAction" -> return ActionDeserializers.parseAEDecoratorLongClickAction(
                    this,
                    type,
                    input
                )

                "core:AEGroupHorizontal" -> return ActionDeserializers.parseGroupHorizontal(this, type, input)
                "core:AEGroupAbstract" -> return ActionDeserializers.parseGroupAbstract(this, type, input)
                "core:AEGroupAsync" -> return ActionDeserializers.parseGroupAsync(this, type, input)
                "core:AEGroupVertical" -> return ActionDeserializers.parseVertical(this, type, input)
                "core:AEDecoratorAction" -> return ActionDeserializers.parseAEDecoratorAction(this, type, input)
                "core:AEDecoratorSystemActions" -> return ActionDeserializers.parseAEDecoratorSystemActions(
                    this,
                    type,
                    input
                )

                "core:AEBroadcastReceiver" -> {
                    // AEBroadcastReceiver holds the broadcastType text and the triggerAction, read
                    // through ActionDeserializers.readAction, plus the shared logic and a11y
                    // fields.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(
                            AEBroadcastReceiver::class
                        )
                            ?: AEBroadcastReceiver()
                    while (input.nextToken() != JsonToken.END_OBJECT) {
                        when (input.currentName) {
                            "visibilityLogic" -> output.logicBefore =
                                ActionDeserializers.readLogic(this, input)

                            "triggerAction" -> output.triggerAction =
                                ActionDeserializers.readAction(this, input)

                            "broadcastType" -> {
                                input.nextToken()
                                output.broadcastType = input.text
                            }

                            "enablingLogic" -> output.logicAfter =
                                ActionDeserializers.readLogic(this, input)

                            "a11y" -> {
                                input.nextToken()
                                output.a11y = input.text
                            }

                            else -> skipValue(input)
                        }
                    }
                    // The receiver is validated before it becomes element.
                    output.validate()
                    output
                }

                "core:AEGroupAsyncPublic" -> return ActionDeserializers.parseGroupAsyncPublic(this, type, input)
                "core:AEGroupAsyncProtected" -> return ActionDeserializers.parseGroupAsyncProtected(
                    this,
                    type,
                    input
                )

                else -> {
                    // Fallback for unknown element types, which keeps only visibilityLogic,
                    // enablingLogic and a11y. {"data#type":"core:AEFuture","a11y":"x","size":3}
                    // gives an AdaptiveElement with a11y x, and size is skipped.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(
                            AdaptiveElement::class
                        )
                            ?: AdaptiveElement()
                    while (input.nextToken() != JsonToken.END_OBJECT) {
                        when (input.currentName) {
                            "visibilityLogic" -> output.logicBefore =
                                ActionDeserializers.readLogic(this, input)

                            "enablingLogic" -> output.logicAfter =
                                ActionDeserializers.readLogic(this, input)

                            "a11y" -> {
                                input.nextToken()
                                output.a11y = input.text
                            }

                            else -> skipValue(input)
                        }
                    }
                    // Validated like the typed elements before it becomes element.
                    output.validate()
                    output
                }
            }
        }
        // Reached only on paths that built the element inside this method rather than returning
        // from a helper.
        return element
    }

    /**
     * Reads one chart axis mark. There is no nameNext flag, so the caller must already stand on
     * the mark's START_OBJECT for nextFieldName to find data#type.
     */
    fun parseChartAxisMark(input: JsonParser): ChartAxisMark {
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type name is read only to step past it.
        input.nextTextValue()
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(ChartAxisMark::class)
                ?: ChartAxisMark()
        while (input.nextToken() != JsonToken.END_OBJECT) {
            when (input.currentName) {
                "index" -> {
                    input.nextToken()
                    // index must be a numeric token: {"index":3,"text":"Mar"} gives index 3 and
                    // text Mar.
                    output.index = input.intValue
                }
                "text" -> {
                    input.nextToken()
                    output.text = input.text
                }
                else -> skipValue(input)
            }
        }
        // index and text are both required. The index check catches IllegalStateException, while
        // the text check, like the other required fields in this class, catches
        // UninitializedPropertyAccessException; either becomes a RuntimeException naming the
        // missing field.
        try {
            output.index
        } catch (e: IllegalStateException) {
            throw RuntimeException("Required response field index of type ChartAxisMark is missing")
        }
        try {
            output.text
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException("Required response field text of type ChartAxisMark is missing")
        }
        return output
    }

    /**
     * Reads one chart period; label and additionalFetchData are both required. As in
     * parseChartAxisMark, the caller must stand on START_OBJECT.
     */
    fun parseChartPeriod(input: JsonParser): ChartPeriod {
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        input.nextTextValue()
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(ChartPeriod::class)
                ?: ChartPeriod()
        while (input.nextToken() != JsonToken.END_OBJECT) {
            when (input.currentName) {
                "label" -> {
                    input.nextToken()
                    output.label = input.text
                }

                "additionalFetchData" -> {
                    // The list is created as soon as the field appears, so an empty array passes
                    // the required check below, while a missing field does not.
                    output.additionalFetchData = ArrayList()
                    input.nextToken()
                    // Pairs are read by parseKeyValuePair with nameNext true and kept in array
                    // order.
                    while (input.nextToken() != JsonToken.END_ARRAY) {
                        (output.additionalFetchData as MutableList<KeyValuePair>).add(parseKeyValuePair(input, true))
                    }
                }

                else -> skipValue(input)
            }
        }
        // Each required check reads the property only to trigger the exception an unset value
        // throws, then turns it into a RuntimeException naming the field.
        try {
            output.label
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException("Required response field label of type ChartPeriod is missing")
        }
        try {
            output.additionalFetchData
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException("Required response field additionalFetchData of type ChartPeriod is missing")
        }
        return output
    }

    /**
     * Reads column data whose sections are parsed inline in this method, not by a separate reader;
     * nameNext works as in parseAction.
     */
    fun parseColumnData(input: JsonParser, nameNext: Boolean): ColumnData {
        if (!nameNext) {
            input.nextToken()
        }
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        input.nextTextValue()
        val data =
            (resolver as? CoreUiApplication)?.createDataObject(ColumnData::class) ?: ColumnData()
        while (input.nextToken() != JsonToken.END_OBJECT) {
            when (input.currentName) {
                "sections" -> {
                    // sections gets its list when the field appears, so an empty array gives an
                    // empty list that passes the required check at the end.
                    data.sections = ArrayList()
                    input.nextToken()
                    while (input.nextToken() != JsonToken.END_ARRAY) {
                        // Fetched on every pass; it is the same list created above.
                        val sections = data.sections as MutableList<ColumnSectionData>
                        // Each section object must also open with data#type. The loop's nextToken
                        // has already stepped onto its START_OBJECT, so nextFieldName reads its
                        // first field.
                        if (input.nextFieldName() != "data#type") {
                            throw SMAPClientException(1001, "Data type missing")
                        }
                        input.nextTextValue()
                        val section =
                            (resolver as? CoreUiApplication)?.createDataObject(ColumnSectionData::class)
                                ?: ColumnSectionData()
                        while (input.nextToken() != JsonToken.END_OBJECT) {
                            when (input.currentName) {
                                "color" -> {
                                    input.nextToken()
                                    section.color = input.text
                                }
                                "label" -> section.label = parseStyledString(input, false).value
                                "value" -> {
                                    input.nextToken()
                                    // BigDecimal keeps the decimal text exactly, so "12.50" stays
                                    // 12.50 with scale 2; text that is not a number throws
                                    // NumberFormatException.
                                    section.value = BigDecimal(input.text)
                                }
                                "strokeColor" -> {
                                    input.nextToken()
                                    section.strokeColor = input.text
                                }
                                else -> skipValue(input)
                            }
                        }
                        // value and color are required for each section, while label and
                        // strokeColor are optional. label keeps only the string from
                        // parseStyledString, not the StyledString object.
                        try {
                            section.value
                        } catch (e: UninitializedPropertyAccessException) {
                            throw RuntimeException("Required response field value of type ColumnSectionData is missing")
                        }
                        try {
                            section.color
                        } catch (e: UninitializedPropertyAccessException) {
                            throw RuntimeException("Required response field color of type ColumnSectionData is missing")
                        }
                        // A section is added only after both checks pass, so a failing section
                        // stops the whole parse rather than being dropped.
                        sections.add(section)
                    }
                }

                else -> skipValue(input)
            }
        }
        // sections itself is required, so an object without the field fails even though every
        // other field is optional.
        try {
            data.sections
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException("Required response field sections of type ColumnData is missing")
        }
        return data
    }

    /**
     * Builds, but does not throw, an exception from an error body such as
     * {"code":42,"message":"m"}, leaving the throw to the caller. Unlike the model readers, it
     * does not look for data#type.
     */
    fun parseErrorResponse(input: JsonParser): SMAPClientException {
        // Advances one token, expected to be the body's START_OBJECT, before the field loop
        // starts.
        input.nextToken()
        var code: Int? = null
        var message: String? = null
        while (input.nextToken() != JsonToken.END_OBJECT) {
            val name = input.currentName
            when (name) {
                "code" -> {
                    input.nextToken()
                    // Only an integer token sets code: for "code":"42" or "code":4.2 it stays
                    // null.
                    if (input.currentToken == JsonToken.VALUE_NUMBER_INT) {
                        code = input.intValue
                    }
                }

                "message" -> message = input.nextTextValue()
                else -> skipValue(input)
            }
        }
        // A missing or non-integer code falls back to 1000, so {"message":"m"} gives code 1000
        // with message m. message stays null when it is absent or not a string, because
        // nextTextValue returns null for non-string tokens.
        return SMAPClientException(code ?: 1000, message)
    }

    /**
     * Reads one image filter. The two core-ui filters are matched first by if/else, then core
     * filters in a when, and an unknown type has its remaining fields skipped and yields a plain
     * ImgFilter. The caller must stand on the filter's START_OBJECT.
     */
    fun parseImgFilter(data: JsonParser): ImgFilter {
        if (data.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        var type = data.nextTextValue()
        val filter: ImgFilter
        if (type == "core-ui:ImgFilterNotificationBadge") {
            if (type == null) {
                if (data.nextFieldName() != "data#type") {
                    throw SMAPClientException(1001, "Data type missing")
                }
                data.nextTextValue()
            }
            // Notification badge filter: its badge is read by
            // UiComponentParsers.parseNotificationBadge and is required.
            val output = (resolver as? CoreUiApplication)?.createDataObject(
                ImgFilterNotificationBadge::class
            ) ?: ImgFilterNotificationBadge()
            while (data.nextToken() != JsonToken.END_OBJECT) {
                when (data.currentName) {
                    "badge" -> output.badge = UiComponentParsers.parseNotificationBadge(
                        this,
                        data
                    )

                    else -> skipValue(data)
                }
            }
            // A badge filter without a badge field ends the parse with a RuntimeException.
            try {
                output.badge
            } catch (e: UninitializedPropertyAccessException) {
                throw RuntimeException("Required response field badge of type ImgFilterNotificationBadge is missing")
            }
            filter = output
        } else if (type == "core-ui:ImgFilterOverlay") {
            if (type == null) {
                if (data.nextFieldName() != "data#type") {
                    throw SMAPClientException(1001, "Data type missing")
                }
                data.nextTextValue()
            }
            // Overlay filter: the alignment and padding fields are read as ints, and image, read
            // through ActionDeserializers.parseImageInfo, is required.
            val output = (resolver as? CoreUiApplication)?.createDataObject(
                ImgFilterOverlay::class
            ) ?: ImgFilterOverlay()
            while (data.nextToken() != JsonToken.END_OBJECT) {
                when (data.currentName) {
                    "verticalAlignment" -> {
                        data.nextToken()
                        output.mode = data.intValue
                    }

                    "verticalPadding" -> {
                        data.nextToken()
                        output.padding = data.intValue
                    }

                    "image" -> output.image = ActionDeserializers.parseImageInfo(this, data)
                    "horizontalPadding" -> {
                        data.nextToken()
                        output.tint = data.intValue
                    }

                    "horizontalAlignment" -> {
                        data.nextToken()
                        output.position = data.intValue
                    }

                    else -> skipValue(data)
                }
            }
            // An overlay without an image fails here, whatever int fields were present.
            try {
                output.image
            } catch (e: UninitializedPropertyAccessException) {
                throw RuntimeException("Required response field image of type ImgFilterOverlay is missing")
            }
            filter = output
        } else {
            if (type == null) {
                if (data.nextFieldName() != "data#type") {
                    throw SMAPClientException(1001, "Data type missing")
                }
                type = data.nextTextValue()
            }
            when (type) {
                "core:ImgFilterTinted" -> {
                    // Tint filter, which needs a color string; a missing color fails the check
                    // below.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(ImgFilterTinted::class)
                            ?: ImgFilterTinted()
                    while (data.nextToken() != JsonToken.END_OBJECT) {
                        when (data.currentName) {
                            "color" -> {
                                data.nextToken()
                                output.color = data.text
                            }
                            else -> skipValue(data)
                        }
                    }
                    try {
                        output.color
                    } catch (e: UninitializedPropertyAccessException) {
                        throw RuntimeException("Required response field color of type ImgFilterTinted is missing")
                    }
                    return output
                }

                "core:ImgFilterRounded" -> {
                    // Rounded filter: cornerRadius goes to radius as an int and is optional, so no
                    // check follows.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(ImgFilterRounded::class)
                            ?: ImgFilterRounded()
                    while (data.nextToken() != JsonToken.END_OBJECT) {
                        when (data.currentName) {
                            "cornerRadius" -> {
                                data.nextToken()
                                output.radius = data.intValue
                            }
                            else -> skipValue(data)
                        }
                    }
                    return output
                }

                "core:ImgFilterGrayscale" -> {
                    // ImgFilterGrayscale is built directly, not through createDataObject. For
                    // {"data#type":"core:ImgFilterGrayscale"}, this one skipValue moves onto the
                    // closing END_OBJECT.
                    skipValue(data)
                    return ImgFilterGrayscale()
                }

                "core:ImgFilterOpacity" -> {
                    // Opacity filter: opacity is read as an int and is required.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(ImgFilterOpacity::class)
                            ?: ImgFilterOpacity()
                    while (data.nextToken() != JsonToken.END_OBJECT) {
                        when (data.currentName) {
                            "opacity" -> {
                                data.nextToken()
                                output.opacity = data.intValue
                            }
                            else -> skipValue(data)
                        }
                    }
                    // The return sits inside the try, so the method returns only when opacity can
                    // be read. An IllegalStateException from an unset value becomes a
                    // RuntimeException.
                    try {
                        output.opacity
                        return output
                    } catch (e: IllegalStateException) {
                        throw RuntimeException("Required response field opacity of type ImgFilterOpacity is missing")
                    }
                }

                "core:ImgFilterResize" -> {
                    // Resize filter: resizeType goes to mode, next to width and height ints; none
                    // of them is checked as required.
                    val output =
                        (resolver as? CoreUiApplication)?.createDataObject(ImgFilterResize::class)
                            ?: ImgFilterResize()
                    while (data.nextToken() != JsonToken.END_OBJECT) {
                        when (data.currentName) {
                            "resizeType" -> {
                                data.nextToken()
                                output.mode = data.intValue
                            }
                            "width" -> {
                                data.nextToken()
                                output.width = data.intValue
                            }
                            "height" -> {
                                data.nextToken()
                                output.height = data.intValue
                            }
                            else -> skipValue(data)
                        }
                    }
                    return output
                }
            }
            // Unknown filter type: each remaining field is skipped up to END_OBJECT, so the stream
            // stays aligned for the caller.
            while (data.nextToken() != JsonToken.END_OBJECT) {
                skipValue(data)
            }
            // The generic filter keeps none of the object's data.
            filter = ImgFilter()
        }
        return filter
    }

    /**
     * Reads a key whose value is a styled string; the parser must already stand on the pair's
     * START_OBJECT.
     */
    fun parseKeyStyledStringPair(input: JsonParser): KeyStyledStringPair {
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        input.nextTextValue()
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(KeyStyledStringPair::class)
                ?: KeyStyledStringPair()
        while (input.nextToken() != JsonToken.END_OBJECT) {
            when (input.currentName) {
                "key" -> {
                    input.nextToken()
                    output.key = input.text
                }
                "value" -> output.value = parseStyledString(input, false)
                else -> skipValue(input)
            }
        }
        // checkValidity runs once both key and value have been read.
        output.checkValidity()
        return output
    }

    /**
     * Reads a string key/value pair, with nameNext as in parseAction. Every KeyValuePair list in
     * this class is filled through this method.
     */
    fun parseKeyValuePair(
        data: JsonParser,
        nameNext: Boolean
    ): KeyValuePair {
        if (!nameNext) {
            data.nextToken()
        }
        if (data.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        data.nextTextValue()
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(KeyValuePair::class)
                ?: KeyValuePair()
        while (data.nextToken() != JsonToken.END_OBJECT) {
            when (data.currentName) {
                "key" -> {
                    data.nextToken()
                    output.key = data.text
                }
                "value" -> {
                    data.nextToken()
                    // value is taken as token text, so a number 5 is stored as "5".
                    output.value = data.text
                }
                else -> skipValue(data)
            }
        }
        // Checked after both fields are read. writeKeyValuePair writes the same shape back out.
        output.checkValidity()
        return output
    }

    /**
     * Reads one list row, and the caller must stand on its START_OBJECT. core-ui row types are
     * built inline; any other type yields a ListElement that keeps only separator, a11y, id and
     * bgColor.
     */
    fun parseListElement(input: JsonParser): ListElement {
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        val type = input.nextTextValue()
        when (type) {
            "core-ui:LETransaction" -> {
                // Transaction row: startDate is read by UiComponentParsers.parseFormattedDate, and
                // the row also holds three styled end lines and two actions, for the start image
                // and for a click.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(LETransaction::class)
                        ?: LETransaction()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "startDate" -> output.startDate = UiComponentParsers.parseFormattedDate(this, input)
                        "searchData" -> {
                            input.nextToken()
                            output.searchData = input.text
                        }
                        "bgColor" -> {
                            input.nextToken()
                            output.bgColor = input.text
                        }
                        "id" -> {
                            input.nextToken()
                            output.id = input.text
                        }
                        "a11y" -> {
                            input.nextToken()
                            output.a11y = input.text
                        }
                        "startImageAction" -> output.startImageAction = ActionDeserializers.readAction(this, input)
                        "clickAction" -> output.clickAction = ActionDeserializers.readAction(this, input)
                        "endLine1" -> output.endLine1 = parseStyledString(input, false)
                        "endLine2" -> output.endLine2 = parseStyledString(input, false)
                        "endLine3" -> output.endLine3 = parseStyledString(input, false)
                        "separator" -> {
                            input.nextToken()
                            output.separator = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                return output
            }

            "core-ui:LEHeader" -> {
                // Header row with styled start and end text, next to the shared row fields.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(LEHeader::class)
                        ?: LEHeader()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "startText" -> output.startText = parseStyledString(input, false)
                        "endText" -> output.endText = parseStyledString(input, false)
                        "bgColor" -> {
                            input.nextToken()
                            output.bgColor = input.text
                        }
                        "id" -> {
                            input.nextToken()
                            output.id = input.text
                        }
                        "a11y" -> {
                            input.nextToken()
                            output.a11y = input.text
                        }
                        "separator" -> {
                            input.nextToken()
                            output.separator = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                return output
            }

            "core-ui:LEAdaptiveElement" -> {
                // Row that embeds a whole adaptive element, read recursively with nameNext false
                // from its field name.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(LEAdaptiveElement::class)
                        ?: LEAdaptiveElement()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "element" -> output.element = parseAdaptiveElement(input, false)
                        "searchData" -> {
                            input.nextToken()
                            output.searchData = input.text
                        }
                        "bgColor" -> {
                            input.nextToken()
                            output.bgColor = input.text
                        }
                        "id" -> {
                            input.nextToken()
                            output.id = input.text
                        }
                        "a11y" -> {
                            input.nextToken()
                            output.a11y = input.text
                        }
                        "separator" -> {
                            input.nextToken()
                            output.separator = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                // Checked once the embedded element and every other field are read.
                output.checkValidity()
                return output
            }

            "core-ui:LESelectable" -> {
                // Selectable row: startImage and endImage become leadingIcon and trailingIcon,
                // selectedImage becomes selectedIcon, and selectAction becomes action.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(LESelectable::class)
                        ?: LESelectable()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "selectedHint" -> output.selectedHint = parseStyledString(input, false)
                        "startImage" -> output.leadingIcon =
                            ActionDeserializers.parseImageInfo(this, input)

                        "listLabel" -> output.listLabel = parseStyledString(input, false)
                        "additionalData" -> {
                            // additionalData gets a new list, filled with pairs in array order as
                            // in ActionSetValues.
                            output.additionalData = ArrayList()
                            input.nextToken()
                            while (input.nextToken() != JsonToken.END_ARRAY) {
                                (output.additionalData as MutableList<KeyValuePair>).add(parseKeyValuePair(input, true))
                            }
                        }

                        "bgColor" -> {
                            input.nextToken()
                            output.bgColor = input.text
                        }
                        "id" -> {
                            input.nextToken()
                            output.id = input.text
                        }
                        "a11y" -> {
                            input.nextToken()
                            output.a11y = input.text
                        }
                        "showSelectionDot" -> {
                            input.nextToken()
                            // showSelectionDot must be a JSON boolean token.
                            output.showSelectionDot = input.booleanValue
                        }
                        "selectedImage" -> output.selectedIcon =
                            ActionDeserializers.parseImageInfo(this, input)

                        "selectedLabel" -> output.selectedLabel = parseStyledString(input, false)
                        "selectAction" -> output.action = ActionDeserializers.readAction(this, input)
                        "endImage" -> output.trailingIcon =
                            ActionDeserializers.parseImageInfo(this, input)

                        "separator" -> {
                            input.nextToken()
                            output.separator = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                // Checked only after every field, additionalData included, has been read.
                output.checkValidity()
                return output
            }

            "core-ui:LEOrder" -> {
                // Order row: four styled start lines and up to three actions, for the start image,
                // the end image and a click.
                val output = (resolver as? CoreUiApplication)?.createDataObject(LEOrder::class)
                    ?: LEOrder()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "startLine1" -> output.startLine1 = parseStyledString(input, false)
                        "startLine2" -> output.startLine2 = parseStyledString(input, false)
                        "startLine3" -> output.startLine3 = parseStyledString(input, false)
                        "startLine4" -> output.startLine4 = parseStyledString(input, false)
                        "searchData" -> {
                            input.nextToken()
                            output.searchData = input.text
                        }
                        "bgColor" -> {
                            input.nextToken()
                            output.bgColor = input.text
                        }
                        "id" -> {
                            input.nextToken()
                            output.id = input.text
                        }
                        "a11y" -> {
                            input.nextToken()
                            output.a11y = input.text
                        }
                        "startImageAction" -> output.startImageAction = ActionDeserializers.readAction(this, input)
                        "clickAction" -> output.clickAction = ActionDeserializers.readAction(this, input)
                        "endImageAction" -> output.endImageAction = ActionDeserializers.readAction(this, input)
                        "separator" -> {
                            input.nextToken()
                            output.separator = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                return output
            }

            "core-ui:LESwipeActions" -> {
                // Row with swipe actions: swipeActions goes to actions, and each element is read
                // by parseAction with nameNext true.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(LESwipeActions::class)
                        ?: LESwipeActions()
                while (input.nextToken() != JsonToken.END_OBJECT) {
                    when (input.currentName) {
                        "startIcon" -> output.startIcon = ActionDeserializers.parseImageInfo(this, input)
                        "startLine1" -> output.startLine1 = parseStyledString(input, false)
                        "statusIcon1" -> output.statusIcon1 = ActionDeserializers.parseImageInfo(this, input)
                        "statusIcon2" -> output.statusIcon2 = ActionDeserializers.parseImageInfo(this, input)
                        "swipeActions" -> {
                            // A new list replaces any earlier one, so an empty array leaves no
                            // swipe actions.
                            output.actions = ArrayList()
                            input.nextToken()
                            while (input.nextToken() != JsonToken.END_ARRAY) {
                                (output.actions as MutableList<ActionAbstract>).add(parseAction(input, true))
                            }
                        }

                        "searchData" -> {
                            input.nextToken()
                            output.searchData = input.text
                        }
                        "swipeActionsOpen" -> {
                            input.nextToken()
                            // swipeActionsOpen must be a JSON boolean token.
                            output.swipeActionsOpen = input.booleanValue
                        }
                        "bgColor" -> {
                            input.nextToken()
                            output.bgColor = input.text
                        }
                        "id" -> {
                            input.nextToken()
                            output.id = input.text
                        }
                        "a11y" -> {
                            input.nextToken()
                            output.a11y = input.text
                        }
                        "clickAction" -> output.clickAction = ActionDeserializers.readAction(this, input)
                        "endLine1" -> output.endLine1 = parseStyledString(input, false)
                        "separator" -> {
                            input.nextToken()
                            output.separator = input.text
                        }
                        else -> skipValue(input)
                    }
                }
                return output
            }
        }
        if (type == null) {
            if (input.nextFieldName() != "data#type") {
                throw SMAPClientException(1001, "Data type missing")
            }
            input.nextTextValue()
        }
        // Generic row for a type none of the branches above matched.
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(ListElement::class)
                ?: ListElement()
        while (input.nextToken() != JsonToken.END_OBJECT) {
            when (input.currentName) {
                "separator" -> {
                    input.nextToken()
                    output.separator = input.text
                }
                "a11y" -> {
                    input.nextToken()
                    output.a11y = input.text
                }
                "id" -> {
                    input.nextToken()
                    output.id = input.text
                }
                "bgColor" -> {
                    input.nextToken()
                    output.bgColor = input.text
                }
                else -> skipValue(input)
            }
        }
        // The generic row is checked like LEAdaptiveElement and LESelectable.
        output.checkValidity()
        return output
    }

    /**
     * Reads one promo message. PromoMessage needs a title and PromoMessageLarge a background; any
     * other type has its fields skipped and returns an empty PromoMessageAbstract.
     */
    fun parsePromoMessage(input: JsonParser): PromoMessageAbstract {
        if (input.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        val type = input.nextTextValue()
        val message: PromoMessageAbstract
        if (type == "core-ui:PromoMessage") {
            if (type == null) {
                if (input.nextFieldName() != "data#type") {
                    throw SMAPClientException(1001, "Data type missing")
                }
                input.nextTextValue()
            }
            // Plain promo: body and title are text, image is read by parseImageInfo, and
            // closeAction and clickAction by readAction.
            val output =
                (resolver as? CoreUiApplication)?.createDataObject(PromoMessage::class)
                    ?: PromoMessage()
            while (input.nextToken() != JsonToken.END_OBJECT) {
                when (input.currentName) {
                    "closeAction" -> output.closeAction = ActionDeserializers.readAction(this, input)
                    "body" -> {
                        input.nextToken()
                        output.body = input.text
                    }
                    "image" -> output.image = ActionDeserializers.parseImageInfo(this, input)
                    "title" -> {
                        input.nextToken()
                        output.title = input.text
                    }
                    "clickAction" -> output.clickAction = ActionDeserializers.readAction(this, input)
                    else -> skipValue(input)
                }
            }
            // A PromoMessage without a title fails with a RuntimeException naming the field.
            try {
                output.title
            } catch (e: UninitializedPropertyAccessException) {
                throw RuntimeException("Required response field title of type PromoMessage is missing")
            }
            message = output
        } else if (type == "core-ui:PromoMessageLarge") {
            if (type == null) {
                if (input.nextFieldName() != "data#type") {
                    throw SMAPClientException(1001, "Data type missing")
                }
                input.nextTextValue()
            }
            // Large variant: title and message are styled strings, and colorOverlay is a gradient
            // read by UiComponentParsers.deserializeColorGradient.
            val output =
                (resolver as? CoreUiApplication)?.createDataObject(PromoMessageLarge::class)
                    ?: PromoMessageLarge()
            while (input.nextToken() != JsonToken.END_OBJECT) {
                when (input.currentName) {
                    "background" -> output.background =
                        ActionDeserializers.parseImageInfo(this, input)

                    "title" -> output.title = parseStyledString(input, false)
                    "clickAction" -> output.clickAction = ActionDeserializers.readAction(this, input)
                    "message" -> output.message = parseStyledString(input, false)
                    "colorOverlay" -> output.colorOverlay =
                        UiComponentParsers.deserializeColorGradient(this, input)

                    else -> skipValue(input)
                }
            }
            // background is required for the large variant; title and message are not.
            try {
                output.background
            } catch (e: UninitializedPropertyAccessException) {
                throw RuntimeException("Required response field background of type PromoMessageLarge is missing")
            }
            message = output
        } else {
            // Skipping to END_OBJECT keeps the stream aligned, even though nothing from the object
            // is kept.
            while (input.nextToken() != JsonToken.END_OBJECT) {
                skipValue(input)
            }
            message = PromoMessageAbstract()
        }
        return message
    }

    /**
     * Reads a styled string whose only kept field, value, is required. nameNext false steps from
     * the field name onto START_OBJECT, and every caller in this class passes false.
     */
    fun parseStyledString(
        data: JsonParser,
        nameNext: Boolean
    ): StyledString {
        if (!nameNext) {
            data.nextToken()
        }
        if (data.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        data.nextTextValue()
        val output =
            (resolver as? CoreUiApplication)?.createDataObject(StyledString::class)
                ?: StyledString()
        while (data.nextToken() != JsonToken.END_OBJECT) {
            when (data.currentName) {
                "value" -> {
                    data.nextToken()
                    // value is taken as token text, so a number is kept in its text form.
                    output.value = data.text
                }
                else -> skipValue(data)
            }
        }
        // An object such as {"data#type":"core:StyledString"} with no value fails here with a
        // RuntimeException.
        try {
            output.value
        } catch (e: UninitializedPropertyAccessException) {
            throw RuntimeException("Required response field value of type StyledString is missing")
        }
        return output
    }

    /**
     * Reads one input constraint. Account-number, rounding, async-check, regex and plain bound
     * constraints are built inline, the typed bounds are read by UiComponentParsers, and any other
     * type yields a plain ValueConstraint. The caller must stand on START_OBJECT.
     */
    fun parseValueConstraint(data: JsonParser): ValueConstraint {
        if (data.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        val type = data.nextTextValue()
        when (type) {
            "core-ui:ValueConstraintAccountNumber" -> {
                // Account-number check: the country text plus the shared fields, where
                // enablingLogic lands in logic and message in errorMessage.
                val output = (resolver as? CoreUiApplication)?.createDataObject(
                    ValueConstraintAccountNumber::class
                )
                    ?: ValueConstraintAccountNumber()
                while (data.nextToken() != JsonToken.END_OBJECT) {
                    when (data.currentName) {
                        "enablingLogic" -> output.logic = ActionDeserializers.readLogic(this, data)
                        "onlyOnFocusChange" -> {
                            data.nextToken()
                            output.onlyOnFocusChange = data.booleanValue
                        }
                        "message" -> {
                            data.nextToken()
                            output.errorMessage = data.text
                        }
                        "country" -> {
                            data.nextToken()
                            output.country = data.text
                        }
                        else -> skipValue(data)
                    }
                }
                output.validate()
                return output
            }

            "core-ui:ValueRounding" -> {
                // Rounding: factor is parsed as a BigDecimal from its text, so 0.05 stays exactly
                // 0.05.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ValueRounding::class)
                        ?: ValueRounding()
                while (data.nextToken() != JsonToken.END_OBJECT) {
                    when (data.currentName) {
                        "factor" -> {
                            data.nextToken()
                            output.factor = BigDecimal(data.text)
                        }
                        "enablingLogic" -> output.logic = ActionDeserializers.readLogic(this, data)
                        "onlyOnFocusChange" -> {
                            data.nextToken()
                            output.onlyOnFocusChange = data.booleanValue
                        }
                        "message" -> {
                            data.nextToken()
                            output.errorMessage = data.text
                        }
                        else -> skipValue(data)
                    }
                }
                output.validate()
                return output
            }

            "core-ui:ValueAsyncCheck" -> {
                // Async check: a debounceWaitTime int, a tag text and a validDuringCheck boolean,
                // plus the shared fields.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ValueAsyncCheck::class)
                        ?: ValueAsyncCheck()
                while (data.nextToken() != JsonToken.END_OBJECT) {
                    when (data.currentName) {
                        "enablingLogic" -> output.logic = ActionDeserializers.readLogic(this, data)
                        "debounceWaitTime" -> {
                            data.nextToken()
                            // debounceWaitTime is read as an int: "debounceWaitTime":300 gives
                            // 300.
                            output.debounceWaitTime = data.intValue
                        }
                        "tag" -> {
                            data.nextToken()
                            output.tag = data.text
                        }
                        "onlyOnFocusChange" -> {
                            data.nextToken()
                            output.onlyOnFocusChange = data.booleanValue
                        }
                        "message" -> {
                            data.nextToken()
                            output.errorMessage = data.text
                        }
                        "validDuringCheck" -> {
                            data.nextToken()
                            output.validDuringCheck = data.booleanValue
                        }
                        else -> skipValue(data)
                    }
                }
                output.validate()
                return output
            }

            "core-ui:ValueBoundNumber" -> return UiComponentParsers.readValueBoundNumber(this, type, data)
            "core-ui:ValueBoundDate" -> return UiComponentParsers.readValueBoundDate(this, type, data)
            "core-ui:ValueBoundKey" -> return UiComponentParsers.readValueBoundKey(this, type, data)
            "core-ui:ValueBoundKeyRange" -> return UiComponentParsers.readValueBoundKeyRange(this, type, data)
            "core-ui:ValueBound" -> {
                when (type) {
                    "core-ui:ValueBoundNumber" -> return UiComponentParsers.readValueBoundNumber(this, type, data)
                    "core-ui:ValueBoundDate" -> return UiComponentParsers.readValueBoundDate(this, type, data)
                    "core-ui:ValueBoundKey" -> return UiComponentParsers.readValueBoundKey(this, type, data)
                    "core-ui:ValueBoundKeyRange" -> return UiComponentParsers.readValueBoundKeyRange(this, type, data)
                }
                // Plain bound: boundTypeMin and inclusive flags plus the shared fields.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ValueBound::class)
                        ?: ValueBound()
                while (data.nextToken() != JsonToken.END_OBJECT) {
                    when (data.currentName) {
                        "boundTypeMin" -> {
                            data.nextToken()
                            output.boundTypeMin = data.booleanValue
                        }
                        "inclusive" -> {
                            data.nextToken()
                            output.inclusive = data.booleanValue
                        }
                        "enablingLogic" -> output.logic = ActionDeserializers.readLogic(this, data)
                        "onlyOnFocusChange" -> {
                            data.nextToken()
                            output.onlyOnFocusChange = data.booleanValue
                        }
                        "message" -> {
                            data.nextToken()
                            output.errorMessage = data.text
                        }
                        else -> skipValue(data)
                    }
                }
                output.validate()
                return output
            }

            "core-ui:ValueRegex" -> {
                // Regex constraint: pattern is stored as the text given, with no compile step in
                // this method.
                val output =
                    (resolver as? CoreUiApplication)?.createDataObject(ValueRegex::class)
                        ?: ValueRegex()
                while (data.nextToken() != JsonToken.END_OBJECT) {
                    when (data.currentName) {
                        "pattern" -> {
                            data.nextToken()
                            output.pattern = data.text
                        }
                        "enablingLogic" -> output.logic = ActionDeserializers.readLogic(this, data)
                        "onlyOnFocusChange" -> {
                            data.nextToken()
                            output.onlyOnFocusChange = data.booleanValue
                        }
                        "message" -> {
                            data.nextToken()
                            output.errorMessage = data.text
                        }
                        else -> skipValue(data)
                    }
                }
                output.validate()
                return output
            }
        }
        // Fallback that keeps only the three shared fields.
        // {"data#type":"core-ui:ValueFuture","message":"Bad","x":1} gives errorMessage Bad, and x
        // is skipped.
        val target = (resolver as? CoreUiApplication)?.createDataObject(
            ValueConstraint::class
        )
            ?: ValueConstraint()
        while (data.nextToken() != JsonToken.END_OBJECT) {
            when (data.currentName) {
                "message" -> {
                    data.nextToken()
                    target.errorMessage = data.text
                }
                "onlyOnFocusChange" -> {
                    data.nextToken()
                    target.onlyOnFocusChange = data.booleanValue
                }
                "enablingLogic" -> target.logic = ActionDeserializers.readLogic(this, data)
                else -> skipValue(data)
            }
        }
        // The generic constraint is validated like the typed ones.
        target.validate()
        return target
    }

    /**
     * Writes a pair in the shape parseKeyValuePair reads: data#type first, then key, then value
     * when present.
     */
    fun writeKeyValuePair(
        data: KeyValuePair,
        writer: JsonGenerator
    ) {
        writer.writeStartObject()
        // The type name is core: followed by the pair's schemaTypeName. Writing it first keeps the
        // order that every reader in this class checks for.
        writer.writeStringField("data#type", "core:${data.schemaTypeName}")
        writer.writeStringField("key", data.key)
        // A null value leaves the field out. A pair with key k and no value writes only data#type
        // and key, and parseKeyValuePair then leaves value unset when it reads it back.
        if (data.value != null) {
            val value = data.value!!
            writer.writeStringField("value", value)
        }
        writer.writeEndObject()
    }

    // Skips the next value, including a whole nested array or object.
    fun skipValue(reader: JsonParser) {
        // Called right after a FIELD_NAME: nextToken moves onto the value, and for a scalar that
        // single step is the whole skip.
        val token = reader.nextToken()
        // For a container, skipChildren jumps to the matching END_ARRAY or END_OBJECT, so in
        // {"a":[1,{"b":2}]} the value of a is passed over in one call and the next nextToken
        // returns the following field.
        if ((token == JsonToken.START_ARRAY || token == JsonToken.START_OBJECT)) {
            reader.skipChildren()
        }
    }

    /**
     * Returns the cache map itself, not a copy, so changes made through the returned map stay in
     * this parser.
     */
    override fun getValues(): LinkedHashMap<String, String?> {
        return cache
    }

    /**
     * Fetching a protected screen manager is left to
     * ActionDeserializers.fetchProtectedScreenManager, which gets this parser as context along
     * with the path and params.
     */
    override fun getScreenManagerProtected(
        path: String,
        params: List<*>?
    ): AEScreenManager {
        return ActionDeserializers.fetchProtectedScreenManager(this, path, params)
    }

    /**
     * Chart data comes from UiComponentParsers.getChartData. path may be null here, unlike the
     * screen-manager paths.
     */
    override fun getChartData(
        path: String?,
        params: List<*>?
    ): ChartData {
        return UiComponentParsers.getChartData(this, path, params)
    }

    /**
     * The plain silent action goes to postSilentActionSigned, with this parser as context.
     */
    override fun silentAction(
        path: String,
        data: List<*>?
    ) {
        ActionDeserializers.postSilentActionSigned(this, path, data)
    }

    /**
     * Public screen managers are fetched by fetchPublicScreenManager.
     */
    override fun getScreenManagerPublic(
        path: String,
        params: List<*>?
    ): AEScreenManager {
        return ActionDeserializers.fetchPublicScreenManager(this, path, params)
    }

    /**
     * from and limit pass through unchanged to ActionDeserializers.getListElements for paging,
     * with listKey naming the list.
     */
    override fun getListElements(
        listKey: String,
        from: Int,
        limit: Int,
        params: List<*>?
    ): LEPagination {
        return ActionDeserializers.getListElements(this, listKey, from, limit, params)
    }

    /**
     * POI data is fetched through UiComponentParsers.getPOIs with only the params list.
     */
    override fun getPOIs(
        params: List<*>?
    ): POIData {
        return UiComponentParsers.getPOIs(this, params)
    }

    /**
     * The public silent action goes to postSilentActionPublic.
     */
    override fun silentActionPublic(
        path: String,
        data: List<*>?
    ) {
        ActionDeserializers.postSilentActionPublic(this, path, data)
    }

    /**
     * Returns whatever string UiComponentParsers.establishBackendSession yields for this parser.
     */
    override fun establishBackendSession(): String {
        return UiComponentParsers.establishBackendSession(this)
    }

    /**
     * listName is passed before data, the reverse of this method's own parameter order.
     */
    override fun getElementValidity(
        key: String?,
        data: List<*>?,
        listName: String?
    ): ElementValidityData {
        return UiComponentParsers.fetchElementValidity(this, key, listName, data)
    }

    /**
     * POI details are fetched through UiComponentParsers.fetchPOIDetails with the single data
     * string.
     */
    override fun getPOIDetails(
        data: String?
    ): POIDetails {
        return UiComponentParsers.fetchPOIDetails(this, data)
    }

    /**
     * Protected actions are fetched by fetchProtectedAction.
     */
    override fun getActionProtected(
        path: String,
        data: List<*>?
    ): ActionAbstract {
        return ActionDeserializers.fetchProtectedAction(this, path, data)
    }

    /**
     * The protected async-group variant goes to getAsyncGroupDataProtected, keyed by tag.
     */
    override fun getAsyncGroupDataProtected(
        tag: String,
        data: KeyValueList?
    ): AsyncGroupData {
        return ActionDeserializers.getAsyncGroupDataProtected(this, tag, data)
    }

    /**
     * Reads through getValues, so a missing key and a key stored with null both give null.
     */
    override fun getValue(
        key: String
    ): String? {
        return getValues()[key] as String?
    }

    /**
     * Actions keyed by tag are fetched by fetchSessionAction.
     */
    override fun getAction(
        tag: String,
        data: List<*>?
    ): ActionAbstract {
        return ActionDeserializers.fetchSessionAction(this, tag, data)
    }

    /**
     * Public actions are fetched by fetchPublicAction.
     */
    override fun getActionPublic(
        key: String,
        params: List<*>?
    ): ActionAbstract {
        return ActionDeserializers.fetchPublicAction(this, key, params)
    }

    /**
     * The public async-group variant goes to getAsyncGroupDataPublic, keyed by category.
     */
    override fun getAsyncGroupDataPublic(
        category: String,
        data: KeyValueList?
    ): AsyncGroupData {
        return ActionDeserializers.getAsyncGroupDataPublic(this, category, data)
    }

    /**
     * The plain async-group variant goes to getAsyncGroupData, keyed by path.
     */
    override fun getAsyncGroupData(
        path: String,
        data: KeyValueList?
    ): AsyncGroupData {
        return ActionDeserializers.getAsyncGroupData(this, path, data)
    }

    /**
     * The tag, which may be null, is passed to UiComponentParsers.registerPushHandle unchanged.
     */
    override fun registerPushHandle(tag: String?) {
        UiComponentParsers.registerPushHandle(this, tag)
    }

    /**
     * listKey and key, both nullable, go to UiComponentParsers.fetchWalletPushTokenization
     * unchanged.
     */
    override fun requestWalletPushTokenization(
        listKey: String?,
        key: List<*>?
    ): WalletPushTokenizationDataAbstract {
        return UiComponentParsers.fetchWalletPushTokenization(this, listKey, key)
    }

    /**
     * Prelogin data comes from UiComponentParsers.getPreloginData with only this parser.
     */
    override fun getPreloginData(): PreloginData {
        return UiComponentParsers.getPreloginData(this)
    }

    /**
     * id and limit are handed to ActionDeserializers.getScreenManagerSigned unchanged.
     */
    override fun getScreenManagerSigned(
        id: String,
        limit: List<*>?
    ): AEScreenManager {
        return ActionDeserializers.getScreenManagerSigned(this, id, limit)
    }

    /**
     * Stores through KoinScopes.storeValue with this parser as context, not by writing cache here,
     * so whether the value shows up in getValues depends on that call.
     */
    override fun putValue(
        key: String,
        value: String
    ) {
        KoinScopes.storeValue(this, key, value)
    }

    /**
     * Signed actions are fetched by fetchSignedAction, keyed by name.
     */
    override fun getActionSigned(
        name: String,
        list: List<*>?
    ): ActionAbstract {
        return ActionDeserializers.fetchSignedAction(this, name, list)
    }

    /**
     * The protected silent action goes to postSilentActionProtected.
     */
    override fun silentActionProtected(
        id: String,
        p: List<*>?
    ) {
        ActionDeserializers.postSilentActionProtected(this, id, p)
    }

    /**
     * The plain screen-manager fetch goes to fetchScreenManager, keyed by key.
     */
    override fun getScreenManager(
        key: String,
        params: List<*>?
    ): AEScreenManager {
        return ActionDeserializers.fetchScreenManager(this, key, params)
    }
}
