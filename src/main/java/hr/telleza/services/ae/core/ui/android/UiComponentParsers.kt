/*
 * Turns the JSON of core-UI elements, screens, actions and their helper objects into model
 * instances, and posts the core-UI service calls whose answers those readers parse. The
 * ParseContext is cast to ModelParser, which supplies the Jackson factory, an optional resolver
 * that may provide the instance to fill, and the HTTP client. Every reader walks one object member
 * by member, and each branch must leave the parser on the last token of its value so that the
 * loop's next nextToken lands on a name or on the closing brace. Public readers start just after
 * an object's "data#type" value. The private readX helpers first require "data#type" as the
 * object's first member, pick a fill function by that type where subtypes exist, and let the fill
 * function read the rest. post sends a body built by AERequestSerializer and returns a parser
 * placed before the answer, and each service call reads that answer with the matching readX inside
 * use, which closes the parser.
 */
package hr.telleza.services.ae.core.ui.android

import app.parsing.ModelParser
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import context.ParseContext
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientHttpException
import hr.telleza.services.ae.core.android.AERequestSerializer
import hr.telleza.services.ae.core.android.ActionDeserializers
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.BackStackNavigate
import hr.telleza.services.ae.core.android.model.EncryptionInfo
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.LogicAbstract
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.AEActionBar
import hr.telleza.services.ae.core.ui.android.model.CurrencySpec
import hr.telleza.services.ae.core.ui.android.model.ValueConstraint
import hr.telleza.services.ae.core.ui.android.model.Currency
import hr.telleza.services.ae.core.ui.android.model.Amount
import hr.telleza.services.ae.core.ui.android.model.IconSelectorItem
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import hr.telleza.services.ae.core.ui.android.model.AEButton
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEChart
import hr.telleza.services.ae.core.ui.android.model.AEClipboardObserver
import hr.telleza.services.ae.core.ui.android.model.AEContactsAmountSplitter
import hr.telleza.services.ae.core.ui.android.model.AEDigitalWallet
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData
import hr.telleza.services.ae.core.ui.android.model.AEExchangeRateList
import hr.telleza.services.ae.core.ui.android.model.AEFileHolder
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleAbstract
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleDetails
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleSettings
import hr.telleza.services.ae.core.ui.android.model.AEGroupElevatedFooter
import hr.telleza.services.ae.core.ui.android.model.AEGroupRounded
import hr.telleza.services.ae.core.ui.android.model.AEGroupTabs
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressBars
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStep
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStepper
import hr.telleza.services.ae.core.ui.android.model.AEIconSelector
import hr.telleza.services.ae.core.ui.android.model.AEImage
import hr.telleza.services.ae.core.ui.android.model.AEInput
import hr.telleza.services.ae.core.ui.android.model.AEInputAmount
import hr.telleza.services.ae.core.ui.android.model.AEInputCheckbox
import hr.telleza.services.ae.core.ui.android.model.AEInputDateSelector
import hr.telleza.services.ae.core.ui.android.model.AEInputFloating
import hr.telleza.services.ae.core.ui.android.model.AEInputItemListSelector
import hr.telleza.services.ae.core.ui.android.model.AEInputListSelector
import hr.telleza.services.ae.core.ui.android.model.AEInputModelReference
import hr.telleza.services.ae.core.ui.android.model.AEInputRadios
import hr.telleza.services.ae.core.ui.android.model.AEInputSwitch
import hr.telleza.services.ae.core.ui.android.model.AEInputText
import hr.telleza.services.ae.core.ui.android.model.AEItemAction
import hr.telleza.services.ae.core.ui.android.model.AEItemActionCategory
import hr.telleza.services.ae.core.ui.android.model.AELabel
import hr.telleza.services.ae.core.ui.android.model.AELabelHTML
import hr.telleza.services.ae.core.ui.android.model.AELabelTimer
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.ui.android.model.AENotification
import hr.telleza.services.ae.core.ui.android.model.AENumberInputSpinner
import hr.telleza.services.ae.core.ui.android.model.AEProductSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEProgressStepper
import hr.telleza.services.ae.core.ui.android.model.AEPromoBanner
import hr.telleza.services.ae.core.ui.android.model.AEPromoMessage
import hr.telleza.services.ae.core.ui.android.model.AESMSReceiver
import hr.telleza.services.ae.core.ui.android.model.AEScreenBarcodeScanner
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation
import hr.telleza.services.ae.core.ui.android.model.AEScreenModal
import hr.telleza.services.ae.core.ui.android.model.AEScreenModalPullUp
import hr.telleza.services.ae.core.ui.android.model.AEScreenPanel
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import hr.telleza.services.ae.core.ui.android.model.AESegmentedInputText
import hr.telleza.services.ae.core.ui.android.model.AESeparator
import hr.telleza.services.ae.core.ui.android.model.AESetupApplePayButton
import hr.telleza.services.ae.core.ui.android.model.AESimpleListSelector
import hr.telleza.services.ae.core.ui.android.model.AESlider
import hr.telleza.services.ae.core.ui.android.model.AESwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEToolbar
import hr.telleza.services.ae.core.ui.android.model.AEValueHolder
import hr.telleza.services.ae.core.ui.android.model.AEWebView
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelector
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelectorDialog
import hr.telleza.services.ae.core.ui.android.model.ActionDialogWrapper
import hr.telleza.services.ae.core.ui.android.model.ActionDismissKeyboard
import hr.telleza.services.ae.core.ui.android.model.ActionFocus
import hr.telleza.services.ae.core.ui.android.model.ActionInitiateChangePin
import hr.telleza.services.ae.core.ui.android.model.ActionListSelectorDialog
import hr.telleza.services.ae.core.ui.android.model.ActionLocationSelector
import hr.telleza.services.ae.core.ui.android.model.ActionLogout
import hr.telleza.services.ae.core.ui.android.model.ActionMenu
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog
import hr.telleza.services.ae.core.ui.android.model.ActionNavigateSignedPIN
import hr.telleza.services.ae.core.ui.android.model.ActionNavigateTab
import hr.telleza.services.ae.core.ui.android.model.ActionPermission
import hr.telleza.services.ae.core.ui.android.model.ActionProxySignedPIN
import hr.telleza.services.ae.core.ui.android.model.ActionProxySignedPINWithReview
import hr.telleza.services.ae.core.ui.android.model.ActionResetRecovery
import hr.telleza.services.ae.core.ui.android.model.ActionSMSReceiverStart
import hr.telleza.services.ae.core.ui.android.model.ActionSetupBiometrics
import hr.telleza.services.ae.core.ui.android.model.ActionSnackbar
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunction
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunctionMAC
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunctionMDS
import hr.telleza.services.ae.core.ui.android.model.ActionTrack
import hr.telleza.services.ae.core.ui.android.model.ActionViewCardPIN
import hr.telleza.services.ae.core.ui.android.model.ActionViewDocument
import hr.telleza.services.ae.core.ui.android.model.ActionWebViewBack
import hr.telleza.services.ae.core.ui.android.model.ActionWebViewJSFunction
import hr.telleza.services.ae.core.ui.android.model.Address
import hr.telleza.services.ae.core.ui.android.model.AmountFormat
import hr.telleza.services.ae.core.ui.android.model.ApplePayPushTokenizationData
import hr.telleza.services.ae.core.ui.android.model.Button
import hr.telleza.services.ae.core.ui.android.model.ButtonStyleAbstract
import hr.telleza.services.ae.core.ui.android.model.ButtonStyleConfiguration
import hr.telleza.services.ae.core.ui.android.model.CardCVVProgressStep
import hr.telleza.services.ae.core.ui.android.model.CardExpirationDateProgressStep
import hr.telleza.services.ae.core.ui.android.model.CardNumberProgressStep
import hr.telleza.services.ae.core.ui.android.model.ChartAxisMark
import hr.telleza.services.ae.core.ui.android.model.ChartData
import hr.telleza.services.ae.core.ui.android.model.ChartDataSeries
import hr.telleza.services.ae.core.ui.android.model.ChartLegend
import hr.telleza.services.ae.core.ui.android.model.ChartLegendItem
import hr.telleza.services.ae.core.ui.android.model.ChartPeriod
import hr.telleza.services.ae.core.ui.android.model.ColorGradient
import hr.telleza.services.ae.core.ui.android.model.ColumnChartData
import hr.telleza.services.ae.core.ui.android.model.ColumnData
import hr.telleza.services.ae.core.ui.android.model.ColumnGroupData
import hr.telleza.services.ae.core.ui.android.model.ConfigurableButtonStyle
import hr.telleza.services.ae.core.ui.android.model.CornerRadius
import hr.telleza.services.ae.core.ui.android.model.CountryDigest
import hr.telleza.services.ae.core.ui.android.model.DialogDataPIN
import hr.telleza.services.ae.core.ui.android.model.ElementValidityData
import hr.telleza.services.ae.core.ui.android.model.EventTrackData
import hr.telleza.services.ae.core.ui.android.model.ExchangeCurrency
import hr.telleza.services.ae.core.ui.android.model.ExchangeRateData
import hr.telleza.services.ae.core.ui.android.model.FormattedDate
import hr.telleza.services.ae.core.ui.android.model.GooglePayPushTokenizationData
import hr.telleza.services.ae.core.ui.android.model.HorizontalColumnChartData
import hr.telleza.services.ae.core.ui.android.model.HorizontalProgressChartData
import hr.telleza.services.ae.core.ui.android.model.IntPair
import hr.telleza.services.ae.core.ui.android.model.KeyStyledStringPair
import hr.telleza.services.ae.core.ui.android.model.LineChartData
import hr.telleza.services.ae.core.ui.android.model.LinkButtonStyle
import hr.telleza.services.ae.core.ui.android.model.NotificationBadge
import hr.telleza.services.ae.core.ui.android.model.PINProgressStep
import hr.telleza.services.ae.core.ui.android.model.POIContact
import hr.telleza.services.ae.core.ui.android.model.POICountryData
import hr.telleza.services.ae.core.ui.android.model.POIData
import hr.telleza.services.ae.core.ui.android.model.POIDetails
import hr.telleza.services.ae.core.ui.android.model.POIItem
import hr.telleza.services.ae.core.ui.android.model.POIService
import hr.telleza.services.ae.core.ui.android.model.POIServiceGroup
import hr.telleza.services.ae.core.ui.android.model.POIWorkingHours
import hr.telleza.services.ae.core.ui.android.model.PreloginData
import hr.telleza.services.ae.core.ui.android.model.CardViewPage
import hr.telleza.services.ae.core.ui.android.model.ProductViewPage
import hr.telleza.services.ae.core.ui.android.model.ProgressChartData
import hr.telleza.services.ae.core.ui.android.model.ProgressStep
import hr.telleza.services.ae.core.ui.android.model.PromoMessageAbstract
import hr.telleza.services.ae.core.ui.android.model.RoundedButtonStyle
import hr.telleza.services.ae.core.ui.android.model.ScreenTrackData
import hr.telleza.services.ae.core.ui.android.model.SearchData
import hr.telleza.services.ae.core.ui.android.model.SemiCircleProgressChartData
import hr.telleza.services.ae.core.ui.android.model.TabHolder
import hr.telleza.services.ae.core.ui.android.model.ToolbarData
import hr.telleza.services.ae.core.ui.android.model.TrackData
import hr.telleza.services.ae.core.ui.android.model.ValueBoundDate
import hr.telleza.services.ae.core.ui.android.model.ValueBoundKey
import hr.telleza.services.ae.core.ui.android.model.ValueBoundKeyRange
import hr.telleza.services.ae.core.ui.android.model.ValueBoundNumber
import hr.telleza.services.ae.core.ui.android.model.ViewPageOverlay
import hr.telleza.services.ae.core.ui.android.model.WalletPushTokenizationDataAbstract
import http.SerializedRequestBody
import java.io.IOException
import java.math.BigDecimal
import okhttp3.Response

/**
 * Readers for the core-ui models (the core ones are in ActionDeserializers) and the core-ui service calls.
 * Each reader takes its instance from the resolver when it supplies one, reads the fields the model holds, skips
 * the others and stops on the object's END_OBJECT.
 */
@Suppress("UNCHECKED_CAST")
object UiComponentParsers {
    /** Reads the ActionViewDocument whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeActionViewDocument(context: ParseContext, type: String?, parser: JsonParser): ActionViewDocument {
        // Reads the rest of a document-viewing action: the shared action header (title, icon,
        // accent), the file, its title and extra text, and the action to run next. The parser must
        // sit just after the object's "data#type" value, so the first nextToken yields a member
        // name or the closing brace.
        val mp = context as ModelParser
        // A set resolver must be a CoreUiApplication, or the cast throws ClassCastException. When
        // createDataObject yields null, the plain constructor is used, so result is never null.
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionViewDocument::class) as ActionViewDocument?
        } ?: ActionViewDocument()
        // Each pass moves onto the next member name. The loop ends on this object's END_OBJECT,
        // which is why every branch must consume its whole value, nested objects included.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    // Steps from the member name onto its value. The JSON "title" is stored in
                    // target, and a JSON null arrives as the text "null", because Jackson's
                    // getText returns that for a null token.
                    parser.nextToken()
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // The JSON "accent" is stored in label, and "icon" above goes to image. The
                    // other action readers here use the same mapping.
                    result.label = parser.text
                }
                "file" -> result.file = ActionDeserializers.parseFileInfo(mp, parser)
                "documentTitle" -> {
                    parser.nextToken()
                    // documentTitle is copied as text. A number arrives as its digits, so 12
                    // becomes "12".
                    result.documentTitle = parser.text
                }
                "documentExtra" -> {
                    parser.nextToken()
                    // documentExtra is also taken as text. A repeated member overwrites the
                    // earlier value, so the last one in the JSON wins.
                    result.documentExtra = parser.text
                }
                "nextAction" -> result.nextAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate runs only after END_OBJECT, so it sees every member that was present, whatever
        // their order in the JSON.
        result.validate()
        return result
    }

    /** Reads the ActionWebViewBack whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeActionWebViewBack(context: ParseContext, type: String?, parser: JsonParser): ActionWebViewBack {
        // Reads a web-view back action: the action header, an action to run after going back, a
        // BackStackNavigate read by ActionDeserializers, and a fallback action. Members may come
        // in any order, and any member not named below goes to mp.skipValue.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionWebViewBack::class) as ActionWebViewBack?
        } ?: ActionWebViewBack()
        // The loop relies on mp.skipValue and on each nested reader stopping on the last token of
        // their value. Otherwise the next pass would start inside that value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title goes to target, as in the other action readers.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent goes to label. postAction, navigate and fallbackAction each stay at
                    // their initial value when absent, since nothing here sets a default.
                    result.label = parser.text
                }
                "postAction" -> result.postAction = mp.parseAction(parser, false)
                "navigate" -> result.navigate = ActionDeserializers.parseBackStackNavigate(mp, parser)
                "fallbackAction" -> result.fallbackAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the completed action. postAction and fallbackAction were read with false
        // because the parser was still on their member names.
        result.validate()
        return result
    }

    /** Reads the ActionWebViewJSFunction whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeActionWebViewJSFunction(context: ParseContext, type: String?, parser: JsonParser): ActionWebViewJSFunction {
        // Reads a JavaScript-function action: the action header and functionName. Any other
        // member, such as a parameter list, is passed to mp.skipValue rather than rejected.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionWebViewJSFunction::class) as ActionWebViewJSFunction?
        } ?: ActionWebViewJSFunction()
        // The loop stops on the END_OBJECT that closes this action; a nested object's END_OBJECT
        // is consumed by that object's own reader.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    result.label = parser.text
                }
                "functionName" -> {
                    parser.nextToken()
                    // functionName is copied as text. A missing member leaves whatever the created
                    // instance holds.
                    result.functionName = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate is the last step and receives the action with all members read.
        result.validate()
        return result
    }

    /** Reads the AEScreenBarcodeScanner whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeBarcodeScanner(context: ParseContext, type: String?, parser: JsonParser): AEScreenBarcodeScanner {
        // Reads a barcode-scanner screen: the screen members shared with the modal, panel and
        // parallax readers (tag, element, title, image, action, requestCode, track), plus a header
        // element, the scanner's two keys, the permission texts and the post-scan request. track
        // must parse to an ActionTrack and postScanAction to an ActionRequest, or the casts throw
        // ClassCastException.
        val mp = context as ModelParser
        // The resolver hook lets the application supply the scanner instance; without a resolver,
        // or when it yields null, a plain AEScreenBarcodeScanner is filled.
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEScreenBarcodeScanner::class) as AEScreenBarcodeScanner?
        } ?: AEScreenBarcodeScanner()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "tag" -> {
                    parser.nextToken()
                    // tag is taken as text. element and header are read by mp.parseAdaptiveElement
                    // with false, because the member name is still current.
                    result.tag = parser.text
                }
                "element" -> result.element = mp.parseAdaptiveElement(parser, false)
                "title" -> {
                    parser.nextToken()
                    // title is a plain string on screens, stored in title itself and not in target
                    // as the actions do.
                    result.title = parser.text
                }
                "image" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> result.action = mp.parseAction(parser, false)
                "requestCode" -> {
                    parser.nextToken()
                    // requestCode must be a JSON integer. intValue truncates a float such as 7.9
                    // to 7, throws for values outside the Int range, and throws for strings or
                    // null.
                    result.requestCode = parser.intValue
                }
                "track" -> result.track = mp.parseAction(parser, false) as ActionTrack
                "header" -> result.header = mp.parseAdaptiveElement(parser, false)
                "barcodeDataKey" -> {
                    parser.nextToken()
                    // barcodeDataKey is stored as text.
                    result.barcodeDataKey = parser.text
                }
                "barcodeScannedKey" -> {
                    parser.nextToken()
                    // barcodeScannedKey is stored as text as well; nothing here checks whether the
                    // two keys differ.
                    result.barcodeScannedKey = parser.text
                }
                "postScanAction" -> result.postScanAction = mp.parseAction(parser, false) as ActionRequest
                "permissionLabel" -> {
                    parser.nextToken()
                    // permissionLabel is copied as text.
                    result.permissionLabel = parser.text
                }
                "permissionHint" -> {
                    parser.nextToken()
                    // permissionHint is copied as text; both permission texts stay unset when
                    // absent.
                    result.permissionHint = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate runs once the whole scanner object has been consumed.
        result.validate()
        return result
    }

    /** Reads the AEScreenBottomNavigation whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeBottomNavigation(context: ParseContext, type: String?, parser: JsonParser): AEScreenBottomNavigation {
        // Reads a bottom-navigation screen: the common screen members, a list of actions and the
        // selected index.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEScreenBottomNavigation::class) as AEScreenBottomNavigation?
        } ?: AEScreenBottomNavigation()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "tag" -> {
                    parser.nextToken()
                    // tag is the screen's tag, taken as text.
                    result.tag = parser.text
                }
                "element" -> result.element = mp.parseAdaptiveElement(parser, false)
                "title" -> {
                    parser.nextToken()
                    // title is stored as text.
                    result.title = parser.text
                }
                "image" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> result.action = mp.parseAction(parser, false)
                "requestCode" -> {
                    parser.nextToken()
                    // requestCode follows the same Int rules as on the other screens: JSON
                    // integers only, and floats are truncated.
                    result.requestCode = parser.intValue
                }
                "track" -> result.track = mp.parseAction(parser, false) as ActionTrack
                "actions" -> {
                    // A present "actions" member always replaces the list, so [] gives an empty
                    // list rather than null. A missing member leaves the field as created.
                    result.actions = ArrayList()
                    // Moves from the member name onto START_ARRAY. The inner nextToken then lands
                    // on each element's START_OBJECT, which is why parseAction gets true here.
                    parser.nextToken()
                    // Ends on this array's END_ARRAY, so each parseAction call must leave the
                    // parser on its element's END_OBJECT.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.actions as MutableList<ActionAbstract>).add(mp.parseAction(parser, true))
                    }
                }
                "selectedIndex" -> {
                    parser.nextToken()
                    // selectedIndex is stored as given, with no check against the number of
                    // actions; 5 with two actions is kept as 5.
                    result.selectedIndex = parser.intValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the actions list in array order.
        result.validate()
        return result
    }

    /**
     * Entry point for a ColorGradient held in a member. The parser sits on the member name, hence
     * nameNext false, and "data#type" must be the object's first member, or SMAPClientException
     * 1001 is thrown.
     */
    @JvmStatic
    fun deserializeColorGradient(context: ParseContext, parser: JsonParser): ColorGradient {
        return readColorGradient(context as ModelParser, parser, false)
    }

    /** Reads the AEItemActionCategory whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeItemActionCategory(context: ParseContext, type: String?, parser: JsonParser): AEItemActionCategory {
        // Reads an item-action category, but only the element header that most readers here share:
        // align, visibilityLogic, enablingLogic and a11y. Any other member is skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEItemActionCategory::class) as AEItemActionCategory?
        } ?: AEItemActionCategory()
        // The same loop shape as the other readers: one member per pass, ending on this object's
        // END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align must be a JSON integer. visibilityLogic goes to logicBefore and
                    // enablingLogic to logicAfter, both read by ActionDeserializers.readLogic
                    // while their member name is current.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is copied as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees only the header members, since nothing else is stored.
        result.validate()
        return result
    }

    /** Reads the AELabel whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeLabel(context: ParseContext, type: String?, parser: JsonParser): AELabel {
        // Reads a label element: its text plus the shared element header.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AELabel::class) as AELabel?
        } ?: AELabel()
        // Members can come in any order, and each branch consumes exactly its own value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "text" -> {
                    parser.nextToken()
                    // text is stored as given. A JSON number becomes its digits and JSON null
                    // becomes "null".
                    result.text = parser.text
                }
                "align" -> {
                    parser.nextToken()
                    // align is read with intValue, so it has to be a JSON number.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is stored as text, separately from text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate is called with whatever of text, align, the two logics and a11y were present.
        result.validate()
        return result
    }

    /** Reads the AELabelHTML whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeLabelHtml(context: ParseContext, type: String?, parser: JsonParser): AELabelHTML {
        // Reads an HTML label with the same members as deserializeLabel; the markup in text is
        // stored unparsed.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AELabelHTML::class) as AELabelHTML?
        } ?: AELabelHTML()
        // The loop ends at the HTML label's closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "text" -> {
                    parser.nextToken()
                    // The HTML text is kept as one string; no escaping or parsing is done here.
                    result.text = parser.text
                }
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate receives the HTML label.
        result.validate()
        return result
    }

    /** Reads the AELabelTimer whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeLabelTimer(context: ParseContext, type: String?, parser: JsonParser): AELabelTimer {
        // Reads a timer label, but only the shared header. Any other member, text included, is
        // skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AELabelTimer::class) as AELabelTimer?
        } ?: AELabelTimer()
        // The loop ends at the timer label's closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int, truncating a float value.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is stored as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees an instance where only the header members can have been set here.
        result.validate()
        return result
    }

    /** Reads the AEList whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializeList(context: ParseContext, type: String?, parser: JsonParser): AEList {
        // Reads a list element: the header, the input members required (stored in logic) and key,
        // where to fetch the rows, whether to load them at start, and optional search data.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEList::class) as AEList?
        } ?: AEList()
        // Each pass reads one member until the list object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key names the value this list contributes, stored as text.
                    result.key = parser.text
                }
                "fetchData" -> ActionDeserializers.parseFetchData(mp, parser).let {
                    // Only the tag and parameters of the parsed FetchData are kept. The FetchData
                    // object itself is not stored on the list.
                    result.tag = it.tag
                    // parameters is taken over as the FetchData returned it; the object is not
                    // copied here.
                    result.parameters = it.parameters
                }
                "loadOnStart" -> {
                    parser.nextToken()
                    // loadOnStart must be JSON true or false; booleanValue throws for 0, 1,
                    // strings or null.
                    result.loadOnStart = parser.booleanValue
                }
                "searchData" -> result.searchData = readSearchData(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees tag and parameters as separate fields, as assigned above.
        result.validate()
        return result
    }

    /** Reads the AEPromoMessage whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun deserializePromoMessage(context: ParseContext, type: String?, parser: JsonParser): AEPromoMessage {
        // Reads a promo-message element: the header plus its messages, each read by
        // mp.parsePromoMessage.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEPromoMessage::class) as AEPromoMessage?
        } ?: AEPromoMessage()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "messages" -> {
                    // A present "messages" member replaces the list, so [] yields an empty list.
                    result.messages = ArrayList()
                    // Steps onto START_ARRAY, so that each inner nextToken lands on a message's
                    // START_OBJECT before parsePromoMessage runs.
                    parser.nextToken()
                    // Stops at the messages array's END_ARRAY.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.messages as MutableList<PromoMessageAbstract>).add(mp.parsePromoMessage(parser))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate receives the messages in array order.
        result.validate()
        return result
    }

    /** Reads the AEGroupTabs whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseAEGroupTabs(context: ParseContext, type: String?, parser: JsonParser): AEGroupTabs {
        // Reads a tab group: the header, the group members that AEGroupAbstract also holds
        // (required, requiredType, key, background, height, minHeight, padding, elements), the tab
        // list and the selected tab key.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEGroupTabs::class) as AEGroupTabs?
        } ?: AEGroupTabs()
        // Members may come in any order; each branch leaves the parser on the last token of its
        // value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.required = ActionDeserializers.readLogic(mp, parser)
                "requiredType" -> {
                    parser.nextToken()
                    // requiredType must be a JSON integer; the required logic itself was read just
                    // above into required.
                    result.requiredType = parser.intValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "background" -> {
                    parser.nextToken()
                    // background is a plain string here, not an ImageInfo as in readPromoBanner.
                    result.background = parser.text
                }
                "height" -> {
                    parser.nextToken()
                    // height is an Int and is stored without a range check, so 0 or a negative
                    // number is kept.
                    result.height = parser.intValue
                }
                "minHeight" -> {
                    parser.nextToken()
                    // minHeight is read the same way as height; nothing here compares the two.
                    result.minHeight = parser.intValue
                }
                "padding" -> result.padding = ActionDeserializers.parseFrame(mp, parser)
                "elements" -> {
                    // A present "elements" member replaces the list, so [] gives an empty list.
                    result.elements = ArrayList()
                    // Moves onto START_ARRAY so that each element's START_OBJECT becomes current
                    // inside the loop.
                    parser.nextToken()
                    // Every child is read by mp.parseAdaptiveElement with true, because its
                    // START_OBJECT is already current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                "tabs" -> {
                    // The tabs list is built the same way, from readTabHolder calls.
                    result.tabs = ArrayList()
                    // Steps onto START_ARRAY, so each inner nextToken lands on a tab's
                    // START_OBJECT.
                    parser.nextToken()
                    // readTabHolder gets true for the same reason and then requires "data#type" as
                    // each tab's first member.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.tabs as MutableList<TabHolder>).add(readTabHolder(mp, parser, true))
                    }
                }
                "selectedTab" -> {
                    parser.nextToken()
                    // selectedTab is a key string, not an index, and nothing here checks it
                    // against the keys of the tabs read.
                    result.selectedTab = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the elements and the tabs.
        result.validate()
        return result
    }

    /** Reads the AEHorizontalProgressBars whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseAEHorizontalProgressBars(context: ParseContext, type: String?, parser: JsonParser): AEHorizontalProgressBars {
        // Reads horizontal progress bars: the header plus three parallel lists of labels, values
        // and colors.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEHorizontalProgressBars::class) as AEHorizontalProgressBars?
        } ?: AEHorizontalProgressBars()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "labels" -> {
                    // The three lists are read independently, so their lengths are not matched
                    // here. Three labels with two values are kept as they are.
                    result.labels = ArrayList()
                    // Steps onto START_ARRAY for the labels.
                    parser.nextToken()
                    // Each label is a StyledString read with true, because its START_OBJECT is
                    // current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.labels as MutableList<StyledString>).add(mp.parseStyledString(parser, true))
                    }
                }
                "values" -> {
                    // values replaces any earlier list and starts empty.
                    result.values = ArrayList()
                    // Steps onto START_ARRAY for the values.
                    parser.nextToken()
                    // Each value must be a JSON number. doubleValue turns an integer such as 4
                    // into 4.0 and throws for strings or null.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.values as MutableList<Double>).add(parser.doubleValue)
                    }
                }
                "colors" -> {
                    // colors starts as a fresh, empty list.
                    result.colors = ArrayList()
                    // Steps onto START_ARRAY for the colors.
                    parser.nextToken()
                    // Each color is taken as the element's text, so a number becomes its digits.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.colors as MutableList<String>).add(parser.text)
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the three lists as read.
        result.validate()
        return result
    }

    /** Reads the AEActionBar whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseActionBar(context: ParseContext, type: String?, parser: JsonParser): AEActionBar {
        // Reads an action bar, but only the shared element header; anything else is skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEActionBar::class) as AEActionBar?
        } ?: AEActionBar()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees only the header members.
        result.validate()
        return result
    }

    /** Reads the ActionLocationSelector whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseActionLocationSelector(context: ParseContext, type: String?, parser: JsonParser): ActionLocationSelector {
        // Reads a location-selector action: the action header, the key that receives the
        // selection, the eligible services and the action to run on selection.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionLocationSelector::class) as ActionLocationSelector?
        } ?: ActionLocationSelector()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "selectKey" -> {
                    parser.nextToken()
                    // selectKey is taken as text.
                    result.selectKey = parser.text
                }
                "eligibleServices" -> {
                    // Steps from the member name onto START_ARRAY.
                    parser.nextToken()
                    // The list goes through setEligibleServices as a fresh ArrayList of each
                    // element's text, so an empty array passes an empty list. Unlike the other
                    // lists here, it is never assigned half-filled.
                    result.setEligibleServices(ArrayList<String>().apply { while (parser.nextToken() != JsonToken.END_ARRAY) add(parser.text) })
                }
                "selectAction" -> result.selectAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate runs with selectAction read by parseAction with false.
        result.validate()
        return result
    }

    /** Reads the ActionLogout whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseActionLogout(context: ParseContext, type: String?, parser: JsonParser): ActionLogout {
        // Reads a logout action. Only the action header (title, icon, accent) is read, and
        // everything else is skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionLogout::class) as ActionLogout?
        } ?: ActionLogout()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate is the only processing after the header.
        result.validate()
        return result
    }

    /** Reads the ActionMenu whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseActionMenu(context: ParseContext, type: String?, parser: JsonParser): ActionMenu {
        // Reads a menu action: the action header and the list of actions it offers.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionMenu::class) as ActionMenu?
        } ?: ActionMenu()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "actions" -> {
                    // A present "actions" member always gives a list, possibly empty.
                    result.actions = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each entry is read by parseAction with true, as its START_OBJECT is already
                    // current; entries keep their array order.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.actions as MutableList<ActionAbstract>).add(mp.parseAction(parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate receives the menu with its entries.
        result.validate()
        return result
    }

    /** Reads the ActionNavigateTab whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseActionNavigateTab(context: ParseContext, type: String?, parser: JsonParser): ActionNavigateTab {
        // Reads a tab-navigation action. Unlike most actions here, "icon" is stored in icon and
        // not in image, next to a badge and an action. It also reads the request members tag,
        // data, presetKeys, encryptionInfo and screenManager.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionNavigateTab::class) as ActionNavigateTab?
        } ?: ActionNavigateTab()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "shouldAggregateData" -> {
                    parser.nextToken()
                    // shouldAggregateData must be JSON true or false.
                    result.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "data" -> {
                    // The JSON "data" is stored in parameters as KeyValuePairs, and an empty array
                    // gives an empty list.
                    result.parameters = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read by parseKeyValuePair with true, because its START_OBJECT
                    // is current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "presetKeys" -> {
                    // presetKeys is stored in names.
                    result.names = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each preset key is taken as its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.names as MutableList<String>).add(parser.text)
                    }
                }
                "encryptionInfo" -> result.encryption = ActionDeserializers.parseEncryptionInfo(mp, parser)
                "screenManager" -> result.screenManager = ActionDeserializers.readScreenManager(mp, parser)
                "badge" -> result.badge = readNotificationBadge(mp, parser, false)
                "icon" -> result.icon = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> result.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the request members and the tab display members together.
        result.validate()
        return result
    }

    /** Reads the ActionPermission whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseActionPermission(context: ParseContext, type: String?, parser: JsonParser): ActionPermission {
        // Reads a permission request action: the action header, the actions for the allow and deny
        // outcomes, and the permission type as text.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionPermission::class) as ActionPermission?
        } ?: ActionPermission()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "allowAction" -> result.allowAction = mp.parseAction(parser, false)
                "denyAction" -> result.denyAction = mp.parseAction(parser, false)
                "permissionType" -> {
                    parser.nextToken()
                    // permissionType is kept as the given string; no mapping to platform
                    // permission names happens here.
                    result.permissionType = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate receives allowAction and denyAction as read, either of which may be absent.
        result.validate()
        return result
    }

    /** Reads the ActionProxySignedPIN whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseActionProxySignedPin(context: ParseContext, type: String?, parser: JsonParser): ActionProxySignedPIN {
        // Reads a PIN-signed proxy action: the action header, the request members
        // (shouldAggregateData, tag, data, presetKeys, encryptionInfo) and the PIN dialog texts.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionProxySignedPIN::class) as ActionProxySignedPIN?
        } ?: ActionProxySignedPIN()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "shouldAggregateData" -> {
                    parser.nextToken()
                    // shouldAggregateData must be a JSON boolean.
                    result.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "data" -> {
                    // data is stored in parameters and replaced as a whole.
                    result.parameters = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true, its START_OBJECT being current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "presetKeys" -> {
                    // presetKeys is stored in names.
                    result.names = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each name is the element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.names as MutableList<String>).add(parser.text)
                    }
                }
                "encryptionInfo" -> result.encryption = ActionDeserializers.parseEncryptionInfo(mp, parser)
                "dialogDataPIN" -> result.dialogDataPIN = readDialogDataPIN(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate runs after dialogDataPIN has been read by readDialogDataPIN with false, which
        // requires "data#type" first in that object.
        result.validate()
        return result
    }

    /** Reads the AEInputAmount whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseAmountInput(context: ParseContext, type: String?, parser: JsonParser): AEInputAmount {
        // Reads an amount input: the header, the input members required (stored in logic), key and
        // value, the key of the chosen currency, and the currency list.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputAmount::class) as AEInputAmount?
        } ?: AEInputAmount()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is kept as text, so 12.5 arrives as "12.5"; no BigDecimal conversion
                    // happens here.
                    result.value = parser.text
                }
                "currencyKey" -> {
                    parser.nextToken()
                    // currencyKey is stored as text and not checked against the ids in currencies.
                    result.currencyKey = parser.text
                }
                "currencies" -> {
                    // A present "currencies" member gives a new list.
                    result.currencies = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each element goes to readCurrencySpec with its START_OBJECT current, and
                    // that reader requires "data#type" first.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.currencies as MutableList<CurrencySpec>).add(readCurrencySpec(mp, parser))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the amount input with its currencies.
        result.validate()
        return result
    }

    /** Reads the AECardSwipeViewPager whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseCardSwipeViewPager(context: ParseContext, type: String?, parser: JsonParser): AECardSwipeViewPager {
        // Reads a card pager: the header, the input members, the card pages, the selected page id
        // and an action.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AECardSwipeViewPager::class) as AECardSwipeViewPager?
        } ?: AECardSwipeViewPager()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                "pages" -> {
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // The pages are collected in a local list and assigned after END_ARRAY, so
                    // result.pages changes only once the whole array has been read.
                    val pages = ArrayList<CardViewPage>()
                    // Each readCardViewPage call starts on an element's START_OBJECT and must end
                    // on its END_OBJECT.
                    while (parser.nextToken() != JsonToken.END_ARRAY) pages.add(readCardViewPage(mp, parser))
                    // The assigned list holds the pages in array order; [] gives an empty list.
                    result.pages = pages
                }
                "selectedPageId" -> {
                    parser.nextToken()
                    // selectedPageId is text and is not checked against the ids of the pages.
                    result.selectedPageId = parser.text
                }
                "action" -> result.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees pages and selectedPageId together.
        result.validate()
        return result
    }

    /** Reads one currency of an amount input (the array's object is open; "data#type" comes first). */
    private fun readCurrencySpec(mp: ModelParser, parser: JsonParser): CurrencySpec {
        // The element's START_OBJECT is current, so nextFieldName reads its first member name.
        // Anything but "data#type", including an empty object, ends in SMAPClientException 1001.
        if (parser.nextFieldName() != "data#type") {
            // The 1001 code is the same one the readX helpers use for a missing type.
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type text is read and dropped, so every element becomes a plain CurrencySpec.
        parser.nextTextValue()
        // The instance comes from the constructor, not through the resolver, unlike most readers
        // here.
        val item = CurrencySpec()
        // The loop stops on the currency object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "id" -> {
                    parser.nextToken()
                    // id is read as text.
                    item.id = parser.text
                }
                "label" -> {
                    parser.nextToken()
                    // label is plain text here; format is read just below by readAmountFormat with
                    // false.
                    item.label = parser.text
                }
                "format" -> item.format = readAmountFormat(mp, parser, false)
                "constraints" -> {
                    // constraints starts as a new list.
                    item.constraints = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each constraint is read by mp.parseValueConstraint with its START_OBJECT
                    // current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.constraints as MutableList<ValueConstraint>).add(mp.parseValueConstraint(parser))
                    }
                }
                "flag" -> item.flag = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> item.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made for a currency spec.
        return item
    }

    /** Reads one icon selector item (the array's object is open; "data#type" comes first). */
    private fun readIconSelectorItem(mp: ModelParser, parser: JsonParser): IconSelectorItem {
        // Requires "data#type" as the item's first member, or throws 1001; the item's START_OBJECT
        // is already current when this is called.
        if (parser.nextFieldName() != "data#type") {
            // The 1001 error is thrown before any member has been read.
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type text is discarded.
        parser.nextTextValue()
        // The item is built with the constructor and not through the resolver.
        val item = IconSelectorItem()
        // The loop stops on the item's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "id" -> {
                    parser.nextToken()
                    // id is read as text.
                    item.id = parser.text
                }
                "label" -> item.label = mp.parseStyledString(parser, false)
                "icon" -> item.icon = ActionDeserializers.parseImageInfo(mp, parser)
                "badge" -> item.badge = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> item.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The item comes back without a validate call; label is a StyledString, and icon and badge
        // are both ImageInfo.
        return item
    }

    /** Reads an Amount object ({"value", "currency": {"code", "name"}}, each with its "data#type"). */
    private fun readAmount(mp: ModelParser, parser: JsonParser): Amount {
        // Called on the member name, so this step moves onto the object's START_OBJECT. Unlike the
        // readX helpers, it does not require "data#type" first; that member falls to skipValue.
        parser.nextToken()
        // The Amount is built with the constructor and not through the resolver.
        val amount = Amount()
        // The loop ends on the amount object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "value" -> {
                    // Steps onto the number.
                    parser.nextToken()
                    // decimalValue keeps the exact decimal of a JSON number, so 10.50 stays 10.50.
                    // A quoted "10.50" throws, because decimalValue needs a numeric token.
                    amount.value = parser.decimalValue
                }
                "currency" -> {
                    // Steps onto the currency object's START_OBJECT.
                    parser.nextToken()
                    // A fresh Currency replaces any earlier one, so a repeated currency member
                    // starts over.
                    amount.currency = Currency()
                    // Each pass reads exactly one member name here and its value on the next line,
                    // so every currency member must be a scalar. "data#type" is read and ignored
                    // as an unmatched name.
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        // Moves from the name onto its value. While a scalar value is current,
                        // currentName still reports its member name, which the when below relies
                        // on.
                        parser.nextToken()
                        when (parser.currentName) {
                            "code" -> amount.currency.code = parser.text
                            "name" -> amount.currency.name = parser.text
                        }
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the value and the currency read above.
        amount.validate()
        return amount
    }

    /** Reads one card page (the array's object is open; "data#type" comes first). */
    private fun readCardViewPage(mp: ModelParser, parser: JsonParser): CardViewPage {
        // Requires "data#type" as the page's first member, or throws 1001.
        if (parser.nextFieldName() != "data#type") {
            // The error is raised before any page member has been read.
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is read and dropped; every page is a CardViewPage.
        parser.nextTextValue()
        // This array helper, unlike readCurrencySpec and readIconSelectorItem, lets the resolver
        // supply the page instance.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(CardViewPage::class) as CardViewPage?
        } ?: CardViewPage()
        // The loop ends on the page's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "id" -> {
                    parser.nextToken()
                    // id is read as text, the value that selectedPageId refers to.
                    item.id = parser.text
                }
                "details" -> {
                    // details becomes a new list of KeyValuePairs.
                    item.details = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each detail is read with true, its START_OBJECT being current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.details as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "primaryAction" -> item.primaryAction = mp.parseAction(parser, false)
                "secondaryAction" -> item.secondaryAction = mp.parseAction(parser, false)
                "tertiaryAction" -> item.tertiaryAction = mp.parseAction(parser, false)
                "logo" -> item.logo = ActionDeserializers.parseImageInfo(mp, parser)
                "title" -> item.title = mp.parseStyledString(parser, false)
                "subtitle" -> item.subtitle = mp.parseStyledString(parser, false)
                "cardImage" -> item.cardImage = ActionDeserializers.parseImageInfo(mp, parser)
                "circuitIcon" -> item.circuitIcon = ActionDeserializers.parseImageInfo(mp, parser)
                "expirationDate" -> item.expirationDate = mp.parseStyledString(parser, false)
                "overlay" -> item.overlay = readViewPageOverlay(mp, parser, false)
                "footerText" -> item.footerText = parser.nextTextValue()
                "legalText" -> item.legalText = parser.nextTextValue()
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made. footerText and legalText above use nextTextValue, which stores
        // null when the value is a number or null rather than a string.
        return item
    }

    /** Reads the ActionInitiateChangePin whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseChangePinAction(context: ParseContext, type: String?, parser: JsonParser): ActionInitiateChangePin {
        // Reads a change-PIN action: the action header and the three step titles, for the old, new
        // and confirmed PIN.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionInitiateChangePin::class) as ActionInitiateChangePin?
        } ?: ActionInitiateChangePin()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "titleOld" -> {
                    parser.nextToken()
                    // titleOld is read as text.
                    result.titleOld = parser.text
                }
                "titleNew" -> {
                    parser.nextToken()
                    // titleNew is read as text.
                    result.titleNew = parser.text
                }
                "titleConfirm" -> {
                    parser.nextToken()
                    // titleConfirm is read as text; any title that is absent stays unset.
                    result.titleConfirm = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the three titles.
        result.validate()
        return result
    }

    /** Reads the AEChart whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseChart(context: ParseContext, type: String?, parser: JsonParser): AEChart {
        // Reads a chart element: the header, the chart's name and its periods, each read by
        // mp.parseChartPeriod.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEChart::class) as AEChart?
        } ?: AEChart()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "chartName" -> {
                    parser.nextToken()
                    // chartName is kept as text; getChartData below takes a chartName parameter of
                    // the same kind.
                    result.chartName = parser.text
                }
                "periods" -> {
                    // periods is replaced by a new list.
                    result.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period starts at its START_OBJECT when parseChartPeriod is called.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees chartName and periods.
        result.validate()
        return result
    }

    /** Reads the AEInputCheckbox whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseCheckboxInput(context: ParseContext, type: String?, parser: JsonParser): AEInputCheckbox {
        // Reads a checkbox input: the header and the input members required (stored in logic), key
        // and value.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputCheckbox::class) as AEInputCheckbox?
        } ?: AEInputCheckbox()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is text even for a checkbox, so JSON true is stored as "true" and
                    // false as "false".
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the value as text.
        result.validate()
        return result
    }

    /** Reads the AEClipboardObserver whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseClipboardObserver(context: ParseContext, type: String?, parser: JsonParser): AEClipboardObserver {
        // Reads a clipboard observer, but only the element header; any other member is skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEClipboardObserver::class) as AEClipboardObserver?
        } ?: AEClipboardObserver()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the header members only.
        result.validate()
        return result
    }

    /** Reads the AEGroupCollapsibleSettings whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseCollapsibleSettings(context: ParseContext, type: String?, parser: JsonParser): AEGroupCollapsibleSettings {
        // Reads collapsible settings: the header, the group members, the expanded flag, four texts
        // and a primary and a secondary action. It reads the same member set as
        // readAEGroupCollapsibleAbstract.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEGroupCollapsibleSettings::class) as AEGroupCollapsibleSettings?
        } ?: AEGroupCollapsibleSettings()
        // The loop ends on this group's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.required = ActionDeserializers.readLogic(mp, parser)
                "requiredType" -> {
                    parser.nextToken()
                    // requiredType is read as an Int.
                    result.requiredType = parser.intValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "background" -> {
                    parser.nextToken()
                    // background is read as text.
                    result.background = parser.text
                }
                "height" -> {
                    parser.nextToken()
                    // height is read as an Int.
                    result.height = parser.intValue
                }
                "minHeight" -> {
                    parser.nextToken()
                    // minHeight is read as an Int.
                    result.minHeight = parser.intValue
                }
                "padding" -> result.padding = ActionDeserializers.parseFrame(mp, parser)
                "elements" -> {
                    // elements is replaced by a new list.
                    result.elements = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each child is read with true, its START_OBJECT being current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                "expanded" -> {
                    parser.nextToken()
                    // expanded must be a JSON boolean; when absent, it keeps the instance's own
                    // value.
                    result.expanded = parser.booleanValue
                }
                "closedTitle" -> {
                    parser.nextToken()
                    // closedTitle is read as text.
                    result.closedTitle = parser.text
                }
                "description" -> {
                    parser.nextToken()
                    // description is read as text.
                    result.description = parser.text
                }
                "hint" -> {
                    parser.nextToken()
                    // hint is read as text.
                    result.hint = parser.text
                }
                "caption" -> {
                    parser.nextToken()
                    // caption is read as text.
                    result.caption = parser.text
                }
                "action" -> result.action = mp.parseAction(parser, false)
                "secondaryAction" -> result.secondaryAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the group and its collapsible members.
        result.validate()
        return result
    }

    /** Reads the AEContactsAmountSplitter whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseContactsAmountSplitter(context: ParseContext, type: String?, parser: JsonParser): AEContactsAmountSplitter {
        // Reads a contacts amount splitter: the header, the input members, the contact numbers, an
        // Amount read by readAmount, and an AmountFormat.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEContactsAmountSplitter::class) as AEContactsAmountSplitter?
        } ?: AEContactsAmountSplitter()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                "contactNumbers" -> {
                    // contactNumbers becomes a new list.
                    result.contactNumbers = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each contact number is the element's text, so a numeric element becomes its
                    // digits.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.contactNumbers as MutableList<String>).add(parser.text)
                    }
                }
                "amount" -> result.amount = readAmount(mp, parser)
                "amountFormat" -> result.amountFormat = readAmountFormat(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate runs after readAmount has validated the amount itself.
        result.validate()
        return result
    }

    /** Reads the AEInputDateSelector whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseDateSelector(context: ParseContext, type: String?, parser: JsonParser): AEInputDateSelector {
        // Reads a date selector: the header and the input members. The date in value stays text,
        // and no date parsing is done here.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputDateSelector::class) as AEInputDateSelector?
        } ?: AEInputDateSelector()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is the date exactly as the JSON writes it.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the date as text.
        result.validate()
        return result
    }

    /** Reads the AEGroupElevatedFooter whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseElevatedFooter(context: ParseContext, type: String?, parser: JsonParser): AEGroupElevatedFooter {
        // Reads a group with an elevated footer: the header, the group members, and a footer
        // element read by parseAdaptiveElement with false.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEGroupElevatedFooter::class) as AEGroupElevatedFooter?
        } ?: AEGroupElevatedFooter()
        // The loop ends on this group's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.required = ActionDeserializers.readLogic(mp, parser)
                "requiredType" -> {
                    parser.nextToken()
                    // requiredType is read as an Int.
                    result.requiredType = parser.intValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "background" -> {
                    parser.nextToken()
                    // background is read as text.
                    result.background = parser.text
                }
                "height" -> {
                    parser.nextToken()
                    // height is read as an Int.
                    result.height = parser.intValue
                }
                "minHeight" -> {
                    parser.nextToken()
                    // minHeight is read as an Int.
                    result.minHeight = parser.intValue
                }
                "padding" -> result.padding = ActionDeserializers.parseFrame(mp, parser)
                "elements" -> {
                    // elements is replaced by a new list.
                    result.elements = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // The footer is not part of elements; it has its own member, read below.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                "footer" -> result.footer = mp.parseAdaptiveElement(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees elements and footer separately.
        result.validate()
        return result
    }

    /** Reads the AEInputFloating whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseFloating(context: ParseContext, type: String?, parser: JsonParser): AEInputFloating {
        // Reads a floating input: the header and the input members required (stored in logic), key
        // and value.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputFloating::class) as AEInputFloating?
        } ?: AEInputFloating()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members as read.
        result.validate()
        return result
    }

    /**
     * Entry point for a FormattedDate held in a member. The parser is on the member name, so
     * nameNext is false, and the object must start with "data#type".
     */
    @JvmStatic
    fun parseFormattedDate(context: ParseContext, parser: JsonParser): FormattedDate {
        return readFormattedDate(context as ModelParser, parser, false)
    }

    /** Reads the AEHorizontalProgressStepper whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseHorizontalProgressStepper(context: ParseContext, type: String?, parser: JsonParser): AEHorizontalProgressStepper {
        // Reads a horizontal stepper: the header and its steps, each an AEHorizontalProgressStep
        // with an icon and a color.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEHorizontalProgressStepper::class) as AEHorizontalProgressStepper?
        } ?: AEHorizontalProgressStepper()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "steps" -> {
                    // steps becomes a new list.
                    result.steps = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each step goes to readAEHorizontalProgressStep with true, its START_OBJECT
                    // being current, and must begin with "data#type".
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.steps as MutableList<AEHorizontalProgressStep>).add(readAEHorizontalProgressStep(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the steps in array order.
        result.validate()
        return result
    }

    /** Reads the AEIconSelector whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseIconSelector(context: ParseContext, type: String?, parser: JsonParser): AEIconSelector {
        // Reads an icon selector: the header, the input members, the selectable items and an
        // action.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEIconSelector::class) as AEIconSelector?
        } ?: AEIconSelector()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is text and is not checked against the item ids.
                    result.value = parser.text
                }
                "items" -> {
                    // items becomes a new list.
                    result.items = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each item goes to readIconSelectorItem with its START_OBJECT current; a
                    // missing "data#type" there throws 1001.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.items as MutableList<IconSelectorItem>).add(readIconSelectorItem(mp, parser))
                    }
                }
                "action" -> result.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the items and value together.
        result.validate()
        return result
    }

    /** Reads the AEImage whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseImage(context: ParseContext, type: String?, parser: JsonParser): AEImage {
        // Reads an image element, but only the shared header; any image source member is skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEImage::class) as AEImage?
        } ?: AEImage()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees only the header members.
        result.validate()
        return result
    }

    /** Reads the AEInput whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseInput(context: ParseContext, type: String?, parser: JsonParser): AEInput {
        // Reads a generic input: the header, required (stored in logic), key and value.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInput::class) as AEInput?
        } ?: AEInput()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is the name the input's value is known by, read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is text, so a number is stored as its digits.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the AEInputListSelector whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseInputListSelector(context: ParseContext, type: String?, parser: JsonParser): AEInputListSelector {
        // Reads a list selector input: the input members plus the action that opens the selection.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputListSelector::class) as AEInputListSelector?
        } ?: AEInputListSelector()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                "selectorAction" -> result.selectorAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate runs with selectorAction read by parseAction with false.
        result.validate()
        return result
    }

    /** Reads the AEInputModelReference whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseInputModelReference(context: ParseContext, type: String?, parser: JsonParser): AEInputModelReference {
        // Reads a model-reference input with the same members as parseInput.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputModelReference::class) as AEInputModelReference?
        } ?: AEInputModelReference()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the AEInputRadios whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseInputRadios(context: ParseContext, type: String?, parser: JsonParser): AEInputRadios {
        // Reads a radio input with the same members as parseInput. An options member, if sent, is
        // skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputRadios::class) as AEInputRadios?
        } ?: AEInputRadios()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value holds the chosen option as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the radios' input members.
        result.validate()
        return result
    }

    /** Reads the AEInputSwitch whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseInputSwitch(context: ParseContext, type: String?, parser: JsonParser): AEInputSwitch {
        // Reads a switch input with the input members. The switch state comes as text in value, so
        // true is stored as "true".
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputSwitch::class) as AEInputSwitch?
        } ?: AEInputSwitch()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text, whatever JSON scalar it was.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the switch's input members.
        result.validate()
        return result
    }

    /** Reads the AEInputItemListSelector whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseItemListSelector(context: ParseContext, type: String?, parser: JsonParser): AEInputItemListSelector {
        // Reads an item-list selector with the same members as parseInput.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputItemListSelector::class) as AEInputItemListSelector?
        } ?: AEInputItemListSelector()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the ActionListSelectorDialog whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseListSelectorDialog(context: ParseContext, type: String?, parser: JsonParser): ActionListSelectorDialog {
        // Reads a list-selector dialog action: the action header, the page size, the dialog title,
        // the search key, the whole FetchData, pagination and search data. Unlike deserializeList,
        // it keeps the FetchData as one object.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionListSelectorDialog::class) as ActionListSelectorDialog?
        } ?: ActionListSelectorDialog()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "pageSize" -> {
                    parser.nextToken()
                    // pageSize is an Int stored as given; 0 or a negative value is not rejected
                    // here.
                    result.pageSize = parser.intValue
                }
                "dialogTitle" -> {
                    parser.nextToken()
                    // dialogTitle is read as text.
                    result.dialogTitle = parser.text
                }
                "searchKey" -> {
                    parser.nextToken()
                    // searchKey is read as text.
                    result.searchKey = parser.text
                }
                "fetchData" -> result.fetchData = ActionDeserializers.parseFetchData(mp, parser)
                "pagination" -> result.pagination = ActionDeserializers.readPagination(mp, parser)
                "searchData" -> result.searchData = readSearchData(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees fetchData, pagination and searchData; searchData was read by
        // readSearchData with false.
        result.validate()
        return result
    }

    /** Reads the ActionMultiselectDialog whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseMultiselectDialog(context: ParseContext, type: String?, parser: JsonParser): ActionMultiselectDialog {
        // Reads a multi-select dialog action: the list-dialog members, a subtitle, the selection
        // bounds, the key and separator for the result, and the select and cancel buttons.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionMultiselectDialog::class) as ActionMultiselectDialog?
        } ?: ActionMultiselectDialog()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "dialogTitle" -> {
                    parser.nextToken()
                    // dialogTitle is read as text.
                    result.dialogTitle = parser.text
                }
                "fetchData" -> result.fetchData = ActionDeserializers.parseFetchData(mp, parser)
                "pageSize" -> {
                    parser.nextToken()
                    // pageSize is read as an Int.
                    result.pageSize = parser.intValue
                }
                "pagination" -> result.pagination = ActionDeserializers.readPagination(mp, parser)
                "searchData" -> result.searchData = readSearchData(mp, parser, false)
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    result.subtitle = parser.text
                }
                "minValues" -> {
                    parser.nextToken()
                    // minValues and maxValues are stored as given, and nothing here checks that
                    // the minimum is not above the maximum; 3 and 1 are both kept.
                    result.minValues = parser.intValue
                }
                "maxValues" -> {
                    parser.nextToken()
                    // maxValues is read as an Int.
                    result.maxValues = parser.intValue
                }
                "valuesKey" -> {
                    parser.nextToken()
                    // valuesKey is read as text.
                    result.valuesKey = parser.text
                }
                "separator" -> {
                    parser.nextToken()
                    // separator is kept verbatim, so "," and ", " stay different strings.
                    result.separator = parser.text
                }
                "selectButton" -> result.selectButton = readButtonObject(mp, parser, false)
                "cancelButton" -> result.cancelButton = readButtonObject(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees both buttons, each read by readButtonObject with false and required to
        // start with "data#type".
        result.validate()
        return result
    }

    /** Reads the ActionNavigateSignedPIN whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseNavigateSignedPin(context: ParseContext, type: String?, parser: JsonParser): ActionNavigateSignedPIN {
        // Reads a PIN-signed navigation action with the same members as parseActionProxySignedPin:
        // the action header, the request members and dialogDataPIN.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionNavigateSignedPIN::class) as ActionNavigateSignedPIN?
        } ?: ActionNavigateSignedPIN()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "shouldAggregateData" -> {
                    parser.nextToken()
                    // shouldAggregateData must be a JSON boolean.
                    result.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "data" -> {
                    // data is stored in parameters.
                    result.parameters = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "presetKeys" -> {
                    // presetKeys is stored in names.
                    result.names = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each preset key is the element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.names as MutableList<String>).add(parser.text)
                    }
                }
                "encryptionInfo" -> result.encryption = ActionDeserializers.parseEncryptionInfo(mp, parser)
                "dialogDataPIN" -> result.dialogDataPIN = readDialogDataPIN(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the request and the PIN dialog data.
        result.validate()
        return result
    }

    /** Reads the AENotification whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseNotification(context: ParseContext, type: String?, parser: JsonParser): AENotification {
        // Reads a notification element: an action and the shared header. Its "action" branch comes
        // first, but the order of branches has no effect on which members are read.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AENotification::class) as AENotification?
        } ?: AENotification()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "action" -> result.action = mp.parseAction(parser, false)
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the action and header.
        result.validate()
        return result
    }

    /**
     * Entry point for a NotificationBadge held in a member; only its color is read, after the
     * required "data#type".
     */
    @JvmStatic
    fun parseNotificationBadge(context: ParseContext, parser: JsonParser): NotificationBadge {
        return readNotificationBadge(context as ModelParser, parser, false)
    }

    /** Reads the AENumberInputSpinner whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseNumberInputSpinner(context: ParseContext, type: String?, parser: JsonParser): AENumberInputSpinner {
        // Reads a number spinner: the input members, a label, the bounds with their error labels,
        // the step and decimals, the press-and-hold timing values, and a list of int pairs.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AENumberInputSpinner::class) as AENumberInputSpinner?
        } ?: AENumberInputSpinner()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value stays text here, even though the bounds below are Ints.
                    result.value = parser.text
                }
                "label" -> {
                    parser.nextToken()
                    // label is read as text.
                    result.label = parser.text
                }
                "minimum" -> {
                    parser.nextToken()
                    // minimum is an Int, and nothing checks it against maximum or value.
                    result.minimum = parser.intValue
                }
                "maximum" -> {
                    parser.nextToken()
                    // maximum is read as an Int.
                    result.maximum = parser.intValue
                }
                "minimumErrorLabel" -> {
                    parser.nextToken()
                    // minimumErrorLabel is read as text.
                    result.minimumErrorLabel = parser.text
                }
                "maximumErrorLabel" -> {
                    parser.nextToken()
                    // maximumErrorLabel is read as text.
                    result.maximumErrorLabel = parser.text
                }
                "step" -> {
                    parser.nextToken()
                    // step is an Int, so a fractional step such as 0.5 truncates to 0.
                    result.step = parser.intValue
                }
                "decimals" -> {
                    parser.nextToken()
                    // decimals is read as an Int.
                    result.decimals = parser.intValue
                }
                "holdDelay" -> {
                    parser.nextToken()
                    // holdDelay and the interval and acceleration members are Longs. longValue
                    // takes any JSON integer in Long range, such as 500, and truncates a float.
                    result.holdDelay = parser.longValue
                }
                "repeatInterval" -> {
                    parser.nextToken()
                    // repeatInterval is read as a Long.
                    result.repeatInterval = parser.longValue
                }
                "minRepeatInterval" -> {
                    parser.nextToken()
                    // minRepeatInterval is read as a Long.
                    result.minRepeatInterval = parser.longValue
                }
                "maxRepeatInterval" -> {
                    parser.nextToken()
                    // maxRepeatInterval is read as a Long; no ordering against minRepeatInterval
                    // is checked.
                    result.maxRepeatInterval = parser.longValue
                }
                "acceleration" -> {
                    parser.nextToken()
                    // acceleration is read as a Long.
                    result.acceleration = parser.longValue
                }
                "pairs" -> {
                    // pairs becomes a new list.
                    result.pairs = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair goes to readIntPair with true and must start with "data#type".
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.pairs as MutableList<IntPair>).add(readIntPair(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the spinner members.
        result.validate()
        return result
    }

    /** Reads the ActionProxySignedPINWithReview whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseProxySignedPINWithReview(context: ParseContext, type: String?, parser: JsonParser): ActionProxySignedPINWithReview {
        // Reads a PIN-signed proxy action with a review step. It has no icon-to-image mapping:
        // "icon" goes to icon. It reads the request members, the PIN dialog, the styled review
        // lines and an action.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionProxySignedPINWithReview::class) as ActionProxySignedPINWithReview?
        } ?: ActionProxySignedPINWithReview()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "shouldAggregateData" -> {
                    parser.nextToken()
                    // shouldAggregateData must be a JSON boolean.
                    result.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "data" -> {
                    // data is stored in parameters.
                    result.parameters = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "presetKeys" -> {
                    // presetKeys is stored in names.
                    result.names = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each name is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.names as MutableList<String>).add(parser.text)
                    }
                }
                "encryptionInfo" -> result.encryption = ActionDeserializers.parseEncryptionInfo(mp, parser)
                "dialogDataPIN" -> result.dialogDataPIN = readDialogDataPIN(mp, parser, false)
                "styledStrings" -> {
                    // styledStrings becomes a new list.
                    result.styledStrings = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each entry goes to parseStyledString with true, its START_OBJECT being
                    // current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.styledStrings as MutableList<StyledString>).add(mp.parseStyledString(parser, true))
                    }
                }
                "action" -> result.action = mp.parseAction(parser, false)
                "icon" -> result.icon = ActionDeserializers.parseImageInfo(mp, parser)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the request, the dialog and the review lines.
        result.validate()
        return result
    }

    /** Reads the ActionResetRecovery whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseResetRecovery(context: ParseContext, type: String?, parser: JsonParser): ActionResetRecovery {
        // Reads a reset-recovery action: the action header and the texts and icons for its init,
        // new, confirm and PIN steps, followed by an action.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionResetRecovery::class) as ActionResetRecovery?
        } ?: ActionResetRecovery()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "titleInit" -> {
                    parser.nextToken()
                    // titleInit is read as text; iconInit and infoInit are read by their own
                    // readers.
                    result.titleInit = parser.text
                }
                "iconInit" -> result.iconInit = ActionDeserializers.parseImageInfo(mp, parser)
                "infoInit" -> result.infoInit = mp.parseStyledString(parser, false)
                "btnInit" -> {
                    parser.nextToken()
                    // btnInit is read as text.
                    result.btnInit = parser.text
                }
                "titleNew" -> {
                    parser.nextToken()
                    // titleNew is read as text.
                    result.titleNew = parser.text
                }
                "subtitleNew" -> result.subtitleNew = mp.parseStyledString(parser, false)
                "titleConfirm" -> {
                    parser.nextToken()
                    // titleConfirm is read as text.
                    result.titleConfirm = parser.text
                }
                "subtitleConfirm" -> result.subtitleConfirm = mp.parseStyledString(parser, false)
                "titlePin" -> {
                    parser.nextToken()
                    // titlePin is read as text; each subtitle is a StyledString read with false.
                    result.titlePin = parser.text
                }
                "subtitlePin" -> result.subtitlePin = mp.parseStyledString(parser, false)
                "action" -> result.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the step texts.
        result.validate()
        return result
    }

    /** Reads the AEGroupRounded whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseRoundedGroup(context: ParseContext, type: String?, parser: JsonParser): AEGroupRounded {
        // Reads a rounded group: the header, the group members, a CornerRadius and an elevation.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEGroupRounded::class) as AEGroupRounded?
        } ?: AEGroupRounded()
        // The loop ends on this group's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.required = ActionDeserializers.readLogic(mp, parser)
                "requiredType" -> {
                    parser.nextToken()
                    // requiredType is read as an Int.
                    result.requiredType = parser.intValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "background" -> {
                    parser.nextToken()
                    // background is read as text.
                    result.background = parser.text
                }
                "height" -> {
                    parser.nextToken()
                    // height is read as an Int.
                    result.height = parser.intValue
                }
                "minHeight" -> {
                    parser.nextToken()
                    // minHeight is read as an Int.
                    result.minHeight = parser.intValue
                }
                "padding" -> result.padding = ActionDeserializers.parseFrame(mp, parser)
                "elements" -> {
                    // elements is replaced by a new list.
                    result.elements = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each child is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                "cornerRadius" -> result.cornerRadius = readCornerRadius(mp, parser, false)
                "elevation" -> {
                    // elevation is an Int, and a float such as 2.5 truncates to 2.
                    parser.nextToken()
                    result.elevation = parser.intValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees cornerRadius, read by readCornerRadius with false.
        result.validate()
        return result
    }

    /** Reads the AESMSReceiver whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSMSReceiver(context: ParseContext, type: String?, parser: JsonParser): AESMSReceiver {
        // Reads an SMS receiver element: the header, the key to send, the request that triggers
        // it, a request code and a result action. triggerAction must parse to an ActionRequest, or
        // the cast throws ClassCastException.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AESMSReceiver::class) as AESMSReceiver?
        } ?: AESMSReceiver()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "sendKey" -> {
                    parser.nextToken()
                    // sendKey is read as text.
                    result.sendKey = parser.text
                }
                "triggerAction" -> result.triggerAction = mp.parseAction(parser, false) as ActionRequest
                "requestCode" -> {
                    parser.nextToken()
                    // requestCode must be a JSON integer.
                    result.requestCode = parser.intValue
                }
                "resultAction" -> result.resultAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the trigger and the result action.
        result.validate()
        return result
    }

    /** Reads the ActionSMSReceiverStart whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSMSReceiverStart(context: ParseContext, type: String?, parser: JsonParser): ActionSMSReceiverStart {
        // Reads the action that starts the SMS receiver; only the action header is read.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionSMSReceiverStart::class) as ActionSMSReceiverStart?
        } ?: ActionSMSReceiverStart()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the header only.
        result.validate()
        return result
    }

    /** Reads the AEScreenModal whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseScreenModal(context: ParseContext, type: String?, parser: JsonParser): AEScreenModal {
        // Reads a modal screen with exactly the common screen members: tag, element, title, image,
        // action, requestCode and an ActionTrack.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEScreenModal::class) as AEScreenModal?
        } ?: AEScreenModal()
        // The loop ends on the screen's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "element" -> result.element = mp.parseAdaptiveElement(parser, false)
                "title" -> {
                    parser.nextToken()
                    // title is stored in title; screens do not use target.
                    result.title = parser.text
                }
                "image" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> result.action = mp.parseAction(parser, false)
                "requestCode" -> {
                    parser.nextToken()
                    // requestCode must be a JSON integer.
                    result.requestCode = parser.intValue
                }
                "track" -> result.track = mp.parseAction(parser, false) as ActionTrack
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the screen members; a track of any other action type has already failed
        // the cast above.
        result.validate()
        return result
    }

    /** Reads the AEScreenModalPullUp whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseScreenModalPullUp(context: ParseContext, type: String?, parser: JsonParser): AEScreenModalPullUp {
        // Reads a pull-up modal screen with the same members as parseScreenModal.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEScreenModalPullUp::class) as AEScreenModalPullUp?
        } ?: AEScreenModalPullUp()
        // The loop ends on the screen's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "element" -> result.element = mp.parseAdaptiveElement(parser, false)
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    result.title = parser.text
                }
                "image" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> result.action = mp.parseAction(parser, false)
                "requestCode" -> {
                    parser.nextToken()
                    // requestCode is read as an Int.
                    result.requestCode = parser.intValue
                }
                "track" -> result.track = mp.parseAction(parser, false) as ActionTrack
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the pull-up screen members.
        result.validate()
        return result
    }

    /** Reads the AEScreenPanel whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseScreenPanel(context: ParseContext, type: String?, parser: JsonParser): AEScreenPanel {
        // Reads a panel screen with the same members as parseScreenModal.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEScreenPanel::class) as AEScreenPanel?
        } ?: AEScreenPanel()
        // The loop ends on the screen's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "element" -> result.element = mp.parseAdaptiveElement(parser, false)
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    result.title = parser.text
                }
                "image" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> result.action = mp.parseAction(parser, false)
                "requestCode" -> {
                    parser.nextToken()
                    // requestCode is read as an Int.
                    result.requestCode = parser.intValue
                }
                "track" -> result.track = mp.parseAction(parser, false) as ActionTrack
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the panel members.
        result.validate()
        return result
    }

    /** Reads the AEScreenParallax whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseScreenParallax(context: ParseContext, type: String?, parser: JsonParser): AEScreenParallax {
        // Reads a parallax screen: the common screen members plus four elements (top, content,
        // body, footer), each read by parseAdaptiveElement with false.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEScreenParallax::class) as AEScreenParallax?
        } ?: AEScreenParallax()
        // The loop ends on the screen's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "element" -> result.element = mp.parseAdaptiveElement(parser, false)
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    result.title = parser.text
                }
                "image" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "action" -> result.action = mp.parseAction(parser, false)
                "requestCode" -> {
                    parser.nextToken()
                    // requestCode is read as an Int.
                    result.requestCode = parser.intValue
                }
                "track" -> result.track = mp.parseAction(parser, false) as ActionTrack
                "top" -> result.top = mp.parseAdaptiveElement(parser, false)
                "content" -> result.content = mp.parseAdaptiveElement(parser, false)
                "body" -> result.body = mp.parseAdaptiveElement(parser, false)
                "footer" -> result.footer = mp.parseAdaptiveElement(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the four parallax elements; any of them may be absent.
        result.validate()
        return result
    }

    /** Reads the AESegmentedInputText whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSegmentedInputText(context: ParseContext, type: String?, parser: JsonParser): AESegmentedInputText {
        // Reads a segmented text input with the same members as parseInput.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AESegmentedInputText::class) as AESegmentedInputText?
        } ?: AESegmentedInputText()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is one string; no splitting into segments happens here.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the AESeparator whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSeparator(context: ParseContext, type: String?, parser: JsonParser): AESeparator {
        // Reads a separator: the header plus a color string.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AESeparator::class) as AESeparator?
        } ?: AESeparator()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "color" -> {
                    parser.nextToken()
                    // color is kept as given; no color parsing is done here.
                    result.color = parser.text
                }
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the color and header.
        result.validate()
        return result
    }

    /** Reads the AESetupApplePayButton whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSetupApplePayButton(context: ParseContext, type: String?, parser: JsonParser): AESetupApplePayButton {
        // Reads a wallet setup button, but only the element header.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AESetupApplePayButton::class) as AESetupApplePayButton?
        } ?: AESetupApplePayButton()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the header members only.
        result.validate()
        return result
    }

    /** Reads the ActionSetupBiometrics whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSetupBiometrics(context: ParseContext, type: String?, parser: JsonParser): ActionSetupBiometrics {
        // Reads a biometrics setup action: the action header, the keys concerned, whether to
        // enable, and the next action.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionSetupBiometrics::class) as ActionSetupBiometrics?
        } ?: ActionSetupBiometrics()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "keys" -> {
                    // keys becomes a new list.
                    result.keys = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each key is the element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.keys as MutableList<String>).add(parser.text)
                    }
                }
                "enable" -> {
                    parser.nextToken()
                    // enable must be a JSON boolean.
                    result.enable = parser.booleanValue
                }
                "nextAction" -> result.nextAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees keys, enable and nextAction.
        result.validate()
        return result
    }

    /** Reads the ActionSnackbar whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSnackbar(context: ParseContext, type: String?, parser: JsonParser): ActionSnackbar {
        // Reads a snackbar action. It has no icon-to-image mapping: "icon" goes to icon. It reads
        // a StyledString message, a color and the next action.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionSnackbar::class) as ActionSnackbar?
        } ?: ActionSnackbar()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "message" -> result.message = mp.parseStyledString(parser, false)
                "color" -> {
                    parser.nextToken()
                    // color is read as text.
                    result.color = parser.text
                }
                "icon" -> result.icon = ActionDeserializers.parseImageInfo(mp, parser)
                "nextAction" -> result.nextAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the message and color.
        result.validate()
        return result
    }

    /** Reads the AESwipeViewPager whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseSwipeViewPager(context: ParseContext, type: String?, parser: JsonParser): AESwipeViewPager {
        // Reads a swipe pager with only the input members; unlike the card and product pagers, no
        // pages member is read here.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AESwipeViewPager::class) as AESwipeViewPager?
        } ?: AESwipeViewPager()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the ActionTokenFunction whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseTokenFunction(context: ParseContext, type: String?, parser: JsonParser): ActionTokenFunction {
        // Reads a token-function action: the action header and the PIN dialog data, stored in
        // dialogData.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionTokenFunction::class) as ActionTokenFunction?
        } ?: ActionTokenFunction()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "dialogData" -> result.dialogData = readDialogDataPIN(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees dialogData, read by readDialogDataPIN with false.
        result.validate()
        return result
    }

    /** Reads the ActionTokenFunctionMAC whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseTokenFunctionMAC(context: ParseContext, type: String?, parser: JsonParser): ActionTokenFunctionMAC {
        // Reads a MAC token-function action: the token-function members plus the MAC input, the
        // result key, a request run with the result and the MAC mode. resultAction must parse to
        // an ActionRequest, or the cast throws.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionTokenFunctionMAC::class) as ActionTokenFunctionMAC?
        } ?: ActionTokenFunctionMAC()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "dialogData" -> result.dialogData = readDialogDataPIN(mp, parser, false)
                "macInput" -> {
                    parser.nextToken()
                    // macInput is kept as the given text.
                    result.macInput = parser.text
                }
                "resultKey" -> {
                    parser.nextToken()
                    // resultKey is read as text.
                    result.resultKey = parser.text
                }
                "resultAction" -> result.resultAction = mp.parseAction(parser, false) as ActionRequest
                "macMode" -> {
                    parser.nextToken()
                    // macMode is kept as a string; no mapping to modes happens here.
                    result.macMode = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the MAC members.
        result.validate()
        return result
    }

    /** Reads the AEToolbar whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseToolbar(context: ParseContext, type: String?, parser: JsonParser): AEToolbar {
        // Reads a toolbar element, but only the shared header.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEToolbar::class) as AEToolbar?
        } ?: AEToolbar()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the header only.
        result.validate()
        return result
    }

    /** Reads the AEValueHolder whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseValueHolder(context: ParseContext, type: String?, parser: JsonParser): AEValueHolder {
        // Reads a value holder with the input members: required (stored in logic), key and value.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEValueHolder::class) as AEValueHolder?
        } ?: AEValueHolder()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is held as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees key and value.
        result.validate()
        return result
    }

    /** Reads the AEWebView whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun parseWebView(context: ParseContext, type: String?, parser: JsonParser): AEWebView {
        // Reads a web view: the header, a FileInfo under "data" and a url.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEWebView::class) as AEWebView?
        } ?: AEWebView()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "data" -> result.data = ActionDeserializers.parseFileInfo(mp, parser)
                "url" -> {
                    parser.nextToken()
                    // url is stored as text and not parsed or checked here.
                    result.url = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees data and url, either of which may be absent.
        result.validate()
        return result
    }

    /** Reads the AEGroupCollapsibleAbstract whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readAEGroupCollapsibleAbstract(context: ParseContext, type: String?, parser: JsonParser): AEGroupCollapsibleAbstract {
        // Reads the base collapsible group with the same members as parseCollapsibleSettings.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEGroupCollapsibleAbstract::class) as AEGroupCollapsibleAbstract?
        } ?: AEGroupCollapsibleAbstract()
        // The loop ends on this group's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.required = ActionDeserializers.readLogic(mp, parser)
                "requiredType" -> {
                    parser.nextToken()
                    // requiredType is read as an Int.
                    result.requiredType = parser.intValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "background" -> {
                    parser.nextToken()
                    // background is read as text.
                    result.background = parser.text
                }
                "height" -> {
                    parser.nextToken()
                    // height is read as an Int.
                    result.height = parser.intValue
                }
                "minHeight" -> {
                    parser.nextToken()
                    // minHeight is read as an Int.
                    result.minHeight = parser.intValue
                }
                "padding" -> result.padding = ActionDeserializers.parseFrame(mp, parser)
                "elements" -> {
                    // elements is replaced by a new list.
                    result.elements = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each child is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                "expanded" -> {
                    parser.nextToken()
                    // expanded must be a JSON boolean.
                    result.expanded = parser.booleanValue
                }
                "closedTitle" -> {
                    parser.nextToken()
                    // closedTitle is read as text.
                    result.closedTitle = parser.text
                }
                "description" -> {
                    parser.nextToken()
                    // description is read as text.
                    result.description = parser.text
                }
                "hint" -> {
                    parser.nextToken()
                    // hint is read as text.
                    result.hint = parser.text
                }
                "caption" -> {
                    parser.nextToken()
                    // caption is read as text.
                    result.caption = parser.text
                }
                "action" -> result.action = mp.parseAction(parser, false)
                "secondaryAction" -> result.secondaryAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the collapsible members.
        result.validate()
        return result
    }

    /** Reads the AEGroupCollapsibleDetails whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readAEGroupCollapsibleDetails(context: ParseContext, type: String?, parser: JsonParser): AEGroupCollapsibleDetails {
        // Reads collapsible details: the collapsible group members plus a column count.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEGroupCollapsibleDetails::class) as AEGroupCollapsibleDetails?
        } ?: AEGroupCollapsibleDetails()
        // The loop ends on this group's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.required = ActionDeserializers.readLogic(mp, parser)
                "requiredType" -> {
                    parser.nextToken()
                    // requiredType is read as an Int.
                    result.requiredType = parser.intValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "background" -> {
                    parser.nextToken()
                    // background is read as text.
                    result.background = parser.text
                }
                "height" -> {
                    parser.nextToken()
                    // height is read as an Int.
                    result.height = parser.intValue
                }
                "minHeight" -> {
                    parser.nextToken()
                    // minHeight is read as an Int.
                    result.minHeight = parser.intValue
                }
                "padding" -> result.padding = ActionDeserializers.parseFrame(mp, parser)
                "elements" -> {
                    // elements is replaced by a new list.
                    result.elements = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each child is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.elements as MutableList<AdaptiveElement>).add(mp.parseAdaptiveElement(parser, true))
                    }
                }
                "expanded" -> {
                    parser.nextToken()
                    // expanded must be a JSON boolean.
                    result.expanded = parser.booleanValue
                }
                "closedTitle" -> {
                    parser.nextToken()
                    // closedTitle is read as text.
                    result.closedTitle = parser.text
                }
                "description" -> {
                    parser.nextToken()
                    // description is read as text.
                    result.description = parser.text
                }
                "hint" -> {
                    parser.nextToken()
                    // hint is read as text.
                    result.hint = parser.text
                }
                "caption" -> {
                    parser.nextToken()
                    // caption is read as text.
                    result.caption = parser.text
                }
                "action" -> result.action = mp.parseAction(parser, false)
                "secondaryAction" -> result.secondaryAction = mp.parseAction(parser, false)
                "columns" -> {
                    parser.nextToken()
                    // columns is an Int, and 0 is kept as 0; no minimum is applied here.
                    result.columns = parser.intValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the column count.
        result.validate()
        return result
    }

    /** Reads the ActionContactSelector whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionContactSelector(context: ParseContext, type: String?, parser: JsonParser): ActionContactSelector {
        // Reads a contact-selector action: the action header, the keys for the chosen name and
        // identifier, the identifier type and the action run on selection.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionContactSelector::class) as ActionContactSelector?
        } ?: ActionContactSelector()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "nameKey" -> {
                    parser.nextToken()
                    // nameKey is read as text.
                    result.nameKey = parser.text
                }
                "identifierKey" -> {
                    parser.nextToken()
                    // identifierKey is read as text.
                    result.identifierKey = parser.text
                }
                "identifierType" -> {
                    parser.nextToken()
                    // identifierType is kept as given text.
                    result.identifierType = parser.text
                }
                "selectAction" -> result.selectAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the keys and selectAction.
        result.validate()
        return result
    }

    /** Reads the ActionDismissKeyboard whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionDismissKeyboard(context: ParseContext, type: String?, parser: JsonParser): ActionDismissKeyboard {
        // Reads a dismiss-keyboard action; only the action header is read.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionDismissKeyboard::class) as ActionDismissKeyboard?
        } ?: ActionDismissKeyboard()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the header only.
        result.validate()
        return result
    }

    /** Reads the ActionFocus whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionFocus(context: ParseContext, type: String?, parser: JsonParser): ActionFocus {
        // Reads a focus action: the action header and the key of the element to focus.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionFocus::class) as ActionFocus?
        } ?: ActionFocus()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "key" -> {
                    parser.nextToken()
                    // key is text and is not looked up here.
                    result.key = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the key.
        result.validate()
        return result
    }

    /** Reads the ActionTokenFunctionMDS whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionTokenFunctionMds(context: ParseContext, type: String?, parser: JsonParser): ActionTokenFunctionMDS {
        // Reads an MDS token-function action: the token-function members plus the MDS inputs, the
        // result key, a request run with the result and the mode. resultAction must parse to an
        // ActionRequest.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionTokenFunctionMDS::class) as ActionTokenFunctionMDS?
        } ?: ActionTokenFunctionMDS()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "dialogData" -> result.dialogData = readDialogDataPIN(mp, parser, false)
                "mdsInputs" -> {
                    // mdsInputs becomes a new list.
                    result.mdsInputs = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each input is its element's text, in array order.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.mdsInputs as MutableList<String>).add(parser.text)
                    }
                }
                "resultKey" -> {
                    parser.nextToken()
                    // resultKey is read as text.
                    result.resultKey = parser.text
                }
                "resultAction" -> result.resultAction = mp.parseAction(parser, false) as ActionRequest
                "macMode" -> {
                    parser.nextToken()
                    // macMode is read as text.
                    result.macMode = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the MDS members.
        result.validate()
        return result
    }

    /** Reads the ActionTrack whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionTrack(context: ParseContext, type: String?, parser: JsonParser): ActionTrack {
        // Reads a tracking action: the action header and a list of track data, each of which
        // becomes an EventTrackData, a ScreenTrackData or a plain TrackData according to its type.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionTrack::class) as ActionTrack?
        } ?: ActionTrack()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "data" -> {
                    // data becomes a new list.
                    result.data = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each entry goes to readTrackData with true, which picks the subclass from
                    // its "data#type".
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.data as MutableList<TrackData>).add(readTrackData(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the track data list.
        result.validate()
        return result
    }

    /** Reads the ActionViewCardPIN whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readActionViewCardPin(context: ParseContext, type: String?, parser: JsonParser): ActionViewCardPIN {
        // Reads a view-card-PIN action: the action header, the request members, the key material
        // strings, the screen title, a timer duration and a styled info text.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionViewCardPIN::class) as ActionViewCardPIN?
        } ?: ActionViewCardPIN()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "shouldAggregateData" -> {
                    parser.nextToken()
                    // shouldAggregateData must be a JSON boolean.
                    result.shouldAggregateData = parser.booleanValue
                }
                "tag" -> {
                    parser.nextToken()
                    // tag is read as text.
                    result.tag = parser.text
                }
                "data" -> {
                    // data is stored in parameters.
                    result.parameters = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.parameters as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "presetKeys" -> {
                    // presetKeys is stored in names.
                    result.names = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each name is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.names as MutableList<String>).add(parser.text)
                    }
                }
                "encryptionInfo" -> result.encryption = ActionDeserializers.parseEncryptionInfo(mp, parser)
                "publicKeyData" -> {
                    parser.nextToken()
                    // publicKeyData is stored as the given text, with no decoding here.
                    result.publicKeyData = parser.text
                }
                "encryptedKey" -> {
                    parser.nextToken()
                    // encryptedKey is also kept as text.
                    result.encryptedKey = parser.text
                }
                "screenTitle" -> {
                    parser.nextToken()
                    // screenTitle is read as text.
                    result.screenTitle = parser.text
                }
                "timerDuration" -> {
                    parser.nextToken()
                    // timerDuration is an Int taken as given, so 0 and negative values are kept.
                    result.timerDuration = parser.intValue
                }
                "styledInfo" -> result.styledInfo = mp.parseStyledString(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the key material and the timer.
        result.validate()
        return result
    }

    /** Reads the AEBBANInputText whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readBBANInputText(context: ParseContext, type: String?, parser: JsonParser): AEBBANInputText {
        // Reads a BBAN input: the input members plus an initial value and a helper text.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEBBANInputText::class) as AEBBANInputText?
        } ?: AEBBANInputText()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                "initialValue" -> {
                    parser.nextToken()
                    // initialValue is a separate text from value; both are kept.
                    result.initialValue = parser.text
                }
                "helperText" -> {
                    parser.nextToken()
                    // helperText is read as text.
                    result.helperText = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees value and initialValue together.
        result.validate()
        return result
    }

    /** Reads the AEButton whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readButton(context: ParseContext, type: String?, parser: JsonParser): AEButton {
        // Reads a button element: the header, a Button object and an action wrapper with logic.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEButton::class) as AEButton?
        } ?: AEButton()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "button" -> result.button = readButtonObject(mp, parser, false)
                "actionWrapper" -> result.actionWrapper = mp.parseActionLogicWrapper(parser, false)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees button, read by readButtonObject with false, and actionWrapper, read by
        // parseActionLogicWrapper with false.
        result.validate()
        return result
    }

    /** Reads the ActionContactSelectorDialog whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readContactSelectorDialog(context: ParseContext, type: String?, parser: JsonParser): ActionContactSelectorDialog {
        // Reads a contact-selector dialog action: the action header and the dialog's options,
        // texts, identifier sources, extra item and its cancel and select actions.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionContactSelectorDialog::class) as ActionContactSelectorDialog?
        } ?: ActionContactSelectorDialog()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is stored in target.
                    result.target = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "cancellable" -> {
                    parser.nextToken()
                    // cancellable must be a JSON boolean.
                    result.cancellable = parser.booleanValue
                }
                "dialogTitle" -> {
                    parser.nextToken()
                    // dialogTitle is read as text.
                    result.dialogTitle = parser.text
                }
                "showSearch" -> {
                    parser.nextToken()
                    // showSearch must be a JSON boolean.
                    result.showSearch = parser.booleanValue
                }
                "message" -> {
                    parser.nextToken()
                    // message is read as text.
                    result.message = parser.text
                }
                "confirmText" -> {
                    parser.nextToken()
                    // confirmText is read as text.
                    result.confirmText = parser.text
                }
                "cancelText" -> {
                    parser.nextToken()
                    // cancelText is read as text.
                    result.cancelText = parser.text
                }
                "placeholder" -> {
                    parser.nextToken()
                    // placeholder is read as text.
                    result.placeholder = parser.text
                }
                "identifierListKey" -> {
                    parser.nextToken()
                    // identifierListKey names a key, read as text.
                    result.identifierListKey = parser.text
                }
                "identifierList" -> {
                    // identifierList is a new list, kept independently of identifierListKey; both
                    // may be set.
                    result.identifierList = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each identifier is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.identifierList as MutableList<String>).add(parser.text)
                    }
                }
                "allContactsFilter" -> {
                    parser.nextToken()
                    // allContactsFilter is read as text.
                    result.allContactsFilter = parser.text
                }
                "extraItemLabel" -> {
                    parser.nextToken()
                    // extraItemLabel is read as text.
                    result.extraItemLabel = parser.text
                }
                "extraItemValue" -> {
                    parser.nextToken()
                    // extraItemValue is read as text.
                    result.extraItemValue = parser.text
                }
                "cancelAction" -> result.cancelAction = mp.parseAction(parser, false)
                "selectAction" -> result.selectAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the dialog members.
        result.validate()
        return result
    }

    /** Reads the ActionDialogWrapper whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readDialogWrapper(context: ParseContext, type: String?, parser: JsonParser): ActionDialogWrapper {
        // Reads a dialog-wrapper action. Here "title" is stored in title, not in target as in the
        // other actions, next to a message and the confirm and cancel actions.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ActionDialogWrapper::class) as ActionDialogWrapper?
        } ?: ActionDialogWrapper()
        // The loop ends on this action's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "accent" -> {
                    parser.nextToken()
                    // accent is stored in label.
                    result.label = parser.text
                }
                "icon" -> result.image = ActionDeserializers.parseImageInfo(mp, parser)
                "title" -> {
                    parser.nextToken()
                    // title goes to title on this model.
                    result.title = parser.text
                }
                "message" -> {
                    parser.nextToken()
                    // message is read as text.
                    result.message = parser.text
                }
                "confirmAction" -> result.confirmAction = mp.parseAction(parser, false)
                "cancelAction" -> result.cancelAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the texts and both actions.
        result.validate()
        return result
    }

    /** Reads the AEDigitalWallet whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readDigitalWallet(context: ParseContext, type: String?, parser: JsonParser): AEDigitalWallet {
        // Reads a digital wallet element: the header and its wallet data.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEDigitalWallet::class) as AEDigitalWallet?
        } ?: AEDigitalWallet()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "walletData" -> result.walletData = readGooglePayWalletData(mp, parser)
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate runs after walletData has been read and validated by readGooglePayWalletData.
        result.validate()
        return result
    }

    /** Reads a digital wallet's GooglePayWalletData object, the field name being current. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readGooglePayWalletData(mp: ModelParser, parser: JsonParser): GooglePayWalletData {
        // Takes the ModelParser directly. The resolver hook may supply the instance, as in the
        // other readers.
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(GooglePayWalletData::class) as GooglePayWalletData?
        } ?: GooglePayWalletData()
        // Steps from the member name onto START_OBJECT. No "data#type" check is made; that member
        // is simply skipped.
        parser.nextToken()
        // The loop ends on the wallet data object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "cardId" -> result.cardId = parser.nextTextValue()
                "tokenRefIds" -> {
                    parser.nextToken()
                    // Steps onto START_ARRAY for tokenRefIds (previous line); the list is then
                    // assigned once filled, and [] gives an empty list.
                    result.tokenRefIds = ArrayList<String>().apply { while (parser.nextToken() != JsonToken.END_ARRAY) add(parser.text) }
                }
                "fetchData" -> result.fetchData = ActionDeserializers.parseFetchData(mp, parser)
                "tokenProvider" -> result.tokenProvider = parser.nextTextValue()
                else -> mp.skipValue(parser)
            }
        }
        // validate sees cardId, tokenRefIds, fetchData and tokenProvider. cardId and tokenProvider
        // come from nextTextValue, which yields null for a non-string value.
        result.validate()
        return result
    }

    /** Reads the AEExchangeRateList whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readExchangeRateList(context: ParseContext, type: String?, parser: JsonParser): AEExchangeRateList {
        // Reads an exchange-rate list: the input members, the key holding the currency order and
        // the currencies with their rates.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEExchangeRateList::class) as AEExchangeRateList?
        } ?: AEExchangeRateList()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                "currenciesOrderKey" -> {
                    parser.nextToken()
                    // currenciesOrderKey is kept as text and not applied to the list here.
                    result.currenciesOrderKey = parser.text
                }
                "currencies" -> {
                    // currencies becomes a new list.
                    result.currencies = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each currency goes to readExchangeCurrency with true and must start with
                    // "data#type".
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.currencies as MutableList<ExchangeCurrency>).add(readExchangeCurrency(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the currencies in array order.
        result.validate()
        return result
    }

    /** Reads the AEFileHolder whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readFileHolder(context: ParseContext, type: String?, parser: JsonParser): AEFileHolder {
        // Reads a file holder: the header, required (stored in logic), key, and the file limits,
        // label and file list. No value member is read.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEFileHolder::class) as AEFileHolder?
        } ?: AEFileHolder()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "delimiter" -> {
                    parser.nextToken()
                    // delimiter is kept verbatim.
                    result.delimiter = parser.text
                }
                "maxFileCount" -> {
                    parser.nextToken()
                    // maxFileCount is an Int and is not checked against files here.
                    result.maxFileCount = parser.intValue
                }
                "labelAddFile" -> {
                    parser.nextToken()
                    // labelAddFile is read as text.
                    result.labelAddFile = parser.text
                }
                "sizeLimit" -> {
                    parser.nextToken()
                    // sizeLimit is an Int; no unit is applied here.
                    result.sizeLimit = parser.intValue
                }
                "files" -> {
                    // files becomes a new list.
                    result.files = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each file entry is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.files as MutableList<String>).add(parser.text)
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the limits and files.
        result.validate()
        return result
    }

    /** Reads the AEInputText whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readInputText(context: ParseContext, type: String?, parser: JsonParser): AEInputText {
        // Reads a text input with the same members as parseInput.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEInputText::class) as AEInputText?
        } ?: AEInputText()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the AEItemAction whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readItemAction(context: ParseContext, type: String?, parser: JsonParser): AEItemAction {
        // Reads an item action, but only the shared header.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEItemAction::class) as AEItemAction?
        } ?: AEItemAction()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the header only.
        result.validate()
        return result
    }

    /** Reads the AEProductSwipeViewPager whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readProductSwipeViewPager(context: ParseContext, type: String?, parser: JsonParser): AEProductSwipeViewPager {
        // Reads a product pager: the input members, the product pages and an action.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEProductSwipeViewPager::class) as AEProductSwipeViewPager?
        } ?: AEProductSwipeViewPager()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                "pages" -> {
                    // pages becomes a new list.
                    result.pages = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each page goes to readProductViewPage with true and must start with
                    // "data#type".
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.pages as MutableList<ProductViewPage>).add(readProductViewPage(mp, parser, true))
                    }
                }
                "action" -> result.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the pages and the action.
        result.validate()
        return result
    }

    /** Reads the AEProgressStepper whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readProgressStepper(context: ParseContext, type: String?, parser: JsonParser): AEProgressStepper {
        // Reads a progress stepper: the input members and the steps, each of which becomes a card
        // CVV, card expiry, card number, PIN or plain step according to its type.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEProgressStepper::class) as AEProgressStepper?
        } ?: AEProgressStepper()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                "steps" -> {
                    // steps becomes a new list.
                    result.steps = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each step goes to readProgressStep with true, which dispatches on
                    // "data#type".
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (result.steps as MutableList<ProgressStep>).add(readProgressStep(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the steps.
        result.validate()
        return result
    }

    /** Reads the AEPromoBanner whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readPromoBanner(context: ParseContext, type: String?, parser: JsonParser): AEPromoBanner {
        // Reads a promo banner: the header, a background image, a color gradient, a title and
        // subtitle, and two actions.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEPromoBanner::class) as AEPromoBanner?
        } ?: AEPromoBanner()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "background" -> result.background = ActionDeserializers.parseImageInfo(mp, parser)
                "gradient" -> result.gradient = readColorGradient(mp, parser, false)
                "title" -> {
                    parser.nextToken()
                    // title is stored in title.
                    result.title = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    result.subtitle = parser.text
                }
                "primaryAction" -> result.primaryAction = mp.parseAction(parser, false)
                "secondaryAction" -> result.secondaryAction = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees background (an ImageInfo here, not a string) and gradient (read by
        // readColorGradient with false).
        result.validate()
        return result
    }

    /** Reads the AESimpleListSelector whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readSimpleListSelector(context: ParseContext, type: String?, parser: JsonParser): AESimpleListSelector {
        // Reads a simple list selector with the same members as parseInput.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AESimpleListSelector::class) as AESimpleListSelector?
        } ?: AESimpleListSelector()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is read as text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the AESlider whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readSlider(context: ParseContext, type: String?, parser: JsonParser): AESlider {
        // Reads a slider with only the input members; any range or step members are skipped.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AESlider::class) as AESlider?
        } ?: AESlider()
        // The loop ends on this element's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "align" -> {
                    parser.nextToken()
                    // align is read as an Int.
                    result.align = parser.intValue
                }
                "visibilityLogic" -> result.logicBefore = ActionDeserializers.readLogic(mp, parser)
                "enablingLogic" -> result.logicAfter = ActionDeserializers.readLogic(mp, parser)
                "a11y" -> {
                    parser.nextToken()
                    // a11y is read as text.
                    result.a11y = parser.text
                }
                "required" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "value" -> {
                    parser.nextToken()
                    // value is text, so 3.5 arrives as "3.5".
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the input members.
        result.validate()
        return result
    }

    /** Reads the ValueBoundDate whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readValueBoundDate(context: ParseContext, type: String?, parser: JsonParser): ValueBoundDate {
        // Reads a date bound: the constraint members common to the ValueBound readers
        // (onlyOnFocusChange, enabled, message stored in errorMessage, enablingLogic stored in
        // logic, and four inclusivity flags) plus the bounding date as text.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ValueBoundDate::class) as ValueBoundDate?
        } ?: ValueBoundDate()
        // The loop ends on the bound's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "onlyOnFocusChange" -> {
                    parser.nextToken()
                    // Every flag here must be a JSON boolean; booleanValue throws for other
                    // tokens.
                    result.onlyOnFocusChange = parser.booleanValue
                }
                "enabled" -> {
                    parser.nextToken()
                    // enabled is read as a boolean.
                    result.enabled = parser.booleanValue
                }
                "message" -> {
                    parser.nextToken()
                    // The JSON "message" is stored in errorMessage.
                    result.errorMessage = parser.text
                }
                "enablingLogic" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "inclusive" -> {
                    parser.nextToken()
                    // inclusive is read as a boolean.
                    result.inclusive = parser.booleanValue
                }
                "boundTypeMin" -> {
                    parser.nextToken()
                    // boundTypeMin is read as a boolean.
                    result.boundTypeMin = parser.booleanValue
                }
                "lowerInclusive" -> {
                    parser.nextToken()
                    // lowerInclusive is read as a boolean.
                    result.lowerInclusive = parser.booleanValue
                }
                "upperInclusive" -> {
                    parser.nextToken()
                    // upperInclusive is read as a boolean.
                    result.upperInclusive = parser.booleanValue
                }
                "value" -> {
                    parser.nextToken()
                    // The date stays as the given text.
                    result.value = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the flags and the date.
        result.validate()
        return result
    }

    /** Reads the ValueBoundKey whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readValueBoundKey(context: ParseContext, type: String?, parser: JsonParser): ValueBoundKey {
        // Reads a key bound: the common constraint members plus the key of the compared value and
        // a label.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ValueBoundKey::class) as ValueBoundKey?
        } ?: ValueBoundKey()
        // The loop ends on the bound's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "onlyOnFocusChange" -> {
                    parser.nextToken()
                    // onlyOnFocusChange is read as a boolean.
                    result.onlyOnFocusChange = parser.booleanValue
                }
                "enabled" -> {
                    parser.nextToken()
                    // enabled is read as a boolean.
                    result.enabled = parser.booleanValue
                }
                "message" -> {
                    parser.nextToken()
                    // message goes to errorMessage.
                    result.errorMessage = parser.text
                }
                "enablingLogic" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "inclusive" -> {
                    parser.nextToken()
                    // inclusive is read as a boolean.
                    result.inclusive = parser.booleanValue
                }
                "boundTypeMin" -> {
                    parser.nextToken()
                    // boundTypeMin is read as a boolean.
                    result.boundTypeMin = parser.booleanValue
                }
                "lowerInclusive" -> {
                    parser.nextToken()
                    // lowerInclusive is read as a boolean.
                    result.lowerInclusive = parser.booleanValue
                }
                "upperInclusive" -> {
                    parser.nextToken()
                    // upperInclusive is read as a boolean.
                    result.upperInclusive = parser.booleanValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is text, and the value it names is not resolved here.
                    result.key = parser.text
                }
                "label" -> {
                    parser.nextToken()
                    // label is read as text.
                    result.label = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees key and label.
        result.validate()
        return result
    }

    /** Reads the ValueBoundKeyRange whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readValueBoundKeyRange(context: ParseContext, type: String?, parser: JsonParser): ValueBoundKeyRange {
        // Reads a key-range bound: the key bound's members plus a range string.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ValueBoundKeyRange::class) as ValueBoundKeyRange?
        } ?: ValueBoundKeyRange()
        // The loop ends on the bound's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "onlyOnFocusChange" -> {
                    parser.nextToken()
                    // onlyOnFocusChange is read as a boolean.
                    result.onlyOnFocusChange = parser.booleanValue
                }
                "enabled" -> {
                    parser.nextToken()
                    // enabled is read as a boolean.
                    result.enabled = parser.booleanValue
                }
                "message" -> {
                    parser.nextToken()
                    // message goes to errorMessage.
                    result.errorMessage = parser.text
                }
                "enablingLogic" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "inclusive" -> {
                    parser.nextToken()
                    // inclusive is read as a boolean.
                    result.inclusive = parser.booleanValue
                }
                "boundTypeMin" -> {
                    parser.nextToken()
                    // boundTypeMin is read as a boolean.
                    result.boundTypeMin = parser.booleanValue
                }
                "lowerInclusive" -> {
                    parser.nextToken()
                    // lowerInclusive is read as a boolean.
                    result.lowerInclusive = parser.booleanValue
                }
                "upperInclusive" -> {
                    parser.nextToken()
                    // upperInclusive is read as a boolean.
                    result.upperInclusive = parser.booleanValue
                }
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    result.key = parser.text
                }
                "label" -> {
                    parser.nextToken()
                    // label is read as text.
                    result.label = parser.text
                }
                "range" -> {
                    parser.nextToken()
                    // range is stored as given and not split into limits here.
                    result.range = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees key, label and range.
        result.validate()
        return result
    }

    /** Reads the ValueBoundNumber whose "data#type" the caller has read. */
    @JvmStatic
    @Throws(SMAPClientException::class, IOException::class)
    fun readValueBoundNumber(context: ParseContext, type: String?, parser: JsonParser): ValueBoundNumber {
        // Reads a number bound: the common constraint members plus the bound as a BigDecimal.
        val mp = context as ModelParser
        val result = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ValueBoundNumber::class) as ValueBoundNumber?
        } ?: ValueBoundNumber()
        // The loop ends on the bound's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "onlyOnFocusChange" -> {
                    parser.nextToken()
                    // onlyOnFocusChange is read as a boolean.
                    result.onlyOnFocusChange = parser.booleanValue
                }
                "enabled" -> {
                    parser.nextToken()
                    // enabled is read as a boolean.
                    result.enabled = parser.booleanValue
                }
                "message" -> {
                    parser.nextToken()
                    // message goes to errorMessage.
                    result.errorMessage = parser.text
                }
                "enablingLogic" -> result.logic = ActionDeserializers.readLogic(mp, parser)
                "inclusive" -> {
                    parser.nextToken()
                    // inclusive is read as a boolean.
                    result.inclusive = parser.booleanValue
                }
                "boundTypeMin" -> {
                    parser.nextToken()
                    // boundTypeMin is read as a boolean.
                    result.boundTypeMin = parser.booleanValue
                }
                "lowerInclusive" -> {
                    parser.nextToken()
                    // lowerInclusive is read as a boolean.
                    result.lowerInclusive = parser.booleanValue
                }
                "upperInclusive" -> {
                    parser.nextToken()
                    // upperInclusive is read as a boolean.
                    result.upperInclusive = parser.booleanValue
                }
                "value" -> {
                    parser.nextToken()
                    // BigDecimal built from the text keeps the written form: 10.50 keeps scale 2
                    // and 1e3 gives 1E+3. A quoted number is accepted as well, while a non-numeric
                    // string, or null read as "null", throws NumberFormatException.
                    result.value = BigDecimal(parser.text)
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the numeric bound.
        result.validate()
        return result
    }

    /** Reads a AEHorizontalProgressStep object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readAEHorizontalProgressStep(mp: ModelParser, parser: JsonParser, nameNext: Boolean): AEHorizontalProgressStep {
        // With nameNext false the parser is on the member name, and this step moves it onto the
        // object's START_OBJECT. With true, as for array elements, the START_OBJECT is already
        // current.
        if (!nameNext) {
            parser.nextToken()
        }
        // The first member must be "data#type". A member holding JSON null instead of an object
        // usually fails here too, since the next name read is then one of the parent's members.
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The step type is read and not used, as this model has no subtypes.
        parser.nextTextValue()
        // fillAEHorizontalProgressStep reads the remaining members up to END_OBJECT.
        return fillAEHorizontalProgressStep(mp, parser)
    }

    /** Reads a Button object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readButtonObject(mp: ModelParser, parser: JsonParser, nameNext: Boolean): Button {
        // Used for a button member of an element or dialog, where the member name is current, so
        // the flag is false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The button object must open with "data#type", or SMAPClientException 1001 follows.
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped; every button is a plain Button.
        parser.nextTextValue()
        return fillButton(mp, parser)
    }

    /** Reads a ChartData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readChartData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ChartData {
        // Called with false from getChartData on a fresh parser: with no token yet, this nextToken
        // reaches the answer's root START_OBJECT.
        if (!nameNext) {
            parser.nextToken()
        }
        // The chart data object must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type string picks the subclass: "core-ui:LineChartData" also reads series and axis
        // marks, while an unknown type, or null from a non-string value, falls back to plain
        // ChartData with the common members only.
        return when (parser.nextTextValue()) {
            "core-ui:ColumnChartData" -> fillColumnChartData(mp, parser)
            "core-ui:HorizontalColumnChartData" -> fillHorizontalColumnChartData(mp, parser)
            "core-ui:HorizontalProgressChartData" -> fillHorizontalProgressChartData(mp, parser)
            "core-ui:LineChartData" -> fillLineChartData(mp, parser)
            "core-ui:ProgressChartData" -> fillProgressChartData(mp, parser)
            "core-ui:SemiCircleProgressChartData" -> fillSemiCircleProgressChartData(mp, parser)
            else -> fillChartData(mp, parser)
        }
    }

    /** Reads a ColorGradient object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readColorGradient(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ColorGradient {
        // ColorGradient is read here for promo banners and for deserializeColorGradient.
        if (!nameNext) {
            parser.nextToken()
        }
        // The gradient must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped; there is one gradient model.
        parser.nextTextValue()
        return fillColorGradient(mp, parser)
    }

    /** Reads a CornerRadius object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readCornerRadius(mp: ModelParser, parser: JsonParser, nameNext: Boolean): CornerRadius {
        // CornerRadius is reached from parseRoundedGroup with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The corner radius object must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillCornerRadius(mp, parser)
    }

    /** Reads a DialogDataPIN object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readDialogDataPIN(mp: ModelParser, parser: JsonParser, nameNext: Boolean): DialogDataPIN {
        // DialogDataPIN is reached from the PIN and token-function actions, always with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The dialog data must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillDialogDataPIN(mp, parser)
    }

    /** Reads a ElementValidityData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readElementValidityData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ElementValidityData {
        // Reached from fetchElementValidity with false, where the first nextToken is the answer's
        // root START_OBJECT.
        if (!nameNext) {
            parser.nextToken()
        }
        // The answer object must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillElementValidityData(mp, parser)
    }

    /** Reads a ExchangeCurrency object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readExchangeCurrency(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ExchangeCurrency {
        // Reached from readExchangeRateList with true, as each currency's START_OBJECT is already
        // current.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each currency object must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillExchangeCurrency(mp, parser)
    }

    /** Reads a FormattedDate object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readFormattedDate(mp: ModelParser, parser: JsonParser, nameNext: Boolean): FormattedDate {
        // Reached from parseFormattedDate with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The date object must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped; fillFormattedDate reads day and month.
        parser.nextTextValue()
        return fillFormattedDate(mp, parser)
    }

    /** Reads a IntPair object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readIntPair(mp: ModelParser, parser: JsonParser, nameNext: Boolean): IntPair {
        // Reached from the spinner's pairs with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each pair must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillIntPair(mp, parser)
    }

    /** Reads a NotificationBadge object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readNotificationBadge(mp: ModelParser, parser: JsonParser, nameNext: Boolean): NotificationBadge {
        // Reached from navigation tabs and parseNotificationBadge with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The badge must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillNotificationBadge(mp, parser)
    }

    /** Reads a POIData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOIData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POIData {
        // Reached from getPOIs on a fresh parser, where this nextToken yields the root
        // START_OBJECT.
        if (!nameNext) {
            parser.nextToken()
        }
        // The answer must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillPOIData(mp, parser)
    }

    /** Reads a POIDetails object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOIDetails(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POIDetails {
        // Reached from fetchPOIDetails on a fresh parser.
        if (!nameNext) {
            parser.nextToken()
        }
        // The answer must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped, so this path always yields POIDetails.
        parser.nextTextValue()
        return fillPOIDetails(mp, parser)
    }

    /** Reads a PreloginData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPreloginData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): PreloginData {
        // Reached from getPreloginData on a fresh parser.
        if (!nameNext) {
            parser.nextToken()
        }
        // The answer must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillPreloginData(mp, parser)
    }

    /** Reads a ProductViewPage object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readProductViewPage(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ProductViewPage {
        // Reached from readProductSwipeViewPager with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each page must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillProductViewPage(mp, parser)
    }

    /** Reads a ProgressStep object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readProgressStep(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ProgressStep {
        // Reached from readProgressStepper with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each step must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // For example, "core-ui:PINProgressStep" also reads placeholder and pinLength, while an
        // unknown type yields a plain ProgressStep with key, title and subtitle.
        return when (parser.nextTextValue()) {
            "core-ui:CardCVVProgressStep" -> fillCardCVVProgressStep(mp, parser)
            "core-ui:CardExpirationDateProgressStep" -> fillCardExpirationDateProgressStep(mp, parser)
            "core-ui:CardNumberProgressStep" -> fillCardNumberProgressStep(mp, parser)
            "core-ui:PINProgressStep" -> fillPINProgressStep(mp, parser)
            else -> fillProgressStep(mp, parser)
        }
    }

    /** Reads a SearchData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readSearchData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): SearchData {
        // Reached from list elements and dialogs with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The search data must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillSearchData(mp, parser)
    }

    /** Reads a TabHolder object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readTabHolder(mp: ModelParser, parser: JsonParser, nameNext: Boolean): TabHolder {
        // Reached from parseAEGroupTabs with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each tab must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillTabHolder(mp, parser)
    }

    /** Reads a TrackData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readTrackData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): TrackData {
        // Reached from readActionTrack with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each track entry must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // "core-ui:EventTrackData" adds category, action and label, and "core-ui:ScreenTrackData"
        // adds path; any other type keeps only the entries.
        return when (parser.nextTextValue()) {
            "core-ui:EventTrackData" -> fillEventTrackData(mp, parser)
            "core-ui:ScreenTrackData" -> fillScreenTrackData(mp, parser)
            else -> fillTrackData(mp, parser)
        }
    }

    /** Reads a WalletPushTokenizationDataAbstract object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readWalletPushTokenizationDataAbstract(mp: ModelParser, parser: JsonParser, nameNext: Boolean): WalletPushTokenizationDataAbstract {
        // Reached from fetchWalletPushTokenization on a fresh parser.
        if (!nameNext) {
            parser.nextToken()
        }
        // The answer must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type selects the Apple or Google data model; an unknown type reads into the base
        // class, which stores no member.
        return when (parser.nextTextValue()) {
            "core-ui:ApplePayPushTokenizationData" -> fillApplePayPushTokenizationData(mp, parser)
            "core-ui:GooglePayPushTokenizationData" -> fillGooglePayPushTokenizationData(mp, parser)
            else -> fillWalletPushTokenizationDataAbstract(mp, parser)
        }
    }

    /**
     * Reads a horizontal step's icon and color, after its "data#type", up to END_OBJECT. No
     * validate call is made.
     */
    private fun fillAEHorizontalProgressStep(mp: ModelParser, parser: JsonParser): AEHorizontalProgressStep {
        // The resolver may supply the step; otherwise the constructor is used.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AEHorizontalProgressStep::class) as AEHorizontalProgressStep?
        } ?: AEHorizontalProgressStep()
        // The loop ends on the step's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "icon" -> item.icon = ActionDeserializers.parseImageInfo(mp, parser)
                "color" -> {
                    parser.nextToken()
                    // color is kept as text.
                    item.color = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The step is returned as filled, without validation.
        return item
    }

    /**
     * Reads Apple push-tokenization data: three strings and a billing Address.
     */
    private fun fillApplePayPushTokenizationData(mp: ModelParser, parser: JsonParser): ApplePayPushTokenizationData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ApplePayPushTokenizationData::class) as ApplePayPushTokenizationData?
        } ?: ApplePayPushTokenizationData()
        // The loop ends on the data object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "publicKeyHash" -> {
                    parser.nextToken()
                    // publicKeyHash is kept as the given text.
                    item.publicKeyHash = parser.text
                }
                "activationData" -> {
                    parser.nextToken()
                    // activationData is kept as text.
                    item.activationData = parser.text
                }
                "encryptedPassData" -> {
                    parser.nextToken()
                    // encryptedPassData is kept as text, with no decoding here.
                    item.encryptedPassData = parser.text
                }
                "billingAddress" -> item.billingAddress = readAddress(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made; billingAddress was read by readAddress with false.
        return item
    }

    /**
     * Reads a Button's action and its style, which readButtonStyleAbstract dispatches by type.
     */
    private fun fillButton(mp: ModelParser, parser: JsonParser): Button {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(Button::class) as Button?
        } ?: Button()
        // The loop ends on the button's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "action" -> item.action = mp.parseAction(parser, false)
                "buttonStyle" -> item.buttonStyle = readButtonStyleAbstract(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The button is returned without validation.
        return item
    }

    /**
     * Reads a card-CVV step: key, subtitle and title, the same members as a plain ProgressStep.
     */
    private fun fillCardCVVProgressStep(mp: ModelParser, parser: JsonParser): CardCVVProgressStep {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(CardCVVProgressStep::class) as CardCVVProgressStep?
        } ?: CardCVVProgressStep()
        // The loop ends on the step's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    item.key = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    item.subtitle = parser.text
                }
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    item.title = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate runs on every progress-step variant.
        item.validate()
        return item
    }

    /**
     * Reads a card-expiry step with the plain step members.
     */
    private fun fillCardExpirationDateProgressStep(mp: ModelParser, parser: JsonParser): CardExpirationDateProgressStep {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(CardExpirationDateProgressStep::class) as CardExpirationDateProgressStep?
        } ?: CardExpirationDateProgressStep()
        // The loop ends on the step's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    item.key = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    item.subtitle = parser.text
                }
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    item.title = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the step.
        item.validate()
        return item
    }

    /**
     * Reads a card-number step: the plain step members plus the start and end parts of the card
     * number.
     */
    private fun fillCardNumberProgressStep(mp: ModelParser, parser: JsonParser): CardNumberProgressStep {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(CardNumberProgressStep::class) as CardNumberProgressStep?
        } ?: CardNumberProgressStep()
        // The loop ends on the step's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    item.key = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    item.subtitle = parser.text
                }
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    item.title = parser.text
                }
                "cardNumberStart" -> {
                    parser.nextToken()
                    // cardNumberStart is kept as text, so leading zeros survive.
                    item.cardNumberStart = parser.text
                }
                "cardNumberEnd" -> {
                    parser.nextToken()
                    // cardNumberEnd is kept as text as well.
                    item.cardNumberEnd = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees both number parts.
        item.validate()
        return item
    }

    /**
     * Reads the members every chart data variant shares: legend, periods, position and title. This
     * is also the fallback for unknown chart types.
     */
    private fun fillChartData(mp: ModelParser, parser: JsonParser): ChartData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ChartData::class) as ChartData?
        } ?: ChartData()
        // The loop ends on the chart data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "legend" -> item.legend = readChartLegend(mp, parser, false)
                "periods" -> {
                    // periods becomes a new list.
                    item.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period is read by parseChartPeriod with its START_OBJECT current.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                "position" -> {
                    parser.nextToken()
                    // position must be a JSON integer.
                    item.position = parser.intValue
                }
                "title" -> item.title = mp.parseStyledString(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the common chart members.
        item.validate()
        return item
    }

    /**
     * Reads a gradient's two colors and its enabled flag.
     */
    private fun fillColorGradient(mp: ModelParser, parser: JsonParser): ColorGradient {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ColorGradient::class) as ColorGradient?
        } ?: ColorGradient()
        // The loop ends on the gradient's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "startColor" -> {
                    parser.nextToken()
                    // startColor is kept as text.
                    item.startColor = parser.text
                }
                "endColor" -> {
                    parser.nextToken()
                    // endColor is kept as text.
                    item.endColor = parser.text
                }
                "enabled" -> {
                    parser.nextToken()
                    // enabled must be a JSON boolean.
                    item.enabled = parser.booleanValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // The gradient is returned without validation.
        return item
    }

    /**
     * Reads column chart data: the common chart members plus a column type, an AmountFormat and
     * groups of columns.
     */
    private fun fillColumnChartData(mp: ModelParser, parser: JsonParser): ColumnChartData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ColumnChartData::class) as ColumnChartData?
        } ?: ColumnChartData()
        // The loop ends on the chart data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "legend" -> item.legend = readChartLegend(mp, parser, false)
                "periods" -> {
                    // periods becomes a new list.
                    item.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period is read by parseChartPeriod.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                "position" -> {
                    parser.nextToken()
                    // position is read as an Int.
                    item.position = parser.intValue
                }
                "title" -> item.title = mp.parseStyledString(parser, false)
                "columnType" -> {
                    parser.nextToken()
                    // columnType is kept as text.
                    item.columnType = parser.text
                }
                "amountFormat" -> item.amountFormat = readAmountFormat(mp, parser, false)
                "columnGroups" -> {
                    // columnGroups becomes a new list.
                    item.columnGroups = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each group goes to readColumnGroupData with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.columnGroups as MutableList<ColumnGroupData>).add(readColumnGroupData(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the groups and the format.
        item.validate()
        return item
    }

    /**
     * Reads a corner radius and the four flags that choose which corners it applies to.
     */
    private fun fillCornerRadius(mp: ModelParser, parser: JsonParser): CornerRadius {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(CornerRadius::class) as CornerRadius?
        } ?: CornerRadius()
        // The loop ends on the radius object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "radius" -> {
                    parser.nextToken()
                    // radius is an Int.
                    item.radius = parser.intValue
                }
                "topLeft" -> {
                    parser.nextToken()
                    // Each corner flag must be a JSON boolean.
                    item.topLeft = parser.booleanValue
                }
                "topRight" -> {
                    parser.nextToken()
                    // topRight is read as a boolean.
                    item.topRight = parser.booleanValue
                }
                "bottomRight" -> {
                    parser.nextToken()
                    // bottomRight is read as a boolean.
                    item.bottomRight = parser.booleanValue
                }
                "bottomLeft" -> {
                    parser.nextToken()
                    // bottomLeft is read as a boolean.
                    item.bottomLeft = parser.booleanValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made, so absent flags keep the instance's values.
        return item
    }

    /**
     * Reads the PIN dialog's texts, the signing method key, toolbar data and an enabled flag.
     */
    private fun fillDialogDataPIN(mp: ModelParser, parser: JsonParser): DialogDataPIN {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(DialogDataPIN::class) as DialogDataPIN?
        } ?: DialogDataPIN()
        // The loop ends on the dialog data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "header" -> {
                    parser.nextToken()
                    // header is read as text.
                    item.header = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    item.subtitle = parser.text
                }
                "signingMethodKey" -> {
                    parser.nextToken()
                    // signingMethodKey is kept as text.
                    item.signingMethodKey = parser.text
                }
                "dialogTitle" -> {
                    parser.nextToken()
                    // dialogTitle is read as text.
                    item.dialogTitle = parser.text
                }
                "dialogButton" -> {
                    parser.nextToken()
                    // dialogButton is read as text.
                    item.dialogButton = parser.text
                }
                "pinInputLabel" -> {
                    parser.nextToken()
                    // pinInputLabel is read as text.
                    item.pinInputLabel = parser.text
                }
                "footer" -> {
                    parser.nextToken()
                    // footer is read as text.
                    item.footer = parser.text
                }
                "toolbar" -> item.toolbar = readToolbarData(mp, parser, false)
                "enabled" -> {
                    parser.nextToken()
                    // enabled must be a JSON boolean; toolbar was read by readToolbarData with
                    // false.
                    item.enabled = parser.booleanValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // The dialog data is returned without validation.
        return item
    }

    /**
     * Reads the validity answer's label and action.
     */
    private fun fillElementValidityData(mp: ModelParser, parser: JsonParser): ElementValidityData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ElementValidityData::class) as ElementValidityData?
        } ?: ElementValidityData()
        // The loop ends on the answer's END_OBJECT, after which fetchElementValidity closes the
        // parser.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "label" -> {
                    parser.nextToken()
                    // label is read as text.
                    item.label = parser.text
                }
                "action" -> item.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The answer is returned without validation.
        return item
    }

    /**
     * Reads event track data: the key-value entries plus category, action and label. It ends with
     * checkValidity instead of validate.
     */
    private fun fillEventTrackData(mp: ModelParser, parser: JsonParser): EventTrackData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(EventTrackData::class) as EventTrackData?
        } ?: EventTrackData()
        // The loop ends on the entry's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "entries" -> {
                    // entries becomes a new list.
                    item.entries = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.entries as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "category" -> {
                    parser.nextToken()
                    // category is read as text.
                    item.category = parser.text
                }
                "action" -> {
                    parser.nextToken()
                    // action is a string here, not a parsed action.
                    item.action = parser.text
                }
                "label" -> {
                    parser.nextToken()
                    // label is read as text.
                    item.label = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // checkValidity runs once every member has been read.
        item.checkValidity()
        return item
    }

    /**
     * Reads one exchange currency: the code, a styled description, a flag, an AmountFormat and its
     * rates.
     */
    private fun fillExchangeCurrency(mp: ModelParser, parser: JsonParser): ExchangeCurrency {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ExchangeCurrency::class) as ExchangeCurrency?
        } ?: ExchangeCurrency()
        // The loop ends on the currency's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "currency" -> {
                    parser.nextToken()
                    // currency is kept as text.
                    item.currency = parser.text
                }
                "description" -> item.description = mp.parseStyledString(parser, false)
                "flag" -> item.flag = ActionDeserializers.parseImageInfo(mp, parser)
                "format" -> item.format = readAmountFormat(mp, parser, false)
                "rates" -> {
                    // rates becomes a new list.
                    item.rates = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each rate goes to readExchangeRateData with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.rates as MutableList<ExchangeRateData>).add(readExchangeRateData(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made for a currency.
        return item
    }

    /**
     * Reads a formatted date's day and month, both StyledStrings.
     */
    private fun fillFormattedDate(mp: ModelParser, parser: JsonParser): FormattedDate {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(FormattedDate::class) as FormattedDate?
        } ?: FormattedDate()
        // The loop ends on the date's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "day" -> item.day = mp.parseStyledString(parser, false)
                "month" -> item.month = mp.parseStyledString(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The date is returned without validation.
        return item
    }

    /**
     * Reads Google push-tokenization data: five strings and an Address.
     */
    private fun fillGooglePayPushTokenizationData(mp: ModelParser, parser: JsonParser): GooglePayPushTokenizationData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(GooglePayPushTokenizationData::class) as GooglePayPushTokenizationData?
        } ?: GooglePayPushTokenizationData()
        // The loop ends on the data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "opc" -> {
                    parser.nextToken()
                    // opc is kept as the given text.
                    item.opc = parser.text
                }
                "cardNetwork" -> {
                    parser.nextToken()
                    // cardNetwork is kept as text.
                    item.cardNetwork = parser.text
                }
                "tokenProvider" -> {
                    parser.nextToken()
                    // tokenProvider is kept as text.
                    item.tokenProvider = parser.text
                }
                "displayName" -> {
                    parser.nextToken()
                    // displayName is read as text.
                    item.displayName = parser.text
                }
                "lastDigits" -> {
                    parser.nextToken()
                    // lastDigits stays text, so leading zeros survive.
                    item.lastDigits = parser.text
                }
                "address" -> item.address = readAddress(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The data is returned without validation.
        return item
    }

    /**
     * Reads horizontal column chart data: the common chart members plus a second title, an
     * AmountFormat and a single column.
     */
    private fun fillHorizontalColumnChartData(mp: ModelParser, parser: JsonParser): HorizontalColumnChartData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(HorizontalColumnChartData::class) as HorizontalColumnChartData?
        } ?: HorizontalColumnChartData()
        // The loop ends on the chart data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "legend" -> item.legend = readChartLegend(mp, parser, false)
                "periods" -> {
                    // periods becomes a new list.
                    item.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period is read by parseChartPeriod.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                "position" -> {
                    parser.nextToken()
                    // position is read as an Int.
                    item.position = parser.intValue
                }
                "title" -> item.title = mp.parseStyledString(parser, false)
                "title2" -> item.title2 = mp.parseStyledString(parser, false)
                "amountFormat" -> item.amountFormat = readAmountFormat(mp, parser, false)
                "column" -> item.column = mp.parseColumnData(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the column, read by parseColumnData with false.
        item.validate()
        return item
    }

    /**
     * Reads horizontal progress chart data: the common chart members plus colors, two texts and
     * four StyledStrings.
     */
    private fun fillHorizontalProgressChartData(mp: ModelParser, parser: JsonParser): HorizontalProgressChartData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(HorizontalProgressChartData::class) as HorizontalProgressChartData?
        } ?: HorizontalProgressChartData()
        // The loop ends on the chart data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "legend" -> item.legend = readChartLegend(mp, parser, false)
                "periods" -> {
                    // periods becomes a new list.
                    item.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period is read by parseChartPeriod.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                "position" -> {
                    parser.nextToken()
                    // position is read as an Int.
                    item.position = parser.intValue
                }
                "title" -> item.title = mp.parseStyledString(parser, false)
                "colors" -> {
                    // colors becomes a new list.
                    item.colors = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each color is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.colors as MutableList<String>).add(parser.text)
                    }
                }
                "caption" -> {
                    parser.nextToken()
                    // caption is plain text, while caption2 is a StyledString.
                    item.caption = parser.text
                }
                "footnote" -> {
                    parser.nextToken()
                    // footnote is read as text.
                    item.footnote = parser.text
                }
                "primaryLabel" -> item.primaryLabel = mp.parseStyledString(parser, false)
                "secondaryLabel" -> item.secondaryLabel = mp.parseStyledString(parser, false)
                "caption2" -> item.caption2 = mp.parseStyledString(parser, false)
                "footer" -> item.footer = mp.parseStyledString(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the progress chart members.
        item.validate()
        return item
    }

    /**
     * Consumes an IntPair object up to its END_OBJECT without storing any member, so the pair
     * keeps what the created instance holds.
     */
    private fun fillIntPair(mp: ModelParser, parser: JsonParser): IntPair {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(IntPair::class) as IntPair?
        } ?: IntPair()
        // Each member, whatever its name, goes to mp.skipValue.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                else -> mp.skipValue(parser)
            }
        }
        // The pair is returned as created.
        return item
    }

    /**
     * Reads line chart data: the common chart members plus the data series, a subtitle and the
     * marks for both axes.
     */
    private fun fillLineChartData(mp: ModelParser, parser: JsonParser): LineChartData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(LineChartData::class) as LineChartData?
        } ?: LineChartData()
        // The loop ends on the chart data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "legend" -> item.legend = readChartLegend(mp, parser, false)
                "periods" -> {
                    // periods becomes a new list.
                    item.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period is read by parseChartPeriod.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                "position" -> {
                    parser.nextToken()
                    // position is read as an Int.
                    item.position = parser.intValue
                }
                "title" -> item.title = mp.parseStyledString(parser, false)
                "series" -> {
                    // series becomes a new list.
                    item.series = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each series goes to readChartDataSeries with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.series as MutableList<ChartDataSeries>).add(readChartDataSeries(mp, parser, true))
                    }
                }
                "subtitle" -> item.subtitle = mp.parseStyledString(parser, false)
                "xAxisMarks" -> {
                    // xAxisMarks becomes a new list.
                    item.xAxisMarks = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each mark is read by parseChartAxisMark.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.xAxisMarks as MutableList<ChartAxisMark>).add(mp.parseChartAxisMark(parser))
                    }
                }
                "yAxisMarks" -> {
                    // yAxisMarks is read the same way into its own list.
                    item.yAxisMarks = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each mark is read by parseChartAxisMark.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.yAxisMarks as MutableList<ChartAxisMark>).add(mp.parseChartAxisMark(parser))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the series and both axes.
        item.validate()
        return item
    }

    /**
     * Reads a notification badge, of which only color is stored.
     */
    private fun fillNotificationBadge(mp: ModelParser, parser: JsonParser): NotificationBadge {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(NotificationBadge::class) as NotificationBadge?
        } ?: NotificationBadge()
        // The loop ends on the badge's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "color" -> {
                    parser.nextToken()
                    // color is read as text.
                    item.color = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The badge is returned without validation.
        return item
    }

    /**
     * Reads a PIN step: the plain step members plus a placeholder and the PIN length.
     */
    private fun fillPINProgressStep(mp: ModelParser, parser: JsonParser): PINProgressStep {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(PINProgressStep::class) as PINProgressStep?
        } ?: PINProgressStep()
        // The loop ends on the step's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    item.key = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    item.subtitle = parser.text
                }
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    item.title = parser.text
                }
                "placeholder" -> {
                    parser.nextToken()
                    // placeholder is read as text.
                    item.placeholder = parser.text
                }
                "pinLength" -> {
                    parser.nextToken()
                    // pinLength is an Int, so a value of 4.0 becomes 4.
                    item.pinLength = parser.intValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the PIN length.
        item.validate()
        return item
    }

    /**
     * Reads the POI answer: its service groups and, per country, the POIs.
     */
    private fun fillPOIData(mp: ModelParser, parser: JsonParser): POIData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POIData::class) as POIData?
        } ?: POIData()
        // The loop ends on the answer's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "serviceGroups" -> {
                    // serviceGroups becomes a new list.
                    item.serviceGroups = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each group goes to readPOIServiceGroup with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.serviceGroups as MutableList<POIServiceGroup>).add(readPOIServiceGroup(mp, parser, true))
                    }
                }
                "data" -> {
                    // The JSON "data" is stored in data as country entries.
                    item.data = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each entry goes to readPOICountryData with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.data as MutableList<POICountryData>).add(readPOICountryData(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made for the answer object.
        return item
    }

    /**
     * Reads POI details: the members of a plain POIItem plus key-value pairs, working hours,
     * contacts and notes.
     */
    private fun fillPOIDetails(mp: ModelParser, parser: JsonParser): POIDetails {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POIDetails::class) as POIDetails?
        } ?: POIDetails()
        // The loop ends on the details' END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "id" -> {
                    parser.nextToken()
                    // id is read as text.
                    item.id = parser.text
                }
                "countryId" -> {
                    parser.nextToken()
                    // countryId is read as text.
                    item.countryId = parser.text
                }
                "countryName" -> {
                    parser.nextToken()
                    // countryName is read as text.
                    item.countryName = parser.text
                }
                "status" -> {
                    parser.nextToken()
                    // status is kept as text.
                    item.status = parser.text
                }
                "type" -> {
                    parser.nextToken()
                    // type is an Int here, while POIContact's type is text.
                    item.type = parser.intValue
                }
                "lon" -> {
                    parser.nextToken()
                    // lon must be a JSON number; an integer such as 16 becomes 16.0.
                    item.lon = parser.doubleValue
                }
                "lat" -> {
                    parser.nextToken()
                    // lat is read the same way, and neither coordinate is range-checked here.
                    item.lat = parser.doubleValue
                }
                "optionalValue1" -> {
                    parser.nextToken()
                    // optionalValue1 is read as text.
                    item.optionalValue1 = parser.text
                }
                "optionalValue2" -> {
                    parser.nextToken()
                    // optionalValue2 is read as text.
                    item.optionalValue2 = parser.text
                }
                "optionalValue3" -> {
                    parser.nextToken()
                    // optionalValue3 is read as text.
                    item.optionalValue3 = parser.text
                }
                "services" -> {
                    // services becomes a new list.
                    item.services = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each service is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.services as MutableList<String>).add(parser.text)
                    }
                }
                "keyValuePairs" -> {
                    // keyValuePairs becomes a new list.
                    item.keyValuePairs = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.keyValuePairs as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "workingHours" -> item.workingHours = readPOIWorkingHours(mp, parser, false)
                "contacts" -> {
                    // contacts becomes a new list.
                    item.contacts = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each contact goes to readPOIContact with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.contacts as MutableList<POIContact>).add(readPOIContact(mp, parser, true))
                    }
                }
                "notes" -> {
                    parser.nextToken()
                    // notes is read as text.
                    item.notes = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees all the details.
        item.validate()
        return item
    }

    /**
     * Reads the prelogin answer, of which only its promo messages are stored.
     */
    private fun fillPreloginData(mp: ModelParser, parser: JsonParser): PreloginData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(PreloginData::class) as PreloginData?
        } ?: PreloginData()
        // The loop ends on the answer's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "messages" -> {
                    // messages becomes a new list.
                    item.messages = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each message is read by parsePromoMessage.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.messages as MutableList<PromoMessageAbstract>).add(mp.parsePromoMessage(parser))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // The answer is returned without validation.
        return item
    }

    /**
     * Reads a product page: id, details, up to four actions, header and footer texts, close
     * controls, background and overlay images and styles, and analytics strings.
     */
    private fun fillProductViewPage(mp: ModelParser, parser: JsonParser): ProductViewPage {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ProductViewPage::class) as ProductViewPage?
        } ?: ProductViewPage()
        // The loop ends on the page's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "id" -> {
                    parser.nextToken()
                    // id is read as text.
                    item.id = parser.text
                }
                "details" -> {
                    // details becomes a new list.
                    item.details = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each detail pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.details as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "primaryAction" -> item.primaryAction = mp.parseAction(parser, false)
                "secondaryAction" -> item.secondaryAction = mp.parseAction(parser, false)
                "tertiaryAction" -> item.tertiaryAction = mp.parseAction(parser, false)
                "quaternaryAction" -> item.quaternaryAction = mp.parseAction(parser, false)
                "headerText" -> item.headerText = mp.parseStyledString(parser, false)
                "footerText" -> item.footerText = mp.parseStyledString(parser, false)
                "showCloseButton" -> {
                    parser.nextToken()
                    // showCloseButton must be a JSON boolean.
                    item.showCloseButton = parser.booleanValue
                }
                "closeAction" -> item.closeAction = mp.parseAction(parser, false)
                "backgroundColor" -> {
                    parser.nextToken()
                    // backgroundColor is kept as text.
                    item.backgroundColor = parser.text
                }
                "backgroundImage" -> item.backgroundImage = ActionDeserializers.parseImageInfo(mp, parser)
                "overlayImage" -> item.overlayImage = ActionDeserializers.parseImageInfo(mp, parser)
                "overlay" -> item.overlay = readViewPageOverlay(mp, parser, false)
                "analyticsCode" -> {
                    parser.nextToken()
                    // analyticsCode is read as text.
                    item.analyticsCode = parser.text
                }
                "analyticsLabel" -> {
                    parser.nextToken()
                    // analyticsLabel is read as text.
                    item.analyticsLabel = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made for a product page.
        return item
    }

    /**
     * Reads progress chart data: the common chart members plus colors, a caption and a footnote.
     */
    private fun fillProgressChartData(mp: ModelParser, parser: JsonParser): ProgressChartData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ProgressChartData::class) as ProgressChartData?
        } ?: ProgressChartData()
        // The loop ends on the chart data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "legend" -> item.legend = readChartLegend(mp, parser, false)
                "periods" -> {
                    // periods becomes a new list.
                    item.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period is read by parseChartPeriod.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                "position" -> {
                    parser.nextToken()
                    // position is read as an Int.
                    item.position = parser.intValue
                }
                "title" -> item.title = mp.parseStyledString(parser, false)
                "colors" -> {
                    // colors becomes a new list.
                    item.colors = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each color is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.colors as MutableList<String>).add(parser.text)
                    }
                }
                "caption" -> {
                    parser.nextToken()
                    // caption is read as text.
                    item.caption = parser.text
                }
                "footnote" -> {
                    parser.nextToken()
                    // footnote is read as text.
                    item.footnote = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the progress chart.
        item.validate()
        return item
    }

    /**
     * Reads a plain progress step, the fallback for unknown step types: key, subtitle and title.
     */
    private fun fillProgressStep(mp: ModelParser, parser: JsonParser): ProgressStep {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ProgressStep::class) as ProgressStep?
        } ?: ProgressStep()
        // The loop ends on the step's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "key" -> {
                    parser.nextToken()
                    // key is read as text.
                    item.key = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    item.subtitle = parser.text
                }
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    item.title = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the step.
        item.validate()
        return item
    }

    /**
     * Reads screen track data: the entries and a path. It ends with checkValidity.
     */
    private fun fillScreenTrackData(mp: ModelParser, parser: JsonParser): ScreenTrackData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ScreenTrackData::class) as ScreenTrackData?
        } ?: ScreenTrackData()
        // The loop ends on the entry's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "entries" -> {
                    // entries becomes a new list.
                    item.entries = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.entries as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                "path" -> {
                    parser.nextToken()
                    // path is kept as text.
                    item.path = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // checkValidity sees entries and path.
        item.checkValidity()
        return item
    }

    /**
     * Reads search data: a query, logic for searching and clearing, a submit action, a hint,
     * suggestion wrappers and a content element.
     */
    private fun fillSearchData(mp: ModelParser, parser: JsonParser): SearchData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(SearchData::class) as SearchData?
        } ?: SearchData()
        // The loop ends on the search data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "query" -> {
                    parser.nextToken()
                    // query is the initial search text.
                    item.query = parser.text
                }
                "searchLogic" -> item.searchLogic = ActionDeserializers.readLogic(mp, parser)
                "clearLogic" -> item.clearLogic = ActionDeserializers.readLogic(mp, parser)
                "submitAction" -> item.submitAction = mp.parseAction(parser, false)
                "hint" -> {
                    parser.nextToken()
                    // hint is read as text.
                    item.hint = parser.text
                }
                "suggestions" -> {
                    // suggestions becomes a new list.
                    item.suggestions = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each suggestion is read by parseActionLogicWrapper with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.suggestions as MutableList<ActionLogicWrapper>).add(mp.parseActionLogicWrapper(parser, true))
                    }
                }
                "content" -> item.content = mp.parseAdaptiveElement(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The search data is returned without validation.
        return item
    }

    /**
     * Reads semicircle progress chart data: the progress chart members plus start, end and center
     * labels.
     */
    private fun fillSemiCircleProgressChartData(mp: ModelParser, parser: JsonParser): SemiCircleProgressChartData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(SemiCircleProgressChartData::class) as SemiCircleProgressChartData?
        } ?: SemiCircleProgressChartData()
        // The loop ends on the chart data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "legend" -> item.legend = readChartLegend(mp, parser, false)
                "periods" -> {
                    // periods becomes a new list.
                    item.periods = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each period is read by parseChartPeriod.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.periods as MutableList<ChartPeriod>).add(mp.parseChartPeriod(parser))
                    }
                }
                "position" -> {
                    parser.nextToken()
                    // position is read as an Int.
                    item.position = parser.intValue
                }
                "title" -> item.title = mp.parseStyledString(parser, false)
                "colors" -> {
                    // colors becomes a new list.
                    item.colors = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each color is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.colors as MutableList<String>).add(parser.text)
                    }
                }
                "caption" -> {
                    parser.nextToken()
                    // caption is read as text.
                    item.caption = parser.text
                }
                "footnote" -> {
                    parser.nextToken()
                    // footnote is read as text.
                    item.footnote = parser.text
                }
                "startLabel" -> item.startLabel = mp.parseStyledString(parser, false)
                "endLabel" -> item.endLabel = mp.parseStyledString(parser, false)
                "centerLabel" -> item.centerLabel = mp.parseStyledString(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the three labels.
        item.validate()
        return item
    }

    /**
     * Reads a tab: its key, title, content element and action.
     */
    private fun fillTabHolder(mp: ModelParser, parser: JsonParser): TabHolder {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(TabHolder::class) as TabHolder?
        } ?: TabHolder()
        // The loop ends on the tab's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "key" -> {
                    parser.nextToken()
                    // key is the value that parseAEGroupTabs' selectedTab may name.
                    item.key = parser.text
                }
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    item.title = parser.text
                }
                "content" -> item.content = mp.parseAdaptiveElement(parser, false)
                "action" -> item.action = mp.parseAction(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The tab is returned without validation.
        return item
    }

    /**
     * Reads plain track data, the fallback for unknown track types: only its entries.
     */
    private fun fillTrackData(mp: ModelParser, parser: JsonParser): TrackData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(TrackData::class) as TrackData?
        } ?: TrackData()
        // The loop ends on the entry's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "entries" -> {
                    // entries becomes a new list.
                    item.entries = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each pair is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.entries as MutableList<KeyValuePair>).add(mp.parseKeyValuePair(parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // checkValidity sees the entries.
        item.checkValidity()
        return item
    }

    /**
     * The fallback for unknown wallet types: it consumes the object to END_OBJECT and stores no
     * member.
     */
    private fun fillWalletPushTokenizationDataAbstract(mp: ModelParser, parser: JsonParser): WalletPushTokenizationDataAbstract {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(WalletPushTokenizationDataAbstract::class) as WalletPushTokenizationDataAbstract?
        } ?: WalletPushTokenizationDataAbstract()
        // Each member goes to mp.skipValue.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                else -> mp.skipValue(parser)
            }
        }
        // The base instance is returned as created.
        return item
    }

    /** Reads a Address object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readAddress(mp: ModelParser, parser: JsonParser, nameNext: Boolean): Address {
        // Reached for billing and card addresses with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The address must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillAddress(mp, parser)
    }

    /** Reads a AmountFormat object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readAmountFormat(mp: ModelParser, parser: JsonParser, nameNext: Boolean): AmountFormat {
        // Reached from amount inputs, currencies and charts with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The format must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillAmountFormat(mp, parser)
    }

    /** Reads a ButtonStyleAbstract object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readButtonStyleAbstract(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ButtonStyleAbstract {
        // Reached from fillButton with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The style must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // "core-ui:RoundedButtonStyle" also reads corner and color values. An unknown type yields
        // the base style, whose fill stores nothing.
        return when (parser.nextTextValue()) {
            "core-ui:ConfigurableButtonStyle" -> fillConfigurableButtonStyle(mp, parser)
            "core-ui:LinkButtonStyle" -> fillLinkButtonStyle(mp, parser)
            "core-ui:RoundedButtonStyle" -> fillRoundedButtonStyle(mp, parser)
            else -> fillButtonStyleAbstract(mp, parser)
        }
    }

    /** Reads a ChartDataSeries object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readChartDataSeries(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ChartDataSeries {
        // Reached from line charts with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each series must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillChartDataSeries(mp, parser)
    }

    /** Reads a ChartLegend object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readChartLegend(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ChartLegend {
        // Reached from every chart variant with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The legend must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillChartLegend(mp, parser)
    }

    /** Reads a ColumnGroupData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readColumnGroupData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ColumnGroupData {
        // Reached from column charts with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each group must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillColumnGroupData(mp, parser)
    }

    /** Reads a ExchangeRateData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readExchangeRateData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ExchangeRateData {
        // Reached from exchange currencies with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each rate must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillExchangeRateData(mp, parser)
    }

    /** Reads a POIContact object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOIContact(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POIContact {
        // Reached from POI details with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each contact must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillPOIContact(mp, parser)
    }

    /** Reads a POICountryData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOICountryData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POICountryData {
        // Reached from the POI answer with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each country entry must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillPOICountryData(mp, parser)
    }

    /** Reads a POIServiceGroup object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOIServiceGroup(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POIServiceGroup {
        // Reached from the POI answer with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each group must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillPOIServiceGroup(mp, parser)
    }

    /** Reads a POIWorkingHours object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOIWorkingHours(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POIWorkingHours {
        // Reached from POI details with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The working hours must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillPOIWorkingHours(mp, parser)
    }

    /** Reads a ToolbarData object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readToolbarData(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ToolbarData {
        // Reached from the PIN dialog data with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The toolbar data must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillToolbarData(mp, parser)
    }

    /** Reads a ViewPageOverlay object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readViewPageOverlay(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ViewPageOverlay {
        // Reached from card and product pages with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The overlay must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillViewPageOverlay(mp, parser)
    }

    /**
     * Reads an address's seven text lines.
     */
    private fun fillAddress(mp: ModelParser, parser: JsonParser): Address {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(Address::class) as Address?
        } ?: Address()
        // The loop ends on the address's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "line1" -> {
                    parser.nextToken()
                    // line1 is read as text.
                    item.line1 = parser.text
                }
                "line2" -> {
                    parser.nextToken()
                    // line2 is read as text.
                    item.line2 = parser.text
                }
                "city" -> {
                    parser.nextToken()
                    // city is read as text.
                    item.city = parser.text
                }
                "state" -> {
                    parser.nextToken()
                    // state is read as text.
                    item.state = parser.text
                }
                "postalCode" -> {
                    parser.nextToken()
                    // postalCode stays text, so leading zeros survive.
                    item.postalCode = parser.text
                }
                "country" -> {
                    parser.nextToken()
                    // country is kept as given.
                    item.country = parser.text
                }
                "region" -> {
                    parser.nextToken()
                    // region is read as text.
                    item.region = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The address is returned without validation.
        return item
    }

    /**
     * Reads an amount format: decimal places, grouping size, both symbols and the positive and
     * negative patterns.
     */
    private fun fillAmountFormat(mp: ModelParser, parser: JsonParser): AmountFormat {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(AmountFormat::class) as AmountFormat?
        } ?: AmountFormat()
        // The loop ends on the format's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "decimalPlaces" -> {
                    parser.nextToken()
                    // decimalPlaces is an Int, such as 2 for cents.
                    item.decimalPlaces = parser.intValue
                }
                "groupingSize" -> {
                    parser.nextToken()
                    // groupingSize is an Int, such as 3 for thousands.
                    item.groupingSize = parser.intValue
                }
                "grpSym" -> {
                    parser.nextToken()
                    // grpSym is kept verbatim, so a space stays a space.
                    item.grpSym = parser.text
                }
                "decSym" -> {
                    parser.nextToken()
                    // decSym is kept verbatim.
                    item.decSym = parser.text
                }
                "positiveFormat" -> {
                    parser.nextToken()
                    // positiveFormat is kept as the given pattern text.
                    item.positiveFormat = parser.text
                }
                "negativeFormat" -> {
                    parser.nextToken()
                    // negativeFormat is kept as text as well.
                    item.negativeFormat = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // No validate call is made for a format.
        return item
    }

    /**
     * The fallback for unknown button styles: it consumes the object and stores no member.
     */
    private fun fillButtonStyleAbstract(mp: ModelParser, parser: JsonParser): ButtonStyleAbstract {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ButtonStyleAbstract::class) as ButtonStyleAbstract?
        } ?: ButtonStyleAbstract()
        // Each member goes to mp.skipValue.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                else -> mp.skipValue(parser)
            }
        }
        // The base style is returned as created.
        return item
    }

    /**
     * Reads a chart series: start and end dates, exact values, an AmountFormat and two colors.
     */
    private fun fillChartDataSeries(mp: ModelParser, parser: JsonParser): ChartDataSeries {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ChartDataSeries::class) as ChartDataSeries?
        } ?: ChartDataSeries()
        // The loop ends on the series' END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "startDate" -> {
                    parser.nextToken()
                    // startDate is kept as text.
                    item.startDate = parser.text
                }
                "values" -> {
                    // values becomes a new list.
                    item.values = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each value becomes a BigDecimal from its text, so 1.10 keeps scale 2. A
                    // non-numeric string throws NumberFormatException.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.values as MutableList<BigDecimal>).add(BigDecimal(parser.text))
                    }
                }
                "amountFormat" -> item.amountFormat = readAmountFormat(mp, parser, false)
                "endDate" -> {
                    parser.nextToken()
                    // endDate is kept as text.
                    item.endDate = parser.text
                }
                "color" -> {
                    parser.nextToken()
                    // color is read as text.
                    item.color = parser.text
                }
                "backgroundColor" -> {
                    parser.nextToken()
                    // backgroundColor is read as text.
                    item.backgroundColor = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The series is returned without validation.
        return item
    }

    /**
     * Reads a chart legend: a StyledString title and its items.
     */
    private fun fillChartLegend(mp: ModelParser, parser: JsonParser): ChartLegend {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ChartLegend::class) as ChartLegend?
        } ?: ChartLegend()
        // The loop ends on the legend's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> item.title = mp.parseStyledString(parser, false)
                "items" -> {
                    // items becomes a new list.
                    item.items = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each item goes to readChartLegendItem with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.items as MutableList<ChartLegendItem>).add(readChartLegendItem(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // The legend is returned without validation.
        return item
    }

    /**
     * Reads a column group: its columns, a bubble label, a plain label, a subtitle and a tooltip.
     */
    private fun fillColumnGroupData(mp: ModelParser, parser: JsonParser): ColumnGroupData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ColumnGroupData::class) as ColumnGroupData?
        } ?: ColumnGroupData()
        // The loop ends on the group's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "columns" -> {
                    // columns becomes a new list.
                    item.columns = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each column is read by parseColumnData with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.columns as MutableList<ColumnData>).add(mp.parseColumnData(parser, true))
                    }
                }
                "bubbleLabel" -> item.bubbleLabel = mp.parseStyledString(parser, false)
                "label" -> {
                    parser.nextToken()
                    // label is plain text, while bubbleLabel, subtitle and tooltip are
                    // StyledStrings.
                    item.label = parser.text
                }
                "subtitle" -> item.subtitle = mp.parseStyledString(parser, false)
                "tooltip" -> item.tooltip = mp.parseStyledString(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The group is returned without validation.
        return item
    }

    /**
     * Reads a configurable button style: one configuration each for the enabled, disabled and
     * pressed states.
     */
    private fun fillConfigurableButtonStyle(mp: ModelParser, parser: JsonParser): ConfigurableButtonStyle {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ConfigurableButtonStyle::class) as ConfigurableButtonStyle?
        } ?: ConfigurableButtonStyle()
        // The loop ends on the style's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "enabledStyle" -> item.enabledStyle = readButtonStyleConfiguration(mp, parser, false)
                "disabledStyle" -> item.disabledStyle = readButtonStyleConfiguration(mp, parser, false)
                "pressedStyle" -> item.pressedStyle = readButtonStyleConfiguration(mp, parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the three state configurations.
        item.validate()
        return item
    }

    /**
     * Reads one rate: the counter currency and a multiplier.
     */
    private fun fillExchangeRateData(mp: ModelParser, parser: JsonParser): ExchangeRateData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ExchangeRateData::class) as ExchangeRateData?
        } ?: ExchangeRateData()
        // The loop ends on the rate's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "counterCurrency" -> {
                    parser.nextToken()
                    // counterCurrency is kept as text.
                    item.counterCurrency = parser.text
                }
                "multiplier" -> {
                    parser.nextToken()
                    // multiplier is a Double, so an integer such as 1 becomes 1.0; a quoted number
                    // throws.
                    item.multiplier = parser.doubleValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // The rate is returned without validation.
        return item
    }

    /**
     * Reads a link button style: the three state configurations plus a padding.
     */
    private fun fillLinkButtonStyle(mp: ModelParser, parser: JsonParser): LinkButtonStyle {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(LinkButtonStyle::class) as LinkButtonStyle?
        } ?: LinkButtonStyle()
        // The loop ends on the style's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "enabledStyle" -> item.enabledStyle = readButtonStyleConfiguration(mp, parser, false)
                "disabledStyle" -> item.disabledStyle = readButtonStyleConfiguration(mp, parser, false)
                "pressedStyle" -> item.pressedStyle = readButtonStyleConfiguration(mp, parser, false)
                "padding" -> {
                    parser.nextToken()
                    // padding is an Int here, unlike the Frame padding of the groups.
                    item.padding = parser.intValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the link style.
        item.validate()
        return item
    }

    /**
     * Reads a POI contact: type, label, phone and email, all as text.
     */
    private fun fillPOIContact(mp: ModelParser, parser: JsonParser): POIContact {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POIContact::class) as POIContact?
        } ?: POIContact()
        // The loop ends on the contact's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "type" -> {
                    parser.nextToken()
                    // type is text here, while a POI's own type is an Int.
                    item.type = parser.text
                }
                "label" -> {
                    parser.nextToken()
                    // label is read as text.
                    item.label = parser.text
                }
                "phone" -> {
                    parser.nextToken()
                    // phone stays text, so a leading + or 0 survives.
                    item.phone = parser.text
                }
                "email" -> {
                    parser.nextToken()
                    // email is kept as given.
                    item.email = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The contact is returned without validation.
        return item
    }

    /**
     * Reads one country entry: its CountryDigest and its POIs, each of which may be a plain
     * POIItem or a POIDetails.
     */
    private fun fillPOICountryData(mp: ModelParser, parser: JsonParser): POICountryData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POICountryData::class) as POICountryData?
        } ?: POICountryData()
        // The loop ends on the entry's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "countryDigest" -> item.countryDigest = readCountryDigest(mp, parser, false)
                "pois" -> {
                    // pois becomes a new list.
                    item.pois = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each POI goes to readPOIItem with true, which picks POIDetails for
                    // "core-ui:POIDetails".
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.pois as MutableList<POIItem>).add(readPOIItem(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // The entry is returned without validation.
        return item
    }

    /**
     * Reads a service group: its name and its services.
     */
    private fun fillPOIServiceGroup(mp: ModelParser, parser: JsonParser): POIServiceGroup {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POIServiceGroup::class) as POIServiceGroup?
        } ?: POIServiceGroup()
        // The loop ends on the group's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "name" -> {
                    parser.nextToken()
                    // name is read as text.
                    item.name = parser.text
                }
                "services" -> {
                    // services becomes a new list.
                    item.services = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each service goes to readPOIService with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.services as MutableList<POIService>).add(readPOIService(mp, parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // The group is returned without validation.
        return item
    }

    /**
     * Reads working hours: a title, a subtitle and one styled entry per day.
     */
    private fun fillPOIWorkingHours(mp: ModelParser, parser: JsonParser): POIWorkingHours {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POIWorkingHours::class) as POIWorkingHours?
        } ?: POIWorkingHours()
        // The loop ends on the working hours' END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "title" -> {
                    parser.nextToken()
                    // title is read as text.
                    item.title = parser.text
                }
                "subtitle" -> {
                    parser.nextToken()
                    // subtitle is read as text.
                    item.subtitle = parser.text
                }
                "days" -> {
                    // days becomes a new list.
                    item.days = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each day is read by parseKeyStyledStringPair, in array order.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.days as MutableList<KeyStyledStringPair>).add(mp.parseKeyStyledStringPair(parser))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // The working hours are returned without validation.
        return item
    }

    /**
     * Reads a rounded button style: the three state configurations plus enabled, a corner radius,
     * and fill and stroke colors as Ints.
     */
    private fun fillRoundedButtonStyle(mp: ModelParser, parser: JsonParser): RoundedButtonStyle {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(RoundedButtonStyle::class) as RoundedButtonStyle?
        } ?: RoundedButtonStyle()
        // The loop ends on the style's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "enabledStyle" -> item.enabledStyle = readButtonStyleConfiguration(mp, parser, false)
                "disabledStyle" -> item.disabledStyle = readButtonStyleConfiguration(mp, parser, false)
                "pressedStyle" -> item.pressedStyle = readButtonStyleConfiguration(mp, parser, false)
                "enabled" -> {
                    parser.nextToken()
                    // enabled must be a JSON boolean.
                    item.enabled = parser.booleanValue
                }
                "cornerRadius" -> {
                    parser.nextToken()
                    // cornerRadius is read as an Int.
                    item.cornerRadius = parser.intValue
                }
                "fillColor" -> {
                    parser.nextToken()
                    // fillColor is an Int, so it must come as a JSON number, not as a text color
                    // such as the ones ButtonStyleConfiguration holds.
                    item.fillColor = parser.intValue
                }
                "strokeColor" -> {
                    parser.nextToken()
                    // strokeColor is an Int as well.
                    item.strokeColor = parser.intValue
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the rounded style.
        item.validate()
        return item
    }

    /**
     * Reads toolbar data: primary and secondary action wrappers.
     */
    private fun fillToolbarData(mp: ModelParser, parser: JsonParser): ToolbarData {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ToolbarData::class) as ToolbarData?
        } ?: ToolbarData()
        // The loop ends on the toolbar data's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "primaryActions" -> {
                    // primaryActions becomes a new list.
                    item.primaryActions = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each wrapper is read by parseActionLogicWrapper with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.primaryActions as MutableList<ActionLogicWrapper>).add(mp.parseActionLogicWrapper(parser, true))
                    }
                }
                "secondaryActions" -> {
                    // secondaryActions is read the same way into its own list.
                    item.secondaryActions = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each wrapper is read with true.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.secondaryActions as MutableList<ActionLogicWrapper>).add(mp.parseActionLogicWrapper(parser, true))
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // The toolbar data is returned without validation.
        return item
    }

    /**
     * Reads a page overlay: a StyledString text, a background color and an icon.
     */
    private fun fillViewPageOverlay(mp: ModelParser, parser: JsonParser): ViewPageOverlay {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ViewPageOverlay::class) as ViewPageOverlay?
        } ?: ViewPageOverlay()
        // The loop ends on the overlay's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "text" -> item.text = mp.parseStyledString(parser, false)
                "backgroundColor" -> {
                    parser.nextToken()
                    // backgroundColor is read as text.
                    item.backgroundColor = parser.text
                }
                "icon" -> item.icon = ActionDeserializers.parseImageInfo(mp, parser)
                else -> mp.skipValue(parser)
            }
        }
        // The overlay is returned without validation.
        return item
    }

    /** Reads a ButtonStyleConfiguration object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readButtonStyleConfiguration(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ButtonStyleConfiguration {
        // Reached from the three button style fills with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The configuration must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillButtonStyleConfiguration(mp, parser)
    }

    /** Reads a ChartLegendItem object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readChartLegendItem(mp: ModelParser, parser: JsonParser, nameNext: Boolean): ChartLegendItem {
        // Reached from chart legends with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each legend item must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillChartLegendItem(mp, parser)
    }

    /** Reads a CountryDigest object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readCountryDigest(mp: ModelParser, parser: JsonParser, nameNext: Boolean): CountryDigest {
        // Reached from country entries with false.
        if (!nameNext) {
            parser.nextToken()
        }
        // The digest must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillCountryDigest(mp, parser)
    }

    /** Reads a POIItem object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOIItem(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POIItem {
        // Reached from country entries with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each POI must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // "core-ui:POIDetails" reads the full details; any other type reads a plain POIItem.
        return when (parser.nextTextValue()) {
            "core-ui:POIDetails" -> fillPOIDetails(mp, parser)
            else -> fillPOIItem(mp, parser)
        }
    }

    /** Reads a POIService object by its "data#type"; with nameNext false the parser is still on its field name. */
    private fun readPOIService(mp: ModelParser, parser: JsonParser, nameNext: Boolean): POIService {
        // Reached from service groups with true.
        if (!nameNext) {
            parser.nextToken()
        }
        // Each service must open with "data#type".
        if (parser.nextFieldName() != "data#type") {
            throw SMAPClientException(1001, "Data type missing")
        }
        // The type is dropped.
        parser.nextTextValue()
        return fillPOIService(mp, parser)
    }

    /**
     * Reads one button state: text, background and border colors and a border style, all as text.
     */
    private fun fillButtonStyleConfiguration(mp: ModelParser, parser: JsonParser): ButtonStyleConfiguration {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ButtonStyleConfiguration::class) as ButtonStyleConfiguration?
        } ?: ButtonStyleConfiguration()
        // The loop ends on the configuration's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "textColor" -> {
                    parser.nextToken()
                    // textColor is read as text.
                    item.textColor = parser.text
                }
                "backgroundColor" -> {
                    parser.nextToken()
                    // backgroundColor is read as text.
                    item.backgroundColor = parser.text
                }
                "borderColor" -> {
                    parser.nextToken()
                    // borderColor is read as text.
                    item.borderColor = parser.text
                }
                "borderStyle" -> {
                    parser.nextToken()
                    // borderStyle is kept as the given name.
                    item.borderStyle = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The configuration is returned without validation.
        return item
    }

    /**
     * Reads a legend item: a color and a StyledString label.
     */
    private fun fillChartLegendItem(mp: ModelParser, parser: JsonParser): ChartLegendItem {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(ChartLegendItem::class) as ChartLegendItem?
        } ?: ChartLegendItem()
        // The loop ends on the item's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "color" -> {
                    parser.nextToken()
                    // color is read as text.
                    item.color = parser.text
                }
                "label" -> item.label = mp.parseStyledString(parser, false)
                else -> mp.skipValue(parser)
            }
        }
        // The item is returned without validation.
        return item
    }

    /**
     * Reads a country digest: a country id and its digest string.
     */
    private fun fillCountryDigest(mp: ModelParser, parser: JsonParser): CountryDigest {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(CountryDigest::class) as CountryDigest?
        } ?: CountryDigest()
        // The loop ends on the digest's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "countryId" -> {
                    parser.nextToken()
                    // countryId is read as text.
                    item.countryId = parser.text
                }
                "digest" -> {
                    parser.nextToken()
                    // digest is kept as the given text.
                    item.digest = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The digest is returned without validation.
        return item
    }

    /**
     * Reads a plain POI: id, country, status, an Int type, the coordinates, three optional values
     * and the service ids.
     */
    private fun fillPOIItem(mp: ModelParser, parser: JsonParser): POIItem {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POIItem::class) as POIItem?
        } ?: POIItem()
        // The loop ends on the POI's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "id" -> {
                    parser.nextToken()
                    // id is read as text.
                    item.id = parser.text
                }
                "countryId" -> {
                    parser.nextToken()
                    // countryId is read as text.
                    item.countryId = parser.text
                }
                "countryName" -> {
                    parser.nextToken()
                    // countryName is read as text.
                    item.countryName = parser.text
                }
                "status" -> {
                    parser.nextToken()
                    // status is read as text.
                    item.status = parser.text
                }
                "type" -> {
                    parser.nextToken()
                    // type is read as an Int.
                    item.type = parser.intValue
                }
                "lon" -> {
                    parser.nextToken()
                    // lon must be a JSON number.
                    item.lon = parser.doubleValue
                }
                "lat" -> {
                    parser.nextToken()
                    // lat must be a JSON number.
                    item.lat = parser.doubleValue
                }
                "optionalValue1" -> {
                    parser.nextToken()
                    // optionalValue1 is read as text.
                    item.optionalValue1 = parser.text
                }
                "optionalValue2" -> {
                    parser.nextToken()
                    // optionalValue2 is read as text.
                    item.optionalValue2 = parser.text
                }
                "optionalValue3" -> {
                    parser.nextToken()
                    // optionalValue3 is read as text.
                    item.optionalValue3 = parser.text
                }
                "services" -> {
                    // services becomes a new list.
                    item.services = ArrayList()
                    // Steps onto START_ARRAY.
                    parser.nextToken()
                    // Each service id is its element's text.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        (item.services as MutableList<String>).add(parser.text)
                    }
                }
                else -> mp.skipValue(parser)
            }
        }
        // validate sees the POI.
        item.validate()
        return item
    }

    /**
     * Reads a POI service's id and name.
     */
    private fun fillPOIService(mp: ModelParser, parser: JsonParser): POIService {
        // The instance comes from the resolver or the constructor.
        val item = mp.resolver?.let {
            (it as CoreUiApplication).createDataObject(POIService::class) as POIService?
        } ?: POIService()
        // The loop ends on the service's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            when (parser.currentName) {
                "id" -> {
                    parser.nextToken()
                    // id is read as text.
                    item.id = parser.text
                }
                "name" -> {
                    parser.nextToken()
                    // name is read as text.
                    item.name = parser.text
                }
                else -> mp.skipValue(parser)
            }
        }
        // The service is returned without validation.
        return item
    }

    /**
     * Posts a core-UI service call with the "SES" request tag and returns a parser on the answer. A transport
     * failure becomes SMAPClientException 1002, another failure 1001; an HTTP 555 answer is read as the server's
     * error and thrown.
     */
    private fun post(mp: ModelParser, method: String, params: List<Pair<String, Any?>>): JsonParser {
        // Set only once a response exists. It decides after the try whether the answer is read as
        // an error instead of returned.
        var isError = false
        // Everything from building the body to getting the stream runs inside one try, so any
        // failure leaves this function as an SMAPClientException.
        val stream = try {
            // The body writes {"method": method, "params": {...}} through AERequestSerializer, and
            // null parameters are left out.
            val body = SerializedRequestBody(AERequestSerializer(mp, method, params))
            // The inner try separates transport failures from the checks on the response that
            // follow.
            val response: Response = try {
                // Builds the POST with the list ["SES"] as its OkHttp tag and runs it
                // synchronously on the calling thread.
                mp.httpClient.newCall(mp.requestBuilder.post(body).tag(listOf("SES")).build()).execute()
            } catch (e: SMAPClientException) {
                // An SMAPClientException raised during the call is rethrown unchanged, keeping its
                // own code.
                throw e
            } catch (e: Exception) {
                // Any other failure of the call, such as an IOException, becomes code 1002.
                throw SMAPClientException(1002, "Response error", e)
            }
            // Status 555 is not a 2xx status, so without this flag it would be rejected as a plain
            // HTTP error.
            isError = response.code == 555
            // For example, 200 passes on, 555 passes on as an error answer, and 404 is rejected
            // here.
            if (!response.isSuccessful && !isError) {
                // Closed before throwing, so the rejected response's connection is released.
                response.close()
                // Carries the status code and message of the rejected response.
                throw SMAPClientHttpException(response.code, response.message)
            }
            // The stream now belongs to the parser created below, and closing that parser is what
            // ends the response.
            response.body?.byteStream()
        } catch (e: Exception) {
            // The outer catch passes an SMAPClientException through unchanged and wraps any other
            // exception as 1001.
            throw if (e is SMAPClientException) e else SMAPClientException(1001, "General request error", e)
        }
        // The parser starts before the first token, so readers called with nameNext false first
        // step onto the answer's root START_OBJECT.
        val parser = mp.jsonFactory.createParser(stream)
        // A 555 answer is parsed as the server's error rather than returned.
        if (isError) {
            // The parser is closed once parseErrorResponse has read it, and the Throwable it
            // returns is what gets thrown.
            throw parser.use { mp.parseErrorResponse(it) }
        }
        // The caller owns the returned parser and must close it; every service call below uses use
        // or close.
        return parser
    }

    /**
     * Posts getChartData and reads the answer as chart data of the subtype its "data#type" names.
     * A null chartName or null points is left out of params, so both null send an empty params
     * object.
     */
    @JvmStatic
    fun getChartData(context: ParseContext, chartName: String?, points: List<*>?): ChartData {
        val mp = context as ModelParser
        // use closes the parser, and with it the response stream, even when reading throws.
        return post(mp, "getChartData", listOf("chartName" to chartName, "points" to points)).use { readChartData(mp, it, false) }
    }

    /**
     * Posts getPOIs and reads the answer as POIData. With null poiIds the params object is empty;
     * a list is sent as an array.
     */
    @JvmStatic
    fun getPOIs(context: ParseContext, poiIds: List<*>?): POIData {
        val mp = context as ModelParser
        // readPOIData with false steps onto the answer's root START_OBJECT before checking
        // "data#type".
        return post(mp, "getPOIs", listOf("poiIds" to poiIds)).use { readPOIData(mp, it, false) }
    }

    /**
     * Posts getPOIDetails for one id and reads the answer as POIDetails.
     */
    @JvmStatic
    fun fetchPOIDetails(context: ParseContext, poiId: String?): POIDetails {
        val mp = context as ModelParser
        // A null poiId leaves poiId out of the request.
        return post(mp, "getPOIDetails", listOf("poiId" to poiId)).use { readPOIDetails(mp, it, false) }
    }

    /**
     * Posts getElementValidity with key, listName and data, and reads the answer as
     * ElementValidityData.
     */
    @JvmStatic
    fun fetchElementValidity(context: ParseContext, key: String?, listName: String?, data: List<*>?): ElementValidityData {
        val mp = context as ModelParser
        // The parameters keep this order in the body, and any null one is omitted.
        val parser = post(mp, "getElementValidity", listOf("key" to key, "listName" to listName, "data" to data))
        // use closes the parser after the answer has been read.
        return parser.use { readElementValidityData(mp, it, false) }
    }

    /**
     * Posts requestWalletPushTokenization and reads the answer as Apple, Google or base wallet
     * data according to its "data#type".
     */
    @JvmStatic
    fun fetchWalletPushTokenization(context: ParseContext, cardId: String?, cards: List<*>?): WalletPushTokenizationDataAbstract {
        val mp = context as ModelParser
        // cards is written as an array, with KeyValuePairs as objects and anything else as
        // strings.
        val parser = post(mp, "requestWalletPushTokenization", listOf("cardId" to cardId, "cards" to cards))
        // The base type is returned for any type string other than the two wallet types.
        return parser.use { readWalletPushTokenizationDataAbstract(mp, it, false) }
    }

    /**
     * Posts getPreloginData with no parameters, so the body is
     * {"method":"getPreloginData","params":{}}.
     */
    @JvmStatic
    fun getPreloginData(context: ParseContext): PreloginData {
        val mp = context as ModelParser
        // The answer must be an object starting with "data#type".
        return post(mp, "getPreloginData", listOf()).use { readPreloginData(mp, it, false) }
    }

    /** The answer is the hub token as a JSON string. */
    @JvmStatic
    fun establishBackendSession(context: ParseContext): String {
        // Posts establishBackendSession with empty params.
        val parser = post(context as ModelParser, "establishBackendSession", listOf())
        // use closes the parser after the string has been read.
        return parser.use {
            // The answer's first token must be a JSON string. An object, a number or null gives
            // SMAPClientException 1001.
            if (it.nextToken() != JsonToken.VALUE_STRING) {
                // The code 1001 matches the one the readX helpers use for missing data.
                throw SMAPClientException(1001, "Hub token missing")
            }
            // The string's content is returned without its quotes.
            it.text
        }
    }

    /** The answer is not read. */
    @JvmStatic
    fun registerPushHandle(context: ParseContext, handle: String?) {
        // The answer is not read, but post has already thrown for a failed status or a 555 answer;
        // close releases the stream.
        post(context as ModelParser, "registerPushHandle", listOf("handle" to handle)).close()
    }
}
