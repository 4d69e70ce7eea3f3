package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import ee.ParseContext
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import app.parsing.ModelParser
import hr.telleza.services.ae.core.android.model.ActionAbstract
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
import java.io.IOException
import java.text.ParseException

/**
 * Static JSON readers for action and logic models. Each one takes a ParseContext that must be a
 * ModelParser. The object readers loop to END_OBJECT and leave the parser on the closing brace.
 */
abstract class ActionDeserializers {

    companion object {
        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class)
        fun readLogic(context: ParseContext, parser: JsonParser): LogicAbstract = (context as ModelParser).run {
            // Expects the parser just before the object's opening brace, for example on the key
            // that holds it. Returns with the parser on that object's closing brace.
            fun readLogicVariant(parser: JsonParser): LogicAbstract = run {
                parser.nextToken()

                // The type tag must be the object's first key. An empty object, or any other first
                // key, makes nextFieldName give null or a different name, and parsing fails with
                // code 1001.
                if (parser.nextFieldName().equals("data#type").not())
                    throw SMAPClientException(1001, "Data type missing")

                // A tag that is not a JSON string makes this null, which falls through to the else
                // branch just like an unknown tag.
                when(parser.nextTextValue()) {
                    // Model instances come from the instance provider when one is set, else they are created here
                    "core:LogicAnd" -> ((if (dataImpl != null) {
                        (dataImpl as CoreUiApplication)[LogicAnd::class] as LogicAnd?
                    } else null) ?: LogicAnd()).also { dst: LogicAnd ->
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            // Each branch must consume its whole value. Otherwise the next
                            // nextToken would land inside that value and currentName would no
                            // longer be a key of this object.
                            when (parser.currentName) {
                                "op1" -> {
                                    // The nested reader stops on the nested object's END_OBJECT,
                                    // so the outer loop's next nextToken lands on the following
                                    // key. Recursion depth equals the nesting depth of the logic
                                    // tree.
                                    dst.op1 = readLogicVariant(parser)
                                }

                                "op2" -> {
                                    dst.op2 = readLogicVariant(parser)
                                }

                                else -> skipValue(parser)
                            }
                        }
                        // Required fields are checked only after the closing brace. Keys may
                        // therefore come in any order, and a missing one is reported only once the
                        // whole object has been consumed. The property is declared non-null, hence
                        // the suppressed warning, yet the check still catches one the JSON never
                        // set.
                        @Suppress("SENSELESS_COMPARISON") if (dst.op1 == null)
                            throw RuntimeException("Required response field op1 of type " +
                                    "LogicAnd is missing")

                        @Suppress("SENSELESS_COMPARISON") if (dst.op2 == null)
                            throw RuntimeException("Required response field op2 of type " +
                                    "LogicAnd is missing")
                    }

                    "core:LogicOr" -> ((if (dataImpl != null) {
                        (dataImpl as CoreUiApplication)[LogicOr::class] as LogicOr?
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
                        @Suppress("SENSELESS_COMPARISON") if (dst.op1 == null)
                            throw RuntimeException("Required response field op1 of type " +
                                    "LogicOr is missing")

                        @Suppress("SENSELESS_COMPARISON") if (dst.op2 == null)
                            throw RuntimeException("Required response field op2 of type " +
                                    "LogicOr is missing")
                    }

                    "core:LogicNot" -> ((if (dataImpl != null) {
                        (dataImpl as CoreUiApplication)[LogicNot::class] as LogicNot?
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

                    "core:LogicValue" -> ((if (dataImpl != null) {
                        (dataImpl as CoreUiApplication)[LogicValue::class] as LogicValue?
                    } else null) ?: LogicValue()).also { dst: LogicValue ->
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            when (parser.currentName) {
                                "lookupKey" -> {
                                    parser.nextToken()
                                    dst.lookupKey = parser.text
                                }

                                "initValue" -> {
                                    parser.nextToken()
                                    // booleanValue fails with a Jackson parse error when the value
                                    // is not true or false.
                                    dst.initValue = parser.booleanValue
                                }

                                "lookupValue" -> {
                                    parser.nextToken()
                                    dst.lookupValue = parser.text
                                }

                                else -> skipValue(parser)
                            }
                        }
                        // Only lookupKey is required; initValue and lookupValue may be absent.
                        @Suppress("SENSELESS_COMPARISON") if (dst.lookupKey == null) {
                            throw RuntimeException("Required response field lookupKey of type " +
                                    "LogicValue is missing")
                        }
                    }

                    "core:LogicCompare" -> ((if (dataImpl != null) {
                        (dataImpl as CoreUiApplication)[LogicCompare::class] as LogicCompare?
                    } else null) ?: run {
                        val dst = LogicCompare()

                        dst
                    }).also { dst ->
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            when (parser.currentName) {
                                "comparisonOperator" -> {
                                    parser.nextToken()
                                    // The value must be a JSON number; intValue rejects any other
                                    // token.
                                    dst.comparisonOperator = parser.intValue
                                }

                                "dataType" -> {
                                    parser.nextToken()
                                    // The nested dataType object follows the same rule: its tag
                                    // must be its first key.
                                    if (parser.nextFieldName().equals("data#type").not())
                                        throw SMAPClientException(1001, "Data type missing")

                                    // Only the date type goes through the instance provider; the
                                    // other three are always created directly. Once their tag is
                                    // read, the rest of their object is skipped.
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

                                        "core:CompareDataTypeDate" -> ((if (dataImpl != null) {
                                            (dataImpl as CoreUiApplication)[CompareDataTypeDate::class] as CompareDataTypeDate?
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
                                            // A date comparison cannot be built without a format.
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
                        // LogicCompare needs lookupKey, lookupValue, comparisonOperator and
                        // dataType; initValue may be absent.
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

                    "core:LogicFinal" -> ((if (dataImpl != null) {
                        (dataImpl as CoreUiApplication)[LogicFinal::class] as LogicFinal?
                    } else null) ?: LogicFinal()).also { dst ->
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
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

            readLogicVariant(parser)
        }

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class, ParseException::class)
        fun readAction(context: ParseContext, parser: JsonParser): ActionAbstract? =
            (context as ModelParser).parseAction(parser, false)

        @JvmStatic
        @Throws(IOException::class)
        fun readTopConstraint(context: ParseContext, name: String, parser: JsonParser): TopConstraintType {
            (context as ModelParser).skipValue(parser)

            // The JSON content is skipped unread, so every top constraint comes back as a default
            // instance; name is not used.
            return TopConstraintType()
        }

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class)
        fun readActionBroadcast(context: ParseContext, name: String, parser: JsonParser): ActionBroadcast =
            (context as ModelParser).run {
                ((if (dataImpl != null) {
                    (dataImpl as CoreUiApplication)[ActionBroadcast::class] as ActionBroadcast?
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
                            "title" -> {
                                parser.nextToken()
                                dst.title = parser.text
                            }
                            "icon" -> {
                                // Unlike the text fields, no nextToken is called first, so the
                                // parser is handed over while still on the key.
                                dst.icon = parseImageInfo(context, parser)
                            }
                            "accent" -> {
                                parser.nextToken()
                                dst.accent = parser.text
                            }
                            else -> skipValue(parser)
                        }
                    }
                    // Runs after the closing brace, so it sees every field whatever their order in
                    // the JSON. The also block still returns dst itself.
                    dst.validate()
                }
            }

        @JvmStatic
        @Throws(IOException::class)
        fun readTrailingConstraint(context: ParseContext, name: String, parser: JsonParser): TrailingConstraintType {
            (context as ModelParser).skipValue(parser)

            // As with the top constraint, the content is skipped and a default instance is
            // returned; name is not used.
            return TrailingConstraintType()
        }

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class)
        fun readActionCloseApplication(context: ParseContext, name: String, parser: JsonParser): ActionCloseApplication =
            (context as ModelParser).run {
                ((if (dataImpl != null) {
                    (dataImpl as CoreUiApplication)[ActionCloseApplication::class] as ActionCloseApplication?
                } else null) ?: run {
                    val dst = ActionCloseApplication()

                    dst
                }).also { dst ->
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        when (parser.currentName) {
                            "title" -> {
                                parser.nextToken()
                                dst.title = parser.text
                            }
                            "icon" -> {
                                dst.icon = parseImageInfo(context, parser)
                            }
                            "accent" -> {
                                parser.nextToken()
                                dst.accent = parser.text
                            }
                            else -> skipValue(parser)
                        }
                    }
                }
            }

        @JvmStatic
        @Throws(SMAPClientException::class, IOException::class)
        fun readWidthConstraint(context: ParseContext, name: String?, parser: JsonParser): WidthConstraintType {
            val modelParser = context as ModelParser
            // Without a known type name, the type field has to come first
            if (name == null) {
                parser.nextToken()
                // nextFieldName is null when the next token is not a key, so an object without any
                // key also fails here.
                if (parser.nextFieldName() != "data#type")
                    throw SMAPClientException(1001, "Data type missing")
                // The tag value is read only to move past it. Every width constraint becomes the
                // same default type whatever its tag.
                parser.nextTextValue()
            }

            // When a name is given, the caller has already consumed the tag, and only the rest of
            // the value is skipped.
            modelParser.skipValue(parser)

            return WidthConstraintType()
        }
    }
}
