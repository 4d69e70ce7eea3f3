package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import common.util.CodecUtils
import ee.ParseContext
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient
import hr.telleza.services.ae.core.android.model.AEGroupValidator
import hr.telleza.services.ae.core.android.model.AEGroupVertical
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.Frame
import hr.telleza.services.ae.core.android.model.HeightConstraintType
import hr.telleza.services.ae.core.android.model.ImageColor
import hr.telleza.services.ae.core.android.model.ImageEmb
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageRes
import hr.telleza.services.ae.core.android.model.ImageURL
import hr.telleza.services.ae.core.android.model.ImgFilter
import hr.telleza.services.ae.core.android.model.KeyValuePair
import app.parsing.ModelParser

/*
 * JSON readers for frames, validators, vertical groups and image descriptions.
 */
object ActionDeserializers {

    fun parseValidator(context: ParseContext, s: String?, parser: JsonParser): AEGroupValidator {
        val modelParser = context as ModelParser
        val reader = parser
        val resolver = modelParser.resolver
        // Prefer an instance supplied by the resolver, fall back to a fresh one
        val obj = (resolver as CoreUiApplication?)?.createDataObject(AEGroupValidator::class) as AEGroupValidator? ?: AEGroupValidator()
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            when (reader.currentName) {
                "elements" -> {
                    // A fresh list replaces any earlier one, so a repeated "elements" key keeps
                    // only the last array. An empty array leaves an empty list, not null.
                    obj.elements = mutableListOf()
                    // Steps onto START_ARRAY. Each later nextToken lands on an element's opening
                    // token, and parseAdaptiveElement must consume through that element's end so
                    // the loop resumes at the next element or END_ARRAY.
                    reader.nextToken()
                    while (reader.nextToken() != JsonToken.END_ARRAY) {
                        (obj.elements as MutableList<AdaptiveElement>).add(modelParser.parseAdaptiveElement(parser, field = true))
                    }
                }
                "a11y" -> {
                    reader.nextToken()
                    obj.a11y = reader.text
                }
                "visibilityLogic" -> obj.visibilityLogic = readLogic(modelParser, parser)
                "requiredType" -> {
                    reader.nextToken()
                    // intValue throws a Jackson parse exception if the value is not numeric,
                    // rather than defaulting.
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
                    obj.enablingLogic = readLogic(modelParser, parser)
                }
                "validationData" -> {
                    // Validators alone accept "validationKey" and "validationData"; the generic
                    // vertical reader skips both.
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
        // Runs only after the whole object is read, so the checks see every field regardless of
        // the order the fields arrived in.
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
        // The constraint's contents are skipped entirely, so the result is always a
        // default-constructed HeightConstraintType whatever the input holds.
        modelParser.skipValue(parser)
        return HeightConstraintType()
    }

    /**
     * Validator and the three async group types have their own readers. Every other type string,
     * including plain vertical groups, falls through to the generic reader below.
     */
    fun parseVertical(context: ParseContext, s: String, parser: JsonParser): AEGroupVertical = when (s) {
        "core:AEGroupAsync" -> parseGroupAsync(context, s, parser)
        "core:AEGroupAsyncProtected" -> parseGroupAsyncProtected(context, s, parser)
        "core:AEGroupAsyncPublic" -> parseGroupAsyncPublic(context, s, parser)
        "core:AEGroupValidator" -> parseValidator(context, s, parser)
        else -> {
            val modelParser = context as ModelParser
            val reader = parser
            val resolver = modelParser.resolver
            // Same construction rule as validators: the resolver's instance if one is provided,
            // otherwise a new AEGroupVertical.
            val obj = (resolver as CoreUiApplication?)?.createDataObject(AEGroupVertical::class) as AEGroupVertical? ?: AEGroupVertical()
            while (reader.nextToken() != JsonToken.END_OBJECT) {
                when (reader.currentName) {
                    "elements" -> {
                        obj.elements = mutableListOf()
                        reader.nextToken()
                        while (reader.nextToken() != JsonToken.END_ARRAY) {
                            (obj.elements as MutableList<AdaptiveElement>).add(modelParser.parseAdaptiveElement(parser, field = true))
                        }
                    }
                    "a11y" -> {
                        reader.nextToken()
                        obj.a11y = reader.text
                    }
                    "visibilityLogic" -> obj.visibilityLogic = readLogic(modelParser, parser)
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
                        obj.enablingLogic = readLogic(modelParser, parser)
                    }
                    else -> modelParser.skipValue(reader)
                }
            }
            // Validation happens once the closing brace is reached, after all recognised fields
            // are set.
            obj.validate()
            obj
        }
    }

    fun parseFrame(context: ParseContext, parser: JsonParser): Frame {
        val reader = parser
        val modelParser = context as ModelParser
        reader.nextToken()
        // The type marker must be the first field of the object; any other first field aborts with
        // error 1001, even when a valid marker follows later. The marker's value is then consumed
        // and not used, because a frame has only one shape.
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
        return obj
    }

    fun parseImageInfo(context: ParseContext, parser: JsonParser): ImageInfo {
        val reader = parser
        val modelParser = context as ModelParser
        reader.nextToken()
        // Same rule as for frames: "data#type" must come first. Here its value decides which image
        // subtype is built and which fields are recognised.
        if (reader.nextFieldName() != "data#type") {
            throw IClient.SMAPClientException(1001, "Data type missing")
        }
        val typeToken = reader.nextTextValue()
        val resolver = modelParser.resolver
        val imageInfo: ImageInfo = when(typeToken) {

            "core:ImageEmb" -> {
                val emb = (resolver as CoreUiApplication?)?.createDataObject(ImageEmb::class) as ImageEmb? ?: ImageEmb()
                while (reader.nextToken() != JsonToken.END_OBJECT) {
                    when (reader.currentName) {
                        "data" -> {
                            reader.nextToken()
                            emb.data = reader.text
                        }
                        "filter" -> {
                            // Each filter array element is handed to parseImgFilter, which must
                            // consume the element completely. A repeated "filter" key replaces the
                            // previous list.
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
                            // Each header is read as a key/value pair. As with filters, a later
                            // "headers" key discards earlier entries.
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
                            // A placeholder is a full nested image description, read by recursion,
                            // so it must also start with its own "data#type" field.
                            url.fallbackImage = parseImageInfo(modelParser, parser)
                        }
                        "permanent" -> {
                            reader.nextToken()
                            // booleanValue throws if the token is not true or false, so a quoted
                            // "true" fails the parse.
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
}
