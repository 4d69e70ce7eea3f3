package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import common.util.CodecUtils
import parsing.ParseContext
import app.parsing.ModelParser
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.services.ae.core.android.model.ActionPasteValue
import hr.telleza.services.ae.core.android.model.ActionPersist
import hr.telleza.services.ae.core.android.model.ActionProxy
import hr.telleza.services.ae.core.android.model.ActionProxyProtected
import hr.telleza.services.ae.core.android.model.ActionProxyPublic
import hr.telleza.services.ae.core.android.model.ActionProxySigned
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.UiComponentParsers
import java.io.IOException
import java.text.ParseException

// Readers that build action models from JSON. Each reader prefers an instance
// supplied by the application's resolver and falls back to a new one.
object ActionDeserializers {
    /**
     * Reads an ActionPasteValue from its fields. The type-name argument is not used.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parsePasteValue(context: ParseContext, ignored: String?, reader: JsonParser): ActionPasteValue {
        // The context must be a ModelParser, and a non-null resolver must be a CoreUiApplication;
        // otherwise these casts throw ClassCastException.
        val parser = context as ModelParser
        var result: ActionPasteValue? = null
        val resolver = parser.resolver
        if (resolver != null) {
            val app = resolver as CoreUiApplication
            // If createDataObject returns null, a plain instance is built below. A non-null object
            // of another class fails this cast.
            result = app.createDataObject(ActionPasteValue::class) as ActionPasteValue?
        }
        if (result == null) {
            result = ActionPasteValue()
        }
        // Each pass reads one field name, and the branch reads its value token. The reader must be
        // on the object's START_OBJECT or on a value inside it. Otherwise the first token read is
        // not a field name and goes to skipValue. The loop ends at the END_OBJECT of this object.
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = reader.currentName
            if (fieldName == null) {
                parser.skipValue(reader)
            } else {
                when (fieldName) {
                    "accent" -> {
                        reader.nextToken()
                        // Jackson's getText() on a JSON null gives the text "null", not a null
                        // reference, so the field gets that text.
                        val text: String? = reader.text
                        result.accent = text
                    }
                    "key" -> {
                        reader.nextToken()
                        // With the non-null type, Kotlin throws if getText() returns null.
                        val text: String = reader.text
                        result.key = text
                    }
                    "icon" -> {
                        // No nextToken() is called first, so parseImageInfo gets the reader still
                        // on the field name and must read the value token itself.
                        val imageInfo = parseImageInfo(parser, reader)
                        result.icon = imageInfo
                    }
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.title = text
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        // validate() runs only after the whole object has been read, so it sees every field in
        // whatever order they came.
        result.validate()
        return result
    }

    /**
     * Reads an ActionPersist. Only accent, data, icon and title are stored, and every other field
     * is skipped.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parsePersist(context: ParseContext, ignored: String?, reader: JsonParser): ActionPersist {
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
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.accent = text
                    }
                    "data" -> {
                        // The list is attached before it is filled, so an empty array leaves an
                        // empty list and not null. A repeated "data" key replaces the earlier
                        // list, so the last one wins.
                        val pairs = ArrayList<KeyValuePair>()
                        result.pairs = pairs
                        // Steps onto START_ARRAY, so the value is taken to be an array. The inner
                        // loop ends at that array's END_ARRAY.
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            // Each element is handed over on its first token, and the parser must
                            // leave the reader on that element's last token for the loop test to
                            // work.
                            val keyValuePair: KeyValuePair = parser.parseKeyValuePair(reader, true)
                            pairs.add(keyValuePair)
                        }
                    }
                    "icon" -> {
                        val imageInfo = parseImageInfo(parser, reader)
                        result.icon = imageInfo
                    }
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.title = text
                    }
                    else -> {
                        parser.skipValue(reader)
                    }
                }
            }
        }
        return result
    }

    /**
     * Reads an ActionProxy. The keys "silent", "shouldAggregateData" and "presetKeys" are stored
     * in proxied, enabled and names.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseProxy(context: ParseContext, ignored: String?, reader: JsonParser): ActionProxy {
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
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.accent = text
                    }
                    "encryptionInfo" -> {
                        // As with icon, parseEncryptionInfo starts on the field name and reads the
                        // value itself.
                        val encryptionInfo = parseEncryptionInfo(parser, reader)
                        result.encryption = encryptionInfo
                    }
                    "silent" -> {
                        reader.nextToken()
                        // getBooleanValue accepts only JSON true or false. A string such as
                        // "true", a number or null throws.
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
                        // With the non-null type, Kotlin throws if getText() returns null before
                        // setTag is reached.
                        val text: String = reader.text
                        // Repeated keys of any kind overwrite earlier values, so the last
                        // occurrence is kept.
                        result.setTag(text)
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
                        result.icon = imageInfo
                    }
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.title = text
                    }
                    "presetKeys" -> {
                        // As with "data", the list is attached first, and a repeated key replaces
                        // it.
                        val textList = ArrayList<String>()
                        result.names = textList
                        reader.nextToken()
                        // Elements are kept by their text, so a number element is stored as its
                        // digits and a JSON null as "null".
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

    /**
     * Reads an ActionProxyProtected with the same keys and property mapping as parseProxy.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseProxyProtected(context: ParseContext, ignored: String?, reader: JsonParser): ActionProxyProtected {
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
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.accent = text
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
                        result.setTag(text)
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
                        result.icon = imageInfo
                    }
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.title = text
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

    /**
     * Reads an ActionProxyPublic with the same keys and property mapping as parseProxy.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseProxyPublic(context: ParseContext, ignored: String?, reader: JsonParser): ActionProxyPublic {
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
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.accent = text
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
                        result.setTag(text)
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
                        result.icon = imageInfo
                    }
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.title = text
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

    /**
     * typeParam selects between the PIN readers and the generic loop; its value is not checked
     * against the returned class.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun parseProxySigned(context: ParseContext, typeParam: String?, reader: JsonParser): ActionProxySigned {
        val parser = context as ModelParser
        val typeInfo = typeParam
        // Only the two PIN variants go to the UI module readers, and the reader is passed on
        // untouched. A null type, "core:ActionProxySigned" and any other name are read by the loop
        // below.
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
                        "accent" -> {
                            reader.nextToken()
                            val text: String? = reader.text
                            result.accent = text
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
                            result.setTag(text)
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
                            result.icon = imageInfo
                        }
                        "title" -> {
                            reader.nextToken()
                            val text: String? = reader.text
                            result.title = text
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

    /**
     * Reads an action of any known type and returns the matching subclass. The type comes from
     * typeParam, or from a leading data#type field when typeParam is null.
     */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class, ParseException::class)
    fun parseRequest(context: ParseContext, typeParam: String?, reader: JsonParser): ActionRequest {
        val parser = context as ModelParser
        var typeInfo = typeParam
        // UI module types are tried first, then the core types; anything else is read as a plain request.
        if (typeInfo == null) {
            // With no type passed in, the very next field must be data#type, and any other first
            // field fails with code 1001. The type field is consumed here, so the readers below
            // start from the field after it.
            if (!CodecUtils.isNextFieldNamed(reader, "data#type")) {
                throw SMAPClientException(1001, "Data type missing")
            }
            // nextTextValue() moves onto the value and returns its text only for a JSON string;
            // any other value gives null.
            typeInfo = reader.nextTextValue()
        }
        if (typeInfo != null) {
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
        // This is true here only when the first data#type value was not a string, because
        // nextTextValue() then returns null. In that case the field after it must also be named
        // data#type, or reading fails with code 1001.
        if (typeInfo == null) {
            if (!CodecUtils.isNextFieldNamed(reader, "data#type")) {
                throw SMAPClientException(1001, "Data type missing")
            }
            typeInfo = reader.nextTextValue()
        }
        if (typeInfo != null) {
            when (typeInfo) {
                "core:ActionSilent" -> {
                    val result = readActionSilent(parser, typeInfo, reader)
                    return result
                }
                "core:ActionSilentProtected" -> {
                    val result = readActionSilentProtected(parser, typeInfo, reader)
                    return result
                }
                "core:ActionProxyPublic" -> {
                    // The delegated readers get the type name and continue from the reader's
                    // current position. parseProxySigned sees a type that is not a PIN variant and
                    // uses its own field loop.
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
                    val result = readActionSilentPublic(parser, typeInfo, reader)
                    return result
                }
            }
        }
        // Type names that match nothing, and a string-less type, end up here as a plain
        // ActionRequest. Keys this loop does not list, such as "silent", are skipped and not
        // stored.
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
                    "accent" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.accent = text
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
                        result.setTag(text)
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
                        result.icon = imageInfo
                    }
                    "title" -> {
                        reader.nextToken()
                        val text: String? = reader.text
                        result.title = text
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
