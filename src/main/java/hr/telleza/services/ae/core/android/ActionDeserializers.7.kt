package hr.telleza.services.ae.core.android

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import common.util.CodecUtils
import parsing.ParseContext
import app.parsing.ModelParser
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient
import hr.telleza.services.ae.core.android.model.AEGroupAsyncPublic
import hr.telleza.services.ae.core.android.model.AEGroupConstraint
import hr.telleza.services.ae.core.android.model.AEGroupHorizontal
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.FileAsset
import hr.telleza.services.ae.core.android.model.FileEmb
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.android.model.FileURL
import hr.telleza.services.ae.core.android.model.KeyValuePair
import java.io.IOException
import java.text.ParseException

// Readers that build fetch-data, group, file and file-info models from parsed JSON.
// Model instances come from the resolver when one is set, otherwise they are created directly.
@Suppress("UNCHECKED_CAST", "RedundantCast", "USELESS_CAST")
abstract class ActionDeserializers {

    companion object {



		/**
		 * Reads a FetchData object. The parser must sit just before the object's START_OBJECT, and
		 * "data#type" must be the first field or error 1001 is raised. The type value is read but
		 * not checked.
		 */
		@Throws(IClient.SMAPClientException::class, IOException::class)

		fun parseFetchData(context: ParseContext, jsonParser: JsonParser): FetchData {

			// The context must be a ModelParser, or the cast throws ClassCastException. Inside
			// run, resolver and skipUnknownField refer to that parser.
			return (context as ModelParser).run {

				jsonParser.nextToken()

				val next: String? = jsonParser.nextFieldName()

				if (next != "data#type") {

					throw IClient.SMAPClientException(1001, "Data type missing")

				}

				// Consumes the type value so the next token is the second field name or
				// END_OBJECT.
				jsonParser.nextTextValue()

				// A resolver-supplied instance is used when there is one. A null result from
				// createDataObject falls back to the plain constructor.
				val instance: FetchData = resolver?.let { (it as CoreUiApplication).createDataObject(FetchData::class) as FetchData? } ?: FetchData()

				var currentToken = jsonParser.nextToken()

				// Each pass starts on a FIELD_NAME. Every branch must leave the parser on the last
				// token of its value, so the advance at the end of the loop lands on the next name
				// or END_OBJECT.
				while (currentToken != JsonToken.END_OBJECT) {

					val name: String = jsonParser.currentName ?: ""

					when (name) {

						"tag" -> {

							jsonParser.nextToken()

							// For a JSON null value, Jackson's text is the string "null", not a
							// Kotlin null.
							val field: String = jsonParser.text

							instance.tag = field

						}

						"data" -> {

							// A new list is made each time, so an empty array gives an empty list,
							// and a repeated "data" field replaces the earlier entries.
							instance.parameters = ArrayList()

							jsonParser.nextToken()

							// The first advance reaches START_ARRAY. Each later advance reaches an
							// element's START_OBJECT, and parseKeyValuePair consumes the element
							// through its END_OBJECT.
							while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

								(instance.parameters as MutableList<KeyValuePair>).add(this.parseKeyValuePair(jsonParser, true))

							}

						}

						else -> this.skipUnknownField(jsonParser)

					}

					currentToken = jsonParser.nextToken()

				}

				// A missing tag fails with RuntimeException, not SMAPClientException, so callers
				// that catch only the client exception will not see it.
				instance.tag ?: throw RuntimeException("Required response field tag of type FetchData is missing")

				instance

			}

		}



		/**
		 * When dataType is non-null, the caller has already consumed the "data#type" field and its
		 * value. This reader then starts directly at the remaining fields.
		 */
		@Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)

		fun parseGroupAsyncPublic(context: ParseContext,  dataType: String?, jsonParser: JsonParser): AEGroupAsyncPublic {



			val parser = context as ModelParser



			CodecUtils.checkParsers(parser, jsonParser, "reader", jsonParser, "reader")



			// With a null dataType, the type field must come first in the object or error 1001 is
			// raised.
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



						// readLogic consumes the whole value itself, so this branch does not
						// advance first.
						instance.visibilityLogic = readLogic(parser, jsonParser)



					}



					"requiredType" -> {



						jsonParser.nextToken()



						// Jackson raises a parse error if the value is not numeric or does not fit
						// in an Int.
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



						// Jackson raises a parse error if the value token is not true or false.
						instance.silent = jsonParser.booleanValue



					}



					"padding" -> {



						instance.padding = parseFrame(parser, jsonParser)



					}



					"triggerKeys" -> {



						// Like the other list fields, this is reset here, so a repeated key keeps
						// only the last array.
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



						instance.enablingLogic = readLogic(parser, jsonParser)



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



						instance.setKey(fieldValue)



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



						instance.excludeKeys = ArrayList<String?>()



						jsonParser.nextToken()



						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {



							CodecUtils.addTextValue(jsonParser, "getText(...)", instance.excludeKeys as MutableList<String>)



						}



					}



					else -> parser.skipUnknownField(jsonParser)



				}



				current = jsonParser.nextToken()



			}



			// Runs only after END_OBJECT, so checks see every field that was read, including ones
			// set late in the object.
			instance.validate()



			return instance



		}



		/**
		 * Reads a FileEmb. parseFileInfo calls it with the type already read, so the "data#type"
		 * check is skipped on that path.
		 */
		@Throws(IClient.SMAPClientException::class, IOException::class)

		fun parseFileEmb(context: ParseContext,  dataType: String?, jsonParser: JsonParser): FileEmb {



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



					else -> parser.skipUnknownField(jsonParser)



				}



				current = jsonParser.nextToken()



			}



			instance.validate()



			return instance



		}



		/**
		 * Unlike the async-public reader, this one never looks for "data#type". A "data#type"
		 * field that is present falls through to skipUnknownField like any other unknown name.
		 */
		@Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)

		fun parseGroupConstraint(context: ParseContext,  dataType: String?, jsonParser: JsonParser): AEGroupConstraint {



			val parser = context as ModelParser



			CodecUtils.checkParsers(parser, jsonParser, "reader", jsonParser, "reader")



			val instance = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEGroupConstraint::class) as AEGroupConstraint? } ?: AEGroupConstraint()



			var current = jsonParser.nextToken()



			while (current != JsonToken.END_OBJECT) {



			    val field = jsonParser.currentName ?: ""



				when (field) {



					"visibilityLogic" -> {



						instance.visibilityLogic = readLogic(parser, jsonParser)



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



						instance.enablingLogic = readLogic(parser, jsonParser)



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



						instance.setKey(fieldValue)



					}



					"a11y" -> {



						jsonParser.nextToken()



						instance.a11y = jsonParser.text



					}



					else -> parser.skipUnknownField(jsonParser)



				}



				current = jsonParser.nextToken()



			}



			instance.validate()



			return instance



		}



		/**
		 * Dispatches on the "data#type" value, which must be the object's first field. Each branch
		 * returns directly, so nothing after the when is reached.
		 */
		@Throws(IClient.SMAPClientException::class, IOException::class)

		fun parseFileInfo(context: ParseContext, jsonParser: JsonParser): FileInfo {

			return (context as ModelParser).run {

				jsonParser.nextToken()

				val dataTypeField: String? = jsonParser.nextFieldName()

				if (dataTypeField != "data#type") {

					throw IClient.SMAPClientException(1001, "Data type missing")

				}

				// nextTextValue returns null if the type value is not a string. That case falls to
				// the generic FileInfo branch.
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

								else -> this.skipUnknownField(jsonParser)

							}

							currentToken = jsonParser.nextToken()

						}

						instance.validate()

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

									// JSON "headers" is stored in keyValuePairs. An empty array
									// yields an empty list, and a missing field leaves the
									// property untouched.
									instance.keyValuePairs = ArrayList()

									jsonParser.nextToken()

									while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

										(instance.keyValuePairs as MutableList<KeyValuePair>).add(this.parseKeyValuePair(jsonParser, true))

									}

								}

								else -> this.skipUnknownField(jsonParser)

							}

							currentToken = jsonParser.nextToken()

						}

						instance.validate()

						return instance

					}

					"core:FileEmb" -> {

						// Passing the non-null dataType stops parseFileEmb from expecting the type
						// field a second time.
						return parseFileEmb(this, dataType, jsonParser)

					}

					else -> {

						// Any other or missing type is read as a plain FileInfo. Only fileName and
						// mimeType are kept, and everything else is skipped.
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

								else -> this.skipUnknownField(jsonParser)

							}

							currentToken = jsonParser.nextToken()

						}

						instance.validate()

						return instance

					}

				}

			 }

		}



		/**
		 * Reads an AEGroupHorizontal. Like the constraint reader, it does not expect a leading
		 * "data#type" field.
		 */
		@Throws(IClient.SMAPClientException::class, IOException::class, ParseException::class)

		fun parseGroupHorizontal(context: ParseContext,  dataType: String?, jsonParser: JsonParser): AEGroupHorizontal {



			val parser = context as ModelParser



			CodecUtils.checkParsers(parser, jsonParser, "reader", jsonParser, "reader")



			val instance = parser.resolver?.let { (it as CoreUiApplication).createDataObject(AEGroupHorizontal::class) as AEGroupHorizontal? } ?: AEGroupHorizontal()



			var current = jsonParser.nextToken()



			while (current != JsonToken.END_OBJECT) {



			    val field = jsonParser.currentName ?: ""



				when (field) {



					"visibilityLogic" -> {



						instance.visibilityLogic = readLogic(parser, jsonParser)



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



						instance.spacing = jsonParser.intValue



					}



					"padding" -> {



						instance.padding = parseFrame(parser, jsonParser)



					}



					"required" -> {



						instance.required = readLogic(parser, jsonParser)



					}



					"enablingLogic" -> {



						instance.enablingLogic = readLogic(parser, jsonParser)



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



						instance.setKey(fieldValue)



					}



					"a11y" -> {



						jsonParser.nextToken()



						instance.a11y = jsonParser.text



					}



					else -> parser.skipUnknownField(jsonParser)



				}



				current = jsonParser.nextToken()



			}



			instance.validate()



			return instance



		}



    }

}
