/*
 * Rebuilds one of 30 UI model types from a parcel, picking the type by the integer kind fixed at
 * construction, and makes typed arrays for the same set. createFromParcel either hands the parcel
 * to a model constructor that reads itself, or fills a fresh model field by field, so each branch
 * must consume values in the exact order the matching writer put them. newArray uses the same kind
 * numbering, and any kind outside 0..28 falls through to LinkButtonStyle in both methods. Results
 * are cast to T without a check, so callers must pair kind with the T they declare.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.AmountFormat
import hr.telleza.services.ae.core.ui.android.model.ConfigurableButtonStyle
import hr.telleza.services.ae.core.ui.android.model.CornerRadius
import hr.telleza.services.ae.core.ui.android.model.CountryDigest
import hr.telleza.services.ae.core.ui.android.model.Currency
import hr.telleza.services.ae.core.ui.android.model.CurrencySpec
import hr.telleza.services.ae.core.ui.android.model.DeepLinkHandler
import hr.telleza.services.ae.core.ui.android.model.DialogDataPIN
import hr.telleza.services.ae.core.ui.android.model.DigitalWalletDataAbstract
import hr.telleza.services.ae.core.ui.android.model.ElementValidityData
import hr.telleza.services.ae.core.ui.android.model.EventTrackData
import hr.telleza.services.ae.core.ui.android.model.ExchangeCurrency
import hr.telleza.services.ae.core.ui.android.model.ExchangeRateData
import hr.telleza.services.ae.core.ui.android.model.FormattedDate
import hr.telleza.services.ae.core.ui.android.model.GooglePayPushTokenizationData
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData
import hr.telleza.services.ae.core.ui.android.model.HorizontalColumnChartData
import hr.telleza.services.ae.core.ui.android.model.HorizontalProgressChartData
import hr.telleza.services.ae.core.ui.android.model.IconSelectorItem
import hr.telleza.services.ae.core.ui.android.model.ImgFilterNotificationBadge
import hr.telleza.services.ae.core.ui.android.model.ImgFilterOverlay
import hr.telleza.services.ae.core.ui.android.model.IntPair
import hr.telleza.services.ae.core.ui.android.model.KeyStyledStringPair
import hr.telleza.services.ae.core.ui.android.model.LEAdaptiveElement
import hr.telleza.services.ae.core.ui.android.model.LEHeader
import hr.telleza.services.ae.core.ui.android.model.LEOrder
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import hr.telleza.services.ae.core.ui.android.model.LESwipeActions
import hr.telleza.services.ae.core.ui.android.model.LETransaction
import hr.telleza.services.ae.core.ui.android.model.LineChartData
import hr.telleza.services.ae.core.ui.android.model.LinkButtonStyle
import hr.telleza.services.ae.core.ui.android.model.ToolbarData
import hr.telleza.services.ae.core.ui.android.model.ValueConstraint
import lists.ListHelper
import parcels.ParcelHelper
import java.util.Date

// Creates UI model objects from a parcel; [kind] selects the model type.
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator2<T>(val kind: Int) : Parcelable.Creator<T> {

    /**
     * Reads from the parcel's current position, so the parcel must sit at the start of one model
     * of the chosen kind, and each branch leaves it just past what it consumed. The final cast to
     * T is erased at runtime, so a kind that disagrees with T fails only later, with a
     * ClassCastException where the caller uses the result as its declared type.
     */
    @Suppress("ComplexMethod", "UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        // Kinds 0 through 28 are listed; every other value, negatives included, builds a
        // LinkButtonStyle, so renumbering a case here needs the same change in newArray.
        return when (kind) {

            // Branches that pass source to a constructor leave the field order to that model's own
            // parcel constructor.
            0 -> ConfigurableButtonStyle(source)
            1 -> {
                // Field-by-field branches start from a default instance and overwrite its fields,
                // so any field not read keeps the value the no-argument constructor gives it.
                val cornerRadius = CornerRadius()
                // The radius comes first, then the four corner flags clockwise from top-left, as
                // CornerRadius writes them.
                cornerRadius.radius = source.readInt()
                cornerRadius.topLeft = ParcelHelper.readBooleanValue(source)
                cornerRadius.topRight = ParcelHelper.readBooleanValue(source)
                cornerRadius.bottomRight = ParcelHelper.readBooleanValue(source)
                cornerRadius.bottomLeft = ParcelHelper.readBooleanValue(source)
                cornerRadius
            }
            2 -> {
                val digest = CountryDigest()
                digest.countryId = ParcelHelper.readNonNullString(source)
                digest.digest = ParcelHelper.readNonNullString(source)
                digest
            }
            3 -> {
                val currency = Currency()
                currency.name = ParcelHelper.readNullableString(source)
                currency.code = ParcelHelper.readNonNullString(source)
                currency
            }
            4 -> {
                val spec = CurrencySpec()
                spec.id = ParcelHelper.readNonNullString(source)
                // format and flag are cast to non-null types, so a null returned at either point
                // throws at the cast instead of being stored.
                spec.format = ParcelHelper.readNonNullParcelable(source) as AmountFormat
                // This count says how many ValueConstraint items follow before the label, so
                // everything after it depends on the loop consuming exactly that many.
                val count = source.readInt()
                // A negative count leaves the constraint list unset
                if (count >= 0) {
                    // For count 0 an empty list is still created and the loop body never runs,
                    // unlike a negative count, where constraints keeps its default.
                    spec.constraints = ListHelper.newList("<set-?>")
                    var index = 0
                    while (index < count) {
                        // The list is cast to MutableList so items can be appended in place;
                        // readItemInto's return value becomes the new index, and the loop ends
                        // once it is no longer below count.
                        index = ListHelper.readItemInto(source, spec.constraints as MutableList<ValueConstraint>, index, 1)
                    }
                }
                spec.label = ParcelHelper.readNullableString(source)
                spec.flag = ParcelHelper.readNonNullParcelable(source) as ImageInfo
                spec.action = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
                spec
            }
            5 -> {
                val handler = DeepLinkHandler()
                handler.urlPattern = ParcelHelper.readNonNullString(source)
                handler.action = ParcelHelper.readNonNullParcelable(source) as ActionAbstract
                handler.title = ParcelHelper.readNullableString(source)
                handler.external = ParcelHelper.readBooleanValue(source)
                handler
            }
            6 -> {
                val pin = DialogDataPIN()
                pin.header = ParcelHelper.readNullableString(source)
                pin.subtitle = ParcelHelper.readNullableString(source)
                pin.signingMethodKey = ParcelHelper.readNonNullString(source)
                pin.dialogTitle = ParcelHelper.readNonNullString(source)
                pin.dialogButton = ParcelHelper.readNonNullString(source)
                pin.pinInputLabel = ParcelHelper.readNonNullString(source)
                pin.footer = ParcelHelper.readNullableString(source)
                // The toolbar sits between the footer and the enabled flag, so it must be read
                // here to keep the final boolean aligned.
                pin.toolbar = ParcelHelper.readNullableParcelable(source) as ToolbarData?
                pin.enabled = ParcelHelper.readBooleanValue(source)
                pin
            }
            7 -> DigitalWalletDataAbstract(source)
            8 -> {
                val data = ElementValidityData()
                data.valid = ParcelHelper.readBooleanValue(source)
                data.label = ParcelHelper.readNullableString(source)
                data.action = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
                data
            }
            9 -> EventTrackData(source)
            10 -> {
                val currency = ExchangeCurrency()
                // The currency code, nullable description, flag, nullable format and the raw
                // double defaultValue all come before the rate count, in this order.
                currency.currency = ParcelHelper.readNonNullString(source)
                currency.description = ParcelHelper.readNullableParcelable(source) as StyledString?
                currency.flag = ParcelHelper.readNonNullParcelable(source) as ImageInfo
                currency.format = ParcelHelper.readNullableParcelable(source) as AmountFormat?
                currency.defaultValue = source.readDouble()
                // Same count-then-items layout as the constraints in kind 4, here holding
                // ExchangeRateData, the type kind 11 builds on its own.
                val count = source.readInt()
                // A negative count leaves the rate list unset
                if (count >= 0) {
                    currency.rates = ListHelper.newList("<set-?>")
                    var index = 0
                    while (index < count) {
                        index = ListHelper.readItemInto(source, currency.rates as MutableList<ExchangeRateData>, index, 1)
                    }
                }
                currency
            }
            11 -> {
                val data = ExchangeRateData()
                data.counterCurrency = ParcelHelper.readNonNullString(source)
                data.multiplier = source.readDouble()
                data
            }
            12 -> {
                val formattedDate = FormattedDate()
                // A leading int acts as a presence flag: zero gives a null date and no long is
                // read, while any other value is followed by epoch milliseconds, so flag 1 then
                // 86400000 yields a Date one day after the epoch.
                formattedDate.date = if (source.readInt() != 0) Date(source.readLong()) else null
                // day and month are required StyledString values read after the date block.
                formattedDate.day = ParcelHelper.readNonNullParcelable(source) as StyledString
                formattedDate.month = ParcelHelper.readNonNullParcelable(source) as StyledString
                formattedDate
            }
            13 -> GooglePayPushTokenizationData(source)
            14 -> GooglePayWalletData(source)
            15 -> HorizontalColumnChartData(source)
            16 -> HorizontalProgressChartData(source)
            17 -> {
                val item = IconSelectorItem()
                item.id = ParcelHelper.readNonNullString(source)
                item.label = ParcelHelper.readNonNullParcelable(source) as StyledString
                item.icon = ParcelHelper.readNonNullParcelable(source) as ImageInfo
                // badge and action are both optional and are the last two values, badge first.
                item.badge = ParcelHelper.readNullableParcelable(source) as ImageInfo?
                item.action = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
                item
            }
            18 -> ImgFilterNotificationBadge(source)
            19 -> ImgFilterOverlay(source)
            20 -> {
                // x is read before y, so swapping the write order would swap the two values.
                IntPair(source.readInt(), source.readInt())
            }
            21 -> KeyStyledStringPair(source)
            22 -> LEAdaptiveElement(source)
            23 -> LEHeader(source)
            24 -> LEOrder(source)
            25 -> LESelectable(source)
            26 -> LESwipeActions(source)
            27 -> LETransaction(source)
            28 -> LineChartData(source)

            else -> LinkButtonStyle(source)
        } as T
    }

    /**
     * Picks the element type per kind so the array's runtime class is that model's rather than
     * Object, with every slot starting null for the caller to fill. Size 0 gives an empty array,
     * and a negative size makes arrayOfNulls throw NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<T?> {
        // The cast to Array<T?> is unchecked as well, so a kind that disagrees with T shows up as
        // a ClassCastException only where the caller reads the array as its declared type.
        return when (kind) {

            0 -> arrayOfNulls<ConfigurableButtonStyle?>(size)
            1 -> arrayOfNulls<CornerRadius?>(size)
            2 -> arrayOfNulls<CountryDigest?>(size)
            3 -> arrayOfNulls<Currency?>(size)
            4 -> arrayOfNulls<CurrencySpec?>(size)
            5 -> arrayOfNulls<DeepLinkHandler?>(size)
            6 -> arrayOfNulls<DialogDataPIN?>(size)
            7 -> arrayOfNulls<DigitalWalletDataAbstract?>(size)
            8 -> arrayOfNulls<ElementValidityData?>(size)
            9 -> arrayOfNulls<EventTrackData?>(size)
            10 -> arrayOfNulls<ExchangeCurrency?>(size)
            11 -> arrayOfNulls<ExchangeRateData?>(size)
            12 -> arrayOfNulls<FormattedDate?>(size)
            13 -> arrayOfNulls<GooglePayPushTokenizationData?>(size)
            14 -> arrayOfNulls<GooglePayWalletData?>(size)
            15 -> arrayOfNulls<HorizontalColumnChartData?>(size)
            16 -> arrayOfNulls<HorizontalProgressChartData?>(size)
            17 -> arrayOfNulls<IconSelectorItem?>(size)
            18 -> arrayOfNulls<ImgFilterNotificationBadge?>(size)
            19 -> arrayOfNulls<ImgFilterOverlay?>(size)
            20 -> arrayOfNulls<IntPair?>(size)
            21 -> arrayOfNulls<KeyStyledStringPair?>(size)
            22 -> arrayOfNulls<LEAdaptiveElement?>(size)
            23 -> arrayOfNulls<LEHeader?>(size)
            24 -> arrayOfNulls<LEOrder?>(size)
            25 -> arrayOfNulls<LESelectable?>(size)
            26 -> arrayOfNulls<LESwipeActions?>(size)
            27 -> arrayOfNulls<LETransaction?>(size)
            28 -> arrayOfNulls<LineChartData?>(size)

            else -> arrayOfNulls<LinkButtonStyle?>(size)
        } as Array<T?>
    }

}
