package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import common.util.CodecUtils
import ee.ParseContext
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient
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
import hr.telleza.services.ae.core.android.model.KeyValuePair
import app.parsing.ModelParser
import java.io.IOException
import java.text.ParseException

abstract class ActionDeserializers {

    companion object {


        @JvmStatic
        @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
        fun parseActionWithSideActions(context: ParseContext, typeName: String, reader: JsonParser): ActionWithSideActions {
            // Only a ModelParser works as the context; any other ParseContext fails here with a
            // ClassCastException.
            val parser = context as ModelParser
            CodecUtils.checkParsers(parser, reader, "reader", reader, "reader")
            // Prefer an instance supplied by the resolver, otherwise create a fresh one.
            val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(ActionWithSideActions::class) as ActionWithSideActions? } ?: ActionWithSideActions()
            // The reader must sit on this object's START_OBJECT. Each field handler has to leave
            // the reader on the last token of its value, so the next call lands on the following
            // field name or on END_OBJECT.
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                // A null current name maps to the empty key and, like any unknown key, falls
                // through to skipValue.
                when (reader.getCurrentName() ?: "") {
                    "accent" -> {
                        // Step from the field name onto the value before reading its text.
                        reader.nextToken()
                        // The JSON key "accent" fills label and "title" fills target. Keep these
                        // pairings in step with the JSON if either side is renamed.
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
                        val value = readAction(parser, reader)
                        response.mainAction = value
                    }
                    "sideActions" -> {
                        // A repeated key replaces the list, so only the last array is kept. An
                        // empty array gives an empty list rather than leaving the field unset.
                        response.sideActions = CodecUtils.newEmptyList("<set-?>")
                        // Move onto START_ARRAY. Each loop turn then starts on one element, and
                        // parseAction must end on that element's last token.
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
            // This runs after every field is read, so required-field checks see the whole object.
            // Keys absent from the JSON keep the created instance's defaults.
            response.validate()
            return response
        }


        @JvmStatic
        @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
        fun parseAsyncGroupData(context: ParseContext, reader: JsonParser): AsyncGroupData {
            val parser = context as ModelParser
            // Unlike the decorator parsers, this one expects the reader one token before the
            // object's START_OBJECT. This call steps onto it, and nextFieldName then reads the
            // first key.
            reader.nextToken()
            // The type field must be the very first key of the object. If it comes later, or is
            // absent, parsing stops with code 1001 even when the rest of the object is well
            // formed.
            if (reader.nextFieldName() != "data#type") {
                throw IClient.SMAPClientException(1001, "Data type missing")
            } else {
                // The type value is consumed and dropped, so the result is always an
                // AsyncGroupData whatever type the JSON names.
                reader.nextTextValue()
                // This uses the same resolver-or-default creation as the other parsers. A null
                // resolver or a null result both fall back to the plain constructor, while a
                // resolver that is not a CoreUiApplication fails the cast.
                val response = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AsyncGroupData::class) as AsyncGroupData? } ?: AsyncGroupData()
                while (reader.nextToken() != JsonToken.END_OBJECT) {
                    when (reader.getCurrentName() ?: "") {
                        "startupAction" -> {
                            response.action = parser.parseAction(reader, false)

                        }
                        "data" -> {
                            response.pairs = mutableListOf()
                            reader.nextToken()
                            // Each turn starts on one pair's first token and must end on its last;
                            // END_ARRAY ends the list.
                            while (reader.nextToken() != JsonToken.END_ARRAY) {
                                (response.pairs as MutableList<KeyValuePair>).add(parser.parseKeyValuePair(reader, true))
                            }
                        }
                        "elements" -> {
                            response.elements = mutableListOf()
                            reader.nextToken()
                            // Each turn starts on one element's first token and must end on its
                            // last; END_ARRAY ends the list.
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
                        response.align = CodecUtils.readIntValue(reader)
                    }
                    "background" -> {
                        response.background = parseImageInfo(parser, reader)
                    }
                    "enablingLogic" -> {
                        response.enablingLogic = readLogic(parser, reader)
                    }
                    "margin" -> {
                        response.margin = parseFrame(parser, reader)
                    }
                    "padding" -> {
                        response.padding = parseFrame(parser, reader)
                    }
                    "visibilityLogic" -> {
                        response.visibilityLogic = readLogic(parser, reader)
                    }
                    "weight" -> {
                        reader.nextToken()
                        // The value is parsed from the token text, so 2 and "2" both give 2.0f.
                        // JSON null yields the text "null" and, like any non-numeric text, throws
                        // NumberFormatException.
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
        @Throws(IClient.SMAPClientException::class, IOException::class)
        fun parseBackStackNavigate(context: ParseContext, reader: JsonParser): BackStackNavigate {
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
                            // getBooleanValue accepts only true and false tokens. A string "true"
                            // or a number fails with a Jackson parse exception.
                            response.inclusive = reader.getBooleanValue()
                        }
                        "tags" -> {
                            // The JSON key "tags" fills screens. A repeated key replaces the list,
                            // so only the last array is kept.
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
                        response.enablingLogic = readLogic(parser, reader)
                    }
                    "margin" -> {
                        response.margin = parseFrame(parser, reader)
                    }
                    "padding" -> {
                        response.padding = parseFrame(parser, reader)
                    }
                    "visibilityLogic" -> {
                        response.visibilityLogic = readLogic(parser, reader)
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
                        // Entries are appended in JSON order. A repeated "constraints" key
                        // discards the earlier list.
                        response.constraints = CodecUtils.newEmptyList("<set-?>")
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            val constraints = response.constraints as MutableList<Constraint>
                            // Each array entry is an object that starts with its data type.
                            val dataType = reader.nextFieldName()
                            if (dataType != "data#type") {
                                throw IClient.SMAPClientException(1001, "Data type missing")
                            }
                            else {
                                // The named type is consumed and ignored; every entry becomes a
                                // plain Constraint.
                                reader.nextTextValue()
                                val item = parser.resolver?.let { (it as CoreUiApplication).createDataObject(Constraint::class) as Constraint? } ?: Constraint()
                                // This loop stops on the entry's END_OBJECT, so the outer
                                // nextToken lands on the next entry's START_OBJECT or on
                                // END_ARRAY.
                                while (reader.nextToken() != JsonToken.END_OBJECT) {
                                    when (reader.getCurrentName() ?: "") {
                                        "constraintType" -> {
                                            val type = parseConstraintType(parser, reader)
                                            item.constraintType = type
                                        }
                                        "targetConstraintType" -> {
                                            item.secondaryType = parseConstraintType(parser, reader)
                                        }
                                        "targetId" -> {
                                            reader.nextToken()
                                            // "targetId" fills label, just as
                                            // "targetConstraintType" fills secondaryType above.
                                            item.label = reader.getText()
                                        }
                                        "value" -> {
                                            reader.nextToken()
                                            // The text is converted, so 8, 8.0 and "8" all give
                                            // 8.0. Non-numeric text or JSON null throws
                                            // NumberFormatException.
                                            item.value = reader.getText().toDouble()
                                        }
                                        else -> {
                                            parser.skipValue(reader)
                                        }
                                    }
                                }
                                // The check runs after the inner loop, so constraintType may
                                // appear anywhere in the entry. A missing one aborts the whole
                                // decorator with a RuntimeException, which is not among the
                                // declared exceptions.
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
            val parser = context as ModelParser
            // The whole value is skipped, so any fields sent with this type are ignored. A fresh
            // BottomConstraintType is returned without consulting the resolver.
            parser.skipValue(reader)
            return BottomConstraintType()
        }


        @JvmStatic
        @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
        fun parseAEDecoratorLongClickAction(context: ParseContext, typeName: String, reader: JsonParser): AEDecoratorLongClickAction {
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
                        response.enablingLogic = readLogic(parser, reader)
                    }
                    "margin" -> {
                        response.margin = parseFrame(parser, reader)
                    }
                    "padding" -> {
                        response.padding = parseFrame(parser, reader)
                    }
                    "visibilityLogic" -> {
                        response.visibilityLogic = readLogic(parser, reader)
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
            val parser = context as ModelParser
            // The value is skipped whole and a fresh CenterXConstraintType is returned; nothing in
            // the JSON affects it.
            parser.skipValue(reader)
            return CenterXConstraintType()
        }


        @JvmStatic
        @Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)
        fun parseAEDecoratorSystemActions(context: ParseContext, typeName: String, reader: JsonParser): AEDecoratorSystemActions {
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
                        response.enablingLogic = readLogic(parser, reader)
                    }
                    "margin" -> {
                        response.margin = parseFrame(parser, reader)
                    }
                    "padding" -> {
                        response.padding = parseFrame(parser, reader)
                    }
                    "visibilityLogic" -> {
                        response.visibilityLogic = readLogic(parser, reader)
                    }
                    "weight" -> {
                        reader.nextToken()
                        response.weight = reader.getText().toFloat()
                    }
                    "actions" -> {
                        // A repeated "actions" key discards the earlier list. An empty array
                        // leaves an empty, non-null list.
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
            val parser = context as ModelParser
            // The value is skipped whole and a fresh CenterYConstraintType is returned; nothing in
            // the JSON affects it.
            parser.skipValue(reader)
            return CenterYConstraintType()
        }


    }
}
