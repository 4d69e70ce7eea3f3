package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import ee.ParseContext
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.AEGroupAsync
import hr.telleza.services.ae.core.android.model.AEGroupAsyncProtected
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.ConstraintType
import hr.telleza.services.ae.core.android.model.EncryptionInfo
import hr.telleza.services.ae.core.android.model.SizeConstraintType
import hr.telleza.services.ae.core.android.model.XAxisConstraintType
import hr.telleza.services.ae.core.android.model.YAxisConstraintType
import hr.telleza.services.ae.core.ui.android.UiComponentParsers
import app.parsing.ModelParser

/**
 * Streaming Jackson readers for group, constraint and encryption models. Each field loop here runs
 * until the END_OBJECT of the value it reads, so the caller's reader ends up just past that
 * object.
 */
object ActionDeserializers {
  @JvmStatic
  fun parseGroupAbstract(ctx: ParseContext, ristType: String?, reader: JsonParser):
      AEGroupAbstract {
    val parser = ctx as ModelParser
    // A non-null ristType means the caller has already consumed "data#type". Otherwise the reader
    // must sit just before the object's START_OBJECT, and the first field must be "data#type", as
    // in {"data#type":"core:AEGroupVertical", ...}. Any other first field throws code 1001.
    val isa = ristType ?: run {
      reader.nextToken()
      if (reader.nextFieldName() != "data#type") throw IClient.SMAPClientException(1001,
          "Data type missing")
      reader.nextTextValue()
    }
    // core-ui group types are tried before core ones. Each branch receives the reader positioned
    // just after the type value.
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
    when (isa2) {
      "core:AEGroupConstraint" -> return parseGroupConstraint(parser, isa2, reader)
      "core:AEGroupVertical" -> return parseVertical(parser, isa2, reader)
      "core:AEGroupValidator" -> return parseValidator(parser, isa2, reader)
      "core:AEGroupAsyncPublic" -> return parseGroupAsyncPublic(parser, isa2, reader)
      "core:AEGroupAsyncProtected" -> return parseGroupAsyncProtected(parser, isa2, reader)
      "core:AEGroupHorizontal" -> return parseGroupHorizontal(parser, isa2, reader)
      "core:AEGroupAsync" -> return parseGroupAsync(parser, isa2, reader)
    }
    // Any type not matched above is read as a plain AEGroupAbstract. When a resolver is set, it
    // supplies the instance; a null result falls back to the default constructor.
    val resolvedData = parser.resolver?.let {
      (it as CoreUiApplication).createDataObject(AEGroupAbstract::class) as AEGroupAbstract?
    } ?: AEGroupAbstract()
    // At the top of each pass the reader is on a field name or on END_OBJECT. Each branch must
    // consume exactly that field's value, or the next currentName will be misread. Unknown fields
    // go through skipValue, so extra server fields do not break parsing.
    while (true) {
      if (reader.nextToken() == JsonToken.END_OBJECT) break
      when (reader.currentName) {
        "key" -> {
          // Move from the field name to its value token before reading it.
          reader.nextToken()
          resolvedData.key = reader.text
        }
        "visibilityLogic" -> resolvedData.visibilityLogic = readLogic(parser, reader)
        "enablingLogic" -> resolvedData.enablingLogic = readLogic(parser, reader)
        "requiredType" -> {
          reader.nextToken()
          // intValue throws when the current token is not numeric.
          resolvedData.requiredType = reader.intValue
        }
        "required" -> resolvedData.required = readLogic(parser, reader)
        "a11y" -> {
          reader.nextToken()
          resolvedData.a11y = reader.text
        }
        "background" -> {
          reader.nextToken()
          resolvedData.background = reader.text
        }
        "height" -> {
          reader.nextToken()
          resolvedData.height = reader.intValue
        }
        "padding" -> resolvedData.padding = parseFrame(parser, reader)
        "elements" -> {
          // The list is replaced rather than appended to, so a repeated "elements" field keeps
          // only the last array. An empty array yields an empty list, not null.
          resolvedData.elements = ArrayList<AdaptiveElement>()
          // Step onto START_ARRAY. The loop's nextToken then lands on each element's start or on
          // END_ARRAY.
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
    // validate runs only after every field is read, so field order in the JSON does not matter.
    resolvedData.validate()
    return resolvedData
  }

  @JvmStatic
  fun parseConstraintType(ctx: ParseContext, reader: JsonParser): ConstraintType {
    val parser = ctx as ModelParser
    // Constraint types never receive a pre-read type. "data#type" is always read here and must be
    // the first field.
    reader.nextToken()
    if (reader.nextFieldName() == "data#type") {
      // An unrecognised constraint name does not throw. The rest of the object is skipped and a
      // plain ConstraintType is returned.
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
        else -> parser.skipValue(reader)
      }
    } else {
      throw IClient.SMAPClientException(1001, "Data type missing")
    }
    // Reached only through the else branch, after the remaining fields have been skipped.
    return ConstraintType()
  }

  @JvmStatic
  fun parseGroupAsync(ctx: ParseContext, ristType: String?, reader: JsonParser): AEGroupAsync {
    val parser = ctx as ModelParser
    // Subtype dispatch depends on ristType alone. This function never reads "data#type" itself;
    // with a null ristType, the generic branch reads the object.
    val isa = ristType
    return if (isa == "core:AEGroupAsyncProtected") {
      parseGroupAsyncProtected(parser, isa, reader)
    } else if (isa == "core:AEGroupAsyncPublic") {
      parseGroupAsyncPublic(parser, isa, reader)
    } else {
      // Same resolver fallback as in parseGroupAbstract.
      val resolvedData = parser.resolver?.let {
        (it as CoreUiApplication).createDataObject(AEGroupAsync::class) as AEGroupAsync?
      } ?: AEGroupAsync()
      // Same loop rule as parseGroupAbstract: each branch consumes exactly one field value.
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
            // The list is rebuilt on each occurrence, and each array item is stored as its text.
            resolvedData.triggerKeys = ArrayList<String>()
            reader.nextToken()
            while (true) {
              if (reader.nextToken() === JsonToken.END_ARRAY) break
              (resolvedData.triggerKeys as MutableList<String>).add(reader.text)
            }
          }
          "loadImmediately" -> {
            reader.nextToken()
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
          "visibilityLogic" -> resolvedData.visibilityLogic = readLogic(parser, reader)
          "fetchData" -> resolvedData.fetchData = parseFetchData(parser, reader)
          "height" -> {
            reader.nextToken()
            resolvedData.height = reader.intValue
          }
          "required" -> resolvedData.required = readLogic(parser, reader)
          "enablingLogic" -> resolvedData.enablingLogic = readLogic(parser, reader)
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

  @JvmStatic
  fun parseEncryptionInfo(ctx: ParseContext, reader: JsonParser): EncryptionInfo {
    val parser = ctx as ModelParser
    // "data#type" must come first, but its value is discarded. This function always builds an
    // EncryptionInfo.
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
    // Required fields are checked after the loop so they may appear in any order. A missing field
    // throws RuntimeException rather than SMAPClientException. An empty "keysToEnc" array passes
    // this check.
    if (resolvedData.keyIdKey == null) throw RuntimeException(
        "Required response field keyIdKey of type EncryptionInfo is missing")
    if (resolvedData.keyDataKey == null) throw RuntimeException(
        "Required response field keyDataKey of type EncryptionInfo is missing")
    if (resolvedData.keysToEnc == null) throw RuntimeException(
        "Required response field keysToEnc of type EncryptionInfo is missing")
    return resolvedData
  }

  @JvmStatic
  fun parseGroupAsyncProtected(ctx: ParseContext, ristType: String?, reader: JsonParser):
      AEGroupAsyncProtected {
    val parser = ctx as ModelParser
    // The type is consumed only when the caller has not already read it. Its value is not checked,
    // so any type reaching here is read as AEGroupAsyncProtected.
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
        "visibilityLogic" -> resolvedData.visibilityLogic = readLogic(parser, reader)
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
        "enablingLogic" -> resolvedData.enablingLogic = readLogic(parser, reader)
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
    // Validation follows the full read, as in the other group readers.
    resolvedData.validate()
    return resolvedData
  }
}
