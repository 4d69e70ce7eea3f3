package hr.telleza.services.ae.core.android

import app.parsing.ModelParser
import common.util.CodecUtils
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import parsing.ParseContext
import hr.telleza.android.kommons.remoting.protocol.IClient
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.android.model.AEScreenAbstract
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAEReplace
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.LeadingConstraintType
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.ui.android.UiComponentParsers
import hr.telleza.services.ae.core.ui.android.model.AEScreenBase

// Reads interactive values, pagination data, screen managers, leading constraints and the AE replace action from JSON.
object ActionDeserializers {
    /**
     * Types listed below are delegated whole to UiComponentParsers. Any other type is read here as
     * a plain AEInteractiveValue with visibility, required and enabling logic, key, a11y and
     * value.
     */
    fun readInteractiveValue(
        context: ParseContext,
        dataType: String,
        parser: JsonParser
    ): AEInteractiveValue {
        // Throws ClassCastException if the context is not a ModelParser.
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

        // Reads fields until the current object's closing brace, so the parser must already be
        // inside the object. Unknown fields are skipped whole so the next field name lines up.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "visibilityLogic" -> ret.visibilityLogic = readLogic(context, parser)
                "required" -> ret.required = readLogic(context, parser)
                "enablingLogic" -> ret.enablingLogic = readLogic(context, parser)
                "key" -> {
                    // Moves from the field name to its value token. Text is read from the value,
                    // not from the name.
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
        // Runs only after every field has been read, so it sees the fully populated value.
        ret.validate()

        return ret
    }

    /**
     * Reads a pagination object whose first field must be "data#type". It fills the result action,
     * list elements, the more-pages flag and paging key-value pairs.
     */
    fun readPagination(context: ParseContext, parser: JsonParser): LEPagination {
        val mp = context as ModelParser

        // Steps onto the object's opening brace. The type field must come first and its value is
        // consumed, so the loop below starts at the remaining fields.
        parser.nextToken()
        if ("data#type" != parser.nextFieldName()) {
            throw IClient.SMAPClientException(1001, "Data type missing")
        }
        parser.nextTextValue()

        // If the resolver is null, the cast yields null and the default constructor is used. A
        // non-null resolver of another type throws ClassCastException here.
        val ret: LEPagination = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
            LEPagination::class
        ) ?: LEPagination()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "resultAction" -> ret.action = readAction(context, parser)
                "elements" -> {
                    // A new list replaces any earlier one, so a repeated "elements" field keeps
                    // only its last array.
                    ret.elements = ArrayList()
                    // Steps onto the array's opening bracket. The inner loop then reads one
                    // element per token until the closing bracket, and an empty array leaves the
                    // list empty.
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (ret.elements as MutableList<ListElement>).add(mp.parseListElement(parser))
                    }
                }
                "hasNext" -> {
                    parser.nextToken()
                    // Jackson's booleanValue throws if the value is not true or false.
                    ret.hasMore = parser.booleanValue
                }
                "pagingData" -> {
                    // As with "elements", a repeated "pagingData" field keeps only its last array.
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

    /**
     * Reads a screen manager whose first field must be "data#type". Its screens are dispatched on
     * each screen's own type, and unknown types are read as plain AEScreenAbstract.
     */
    fun readScreenManager(context: ParseContext, parser: JsonParser): AEScreenManager {
        val mp = context as ModelParser

        parser.nextToken()
        if ("data#type" != parser.nextFieldName()) {
            throw IClient.SMAPClientException(1001, "Data type missing")
        }
        parser.nextTextValue()

        val ret: AEScreenManager = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
            AEScreenManager::class
        ) ?: AEScreenManager()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "backStackClear" -> ret.backNavigation = parseBackStackNavigate(context, parser)
                "data" -> {
                    // A repeated "data" field keeps only its last array. Each pair is read by
                    // parseKeyValuePair with the same flag as pagingData.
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
                    // A repeated "screens" field replaces earlier screens. Screens keep their
                    // order in the array.
                    ret.screens = ArrayList()
                    parser.nextToken()
                    // The outer loop's nextToken consumes the screen's opening brace, so
                    // "data#type" must be the first field of every screen object. Otherwise the
                    // screen is rejected with error 1001.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        //start parsing a screen
                        // Consumes next field name and value, checks the integrity of the stream
                        if ("data#type" != parser.nextFieldName()) {
                            throw IClient.SMAPClientException(1001, "Data type missing")
                        }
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
                                            // Reads a base screen field by field until its closing
                                            // brace. Each branch must consume its whole value, or
                                            // the stream stays misaligned for the next screen.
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
                                            // Runs after the closing brace of the screen has been
                                            // reached.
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
                                        // nextTextValue returns null when the type value is not a
                                        // string. In that case the following field must be another
                                        // "data#type", whose value is consumed before the fields
                                        // are read as a plain AEScreenAbstract.
                                        if ("data#type" != parser.nextFieldName()) {
                                            throw IClient.SMAPClientException(1001, "Data type missing")
                                        }
                                        parser.nextTextValue()
                                    }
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

    /**
     * Returns a default LeadingConstraintType for any input.
     */
    fun readLeadingConstraint(
        context: ParseContext,
        dataType: String,
        parser: JsonParser
    ): LeadingConstraintType {
        // The constraint's content is skipped; a default instance is returned
        val mp = context as ModelParser

        // Consumes the whole value, nested content included, so the caller's stream stays aligned.
        mp.skipValue(parser)
        return LeadingConstraintType()
    }

    /**
     * Reads an AE replace action with accent, key, icon, title and its adaptive elements until the
     * object's closing brace.
     */
    fun readActionReplace(
        context: ParseContext,
        dataType: String,
        parser: JsonParser
    ): ActionAEReplace {
        val mp = context as ModelParser
        CodecUtils.checkParsers(mp, parser, "reader", parser, "reader")

        val ret: ActionAEReplace = (mp.resolver as hr.telleza.android.core.ui.CoreUiApplication?)?.createDataObject(
            ActionAEReplace::class
        ) ?: ActionAEReplace()

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    ret.accent = parser.text
                }
                "key" -> {
                    parser.nextToken()
                    ret.key = parser.text
                }
                "icon" -> ret.icon = parseImageInfo(mp, parser)
                "title" -> {
                    parser.nextToken()
                    ret.title = parser.text
                }
                "adaptiveElements" -> {
                    // A repeated "adaptiveElements" field keeps only its last array. Elements are
                    // parsed with true as the second argument, unlike screen content, which passes
                    // false.
                    ret.elements = ArrayList()
                    parser.nextToken()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (ret.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }

        // Runs after the closing brace, once every field has been read.
        ret.validate()

        return ret
    }
}
