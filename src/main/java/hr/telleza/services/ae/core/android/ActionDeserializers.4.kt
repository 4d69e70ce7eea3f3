package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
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
import hr.telleza.services.ae.core.android.model.KeyValuePair
import json.JsonParseContext
import parsing.ParseContext
import java.io.IOException
import java.text.ParseException

// Readers that turn JSON objects into reset, return-data, share, silent, trigger, URI, URL
// and with-logic actions. Each one takes its instance from the context's resolver when the
// resolver supplies one, and creates a new instance otherwise; unknown fields are skipped.
@Throws(SMAPClientException::class, IOException::class)
fun parseReset(context: ParseContext, name: String?, parser: JsonParser): ActionReset {
    val model = context as JsonParseContext
    // The resolver is cast to CoreUiApplication with no type check, so a resolver of any other
    // type throws ClassCastException here. A null resolver, or a null result from
    // createDataObject, falls back to the plain constructor.
    val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionReset::class) } as ActionReset?)
        ?: ActionReset()
    // On entry the parser must sit on the object's START_OBJECT. Each pass then lands on a
    // FIELD_NAME until the closing END_OBJECT, so every branch has to leave the parser on the last
    // token of its own value.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
        // JSON names do not match property names: "accent" fills label and "title" fills target.
        // Keep this mapping as it is when editing.
        when (parser.currentName) {
            "accent" -> {
                // Moves from the field name to its value. For a JSON null, Jackson's text is the
                // string "null", not a Kotlin null.
                parser.nextToken()
                item.label = parser.text
            }
            "data" -> {
                // A fresh list is assigned before reading, so a repeated "data" key replaces the
                // earlier list instead of appending to it. An empty array gives an empty list. An
                // absent key leaves values as the instance already had it.
                item.values = ArrayList<KeyValuePair>()
                // Steps onto START_ARRAY. Without this, the inner loop would treat START_ARRAY as
                // the first element.
                parser.nextToken()
                // Each pass puts the parser on an element's first token before parseKeyValuePair
                // is called. That call must leave the parser on the element's last token.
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

    // Unlike the other readers, the reset reader returns without calling validate.
    return item
}

@Throws(SMAPClientException::class, IOException::class)
fun parseReturnData(context: ParseContext, name: String?, parser: JsonParser): ActionReturnData {
    val model = context as JsonParseContext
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

    // Validation runs only after the whole object has been read, so it sees every field regardless
    // of key order. A failure here means the item is never returned.
    item.validate()
    return item
}

@Throws(SMAPClientException::class, IOException::class)
fun parseShare(context: ParseContext, name: String?, parser: JsonParser): ActionShare {
    val model = context as JsonParseContext
    val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionShare::class) } as ActionShare?)
        ?: ActionShare()
    while (parser.nextToken() != JsonToken.END_OBJECT) {
        // For share actions, "text" fills title and "title" fills target. The "data" value is
        // handed to parseFileEmb while the parser is still on the field name.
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
    val model = context as JsonParseContext
    val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionSilent::class) } as ActionSilent?)
        ?: ActionSilent()
    while (parser.nextToken() != JsonToken.END_OBJECT) {
        when (parser.currentName) {
            "accent" -> {
                parser.nextToken()
                item.label = parser.text
            }
            "encryptionInfo" -> item.encryptionInfo = parseEncryptionInfo(model, parser)
            "shouldAggregateData" -> {
                parser.nextToken()
                // Jackson's booleanValue throws unless the current token is true or false. Strings
                // such as "true" and numbers are rejected.
                item.shouldAggregateData = parser.booleanValue
            }
            "tag" -> {
                parser.nextToken()
                // Stored through setTag instead of a property assignment, so any logic in that
                // setter runs during parsing.
                item.setTag(parser.text)
            }
            "data" -> {
                item.data = ArrayList<KeyValuePair>()
                parser.nextToken()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    (item.data as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                }
            }
            "icon" -> item.image = parseImageInfo(model, parser)
            "title" -> {
                parser.nextToken()
                item.target = parser.text
            }
            "presetKeys" -> {
                // As with "data", a fresh list is assigned each time, so a repeated "presetKeys"
                // key replaces the earlier one. Each element is taken as its text, so non-string
                // elements are kept as their textual form.
                item.presetKeys = ArrayList<String>()
                parser.nextToken()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    (item.presetKeys as MutableList<String>).add(parser.text)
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
    val model = context as JsonParseContext
    val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionSilentProtected::class) } as ActionSilentProtected?)
        ?: ActionSilentProtected()
    while (parser.nextToken() != JsonToken.END_OBJECT) {
        when (parser.currentName) {
            "accent" -> {
                parser.nextToken()
                item.label = parser.text
            }
            "encryptionInfo" -> item.encryptionInfo = parseEncryptionInfo(model, parser)
            "shouldAggregateData" -> {
                parser.nextToken()
                item.shouldAggregateData = parser.booleanValue
            }
            "tag" -> {
                parser.nextToken()
                item.setTag(parser.text)
            }
            "data" -> {
                item.data = ArrayList<KeyValuePair>()
                parser.nextToken()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    (item.data as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                }
            }
            "icon" -> item.image = parseImageInfo(model, parser)
            "title" -> {
                parser.nextToken()
                item.target = parser.text
            }
            "presetKeys" -> {
                item.presetKeys = ArrayList<String>()
                parser.nextToken()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    (item.presetKeys as MutableList<String>).add(parser.text)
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
    val model = context as JsonParseContext
    val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionSilentPublic::class) } as ActionSilentPublic?)
        ?: ActionSilentPublic()
    while (parser.nextToken() != JsonToken.END_OBJECT) {
        when (parser.currentName) {
            "accent" -> {
                parser.nextToken()
                item.label = parser.text
            }
            "encryptionInfo" -> item.encryptionInfo = parseEncryptionInfo(model, parser)
            "shouldAggregateData" -> {
                parser.nextToken()
                item.shouldAggregateData = parser.booleanValue
            }
            "tag" -> {
                parser.nextToken()
                item.setTag(parser.text)
            }
            "data" -> {
                item.data = ArrayList<KeyValuePair>()
                parser.nextToken()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    (item.data as MutableList<KeyValuePair>).add(model.parseKeyValuePair(parser, true))
                }
            }
            "icon" -> item.image = parseImageInfo(model, parser)
            "title" -> {
                parser.nextToken()
                item.target = parser.text
            }
            "presetKeys" -> {
                item.presetKeys = ArrayList<String>()
                parser.nextToken()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    (item.presetKeys as MutableList<String>).add(parser.text)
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
    val model = context as JsonParseContext
    val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionTrigger::class) } as ActionTrigger?)
        ?: ActionTrigger()
    while (parser.nextToken() != JsonToken.END_OBJECT) {
        // For trigger actions, "data" is a single pair, not an array. parseKeyValuePair is called
        // with false while the parser is still on the field name. This differs from the array
        // loops, where each element's first token is already current.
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
    val model = context as JsonParseContext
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
    val model = context as JsonParseContext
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
    val model = context as JsonParseContext
    val item = (model.resolver?.let { (it as CoreUiApplication).createDataObject(ActionWithLogic::class) } as ActionWithLogic?)
        ?: ActionWithLogic()
    while (parser.nextToken() != JsonToken.END_OBJECT) {
        // readLogic and readAction receive the parser on the field name and must consume the
        // entire nested value. Besides the exceptions of the other readers, this reader also
        // declares ParseException.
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
