/*
 * Rebuilds model objects from an Android Parcel, choosing the concrete type by an integer kind
 * fixed when the creator is built. createFromParcel either passes the parcel to a model's own
 * Parcel constructor or creates an empty instance and sets its properties by reading values one
 * after another. Each branch must therefore read fields in exactly the order and form the writing
 * side used. Nested models are read through ParcelHelper, and lists are read as a count followed
 * by items, with ListHelper appending each item. newArray uses the same kind-to-type mapping to
 * create typed arrays.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunctionMDS
import hr.telleza.services.ae.core.ui.android.model.ActionTrack
import hr.telleza.services.ae.core.ui.android.model.ActionViewCardPIN
import hr.telleza.services.ae.core.ui.android.model.ActionViewDocument
import hr.telleza.services.ae.core.ui.android.model.ActionWebViewBack
import hr.telleza.services.ae.core.ui.android.model.ActionWebViewJSFunction
import hr.telleza.services.ae.core.ui.android.model.Address
import hr.telleza.services.ae.core.ui.android.model.Amount
import hr.telleza.services.ae.core.ui.android.model.AmountFormat
import hr.telleza.services.ae.core.ui.android.model.AmountFormatted
import hr.telleza.services.ae.core.ui.android.model.ApplePayPushTokenizationData
import hr.telleza.services.ae.core.ui.android.model.ApplePayWalletData
import hr.telleza.services.ae.core.ui.android.model.Button
import hr.telleza.services.ae.core.ui.android.model.ButtonStyleAbstract
import hr.telleza.services.ae.core.ui.android.model.ButtonStyleConfiguration
import hr.telleza.services.ae.core.ui.android.model.CardCVVProgressStep
import hr.telleza.services.ae.core.ui.android.model.CardExpirationDateProgressStep
import hr.telleza.services.ae.core.ui.android.model.CardNumberProgressStep
import hr.telleza.services.ae.core.ui.android.model.CardViewPage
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
import hr.telleza.services.ae.core.ui.android.model.ColumnSectionData
import hr.telleza.services.ae.core.ui.android.model.ViewPageOverlay
import parcels.ParcelHelper
import java.math.BigDecimal

/**
 * One creator instance serves one model type, and the kind given to the constructor picks that
 * type for both methods. Kinds 0 to 28 each name a type, and any other value, negatives included,
 * falls through to ColumnSectionData. The result is cast to T without a runtime check, so a T that
 * disagrees with the kind surfaces as a ClassCastException only later, where the caller uses the
 * value as T.
 */
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    /**
     * Each branch consumes one contiguous run of the parcel. Reading one value too many or too few
     * shifts every later read, including the remaining fields of an enclosing object when this
     * runs as a nested read.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Kinds 0 to 5 delegate to the model's own Parcel constructor, so the field layout for
        // those types lives in those classes rather than here.
        0 -> ActionTokenFunctionMDS(parcel)
        1 -> ActionTrack(parcel)
        2 -> ActionViewCardPIN(parcel)
        3 -> ActionViewDocument(parcel)
        4 -> ActionWebViewBack(parcel)
        5 -> ActionWebViewJSFunction(parcel)
        // Seven strings are read in fixed order, and each may come back null because all of them
        // use the nullable reader.
        6 -> Address().also {
            it.line1 = ParcelHelper.readNullableString(parcel)
            it.line2 = ParcelHelper.readNullableString(parcel)
            it.city = ParcelHelper.readNullableString(parcel)
            it.state = ParcelHelper.readNullableString(parcel)
            it.postalCode = ParcelHelper.readNullableString(parcel)
            it.country = ParcelHelper.readNullableString(parcel)
            it.region = ParcelHelper.readNullableString(parcel)
        }
        7 -> Amount(parcel)
        // The two ints come first, then the grouping and decimal symbols through the non-null
        // reader, and last the two optional format strings.
        8 -> AmountFormat().also {
            it.decimalPlaces = parcel.readInt()
            it.groupingSize = parcel.readInt()
            it.grpSym = ParcelHelper.readNonNullString(parcel)
            it.decSym = ParcelHelper.readNonNullString(parcel)
            it.positiveFormat = ParcelHelper.readNullableString(parcel)
            it.negativeFormat = ParcelHelper.readNullableString(parcel)
        }
        9 -> AmountFormatted(parcel)
        10 -> ApplePayPushTokenizationData(parcel)
        11 -> ApplePayWalletData(parcel)
        // The action and the style are both required nested parcelables cast to their abstract
        // bases, so the concrete subclass is whatever was written.
        12 -> Button().also {
            it.action = ParcelHelper.readRequiredParcelable(parcel) as ActionAbstract
            it.buttonStyle = ParcelHelper.readRequiredParcelable(parcel) as ButtonStyleAbstract
        }
        // Nothing is read from the parcel here, so the matching write must write nothing either,
        // or the next read will be misaligned.
        13 -> ButtonStyleAbstract()
        // Text color and border style use the non-null reader, and the two colors read between
        // them use the nullable one.
        14 -> ButtonStyleConfiguration().also {
            it.textColor = ParcelHelper.readNonNullString(parcel)
            it.borderColor = ParcelHelper.readNullableString(parcel)
            it.backgroundColor = ParcelHelper.readNullableString(parcel)
            it.borderStyle = ParcelHelper.readNonNullString(parcel)
        }
        15 -> CardCVVProgressStep(parcel)
        16 -> CardExpirationDateProgressStep(parcel)
        17 -> CardNumberProgressStep(parcel)
        18 -> CardViewPage().also {
            it.id = ParcelHelper.readNonNullString(parcel)
            // For example, a count of 2 yields a list with two KeyValuePair items and 0 yields an
            // empty list, while -1 leaves details at the value the new object already had.
            val count = parcel.readInt()
            // a negative count marks a missing list
            if (count >= 0) {
                it.details = ArrayList()
                var index = 0
                while (index < count) {
                    // reads the next item into the list and returns the advanced index
                    index = ListHelper.readNext(parcel, it.details as MutableList<KeyValuePair>, index, 1)
                }
            }
            // The three actions, the logo, the title and the subtitle are optional. The cardImage,
            // circuitIcon and expirationDate that follow use the required reader.
            it.primaryAction = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
            it.secondaryAction = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
            it.tertiaryAction = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
            it.logo = ParcelHelper.readNullableParcelable(parcel) as ImageInfo?
            it.title = ParcelHelper.readNullableParcelable(parcel) as StyledString?
            it.subtitle = ParcelHelper.readNullableParcelable(parcel) as StyledString?
            it.cardImage = ParcelHelper.readRequiredParcelable(parcel) as ImageInfo
            it.circuitIcon = ParcelHelper.readRequiredParcelable(parcel) as ImageInfo
            it.expirationDate = ParcelHelper.readRequiredParcelable(parcel) as StyledString
            // The overlay and the two trailing strings come last, so a new field has to be added
            // at the same position on the writing side.
            it.overlay = ParcelHelper.readNullableParcelable(parcel) as ViewPageOverlay?
            it.footerText = ParcelHelper.readNullableString(parcel)
            it.legalText = ParcelHelper.readNullableString(parcel)
        }
        19 -> ChartAxisMark().also {
            it.index = parcel.readInt()
            it.text = ParcelHelper.readNonNullString(parcel)
        }
        // Kinds 7, 9, 10, 11, 15 to 17, 20 and 26 also hand the whole parcel to the model's own
        // constructor.
        20 -> ChartData(parcel)
        21 -> ChartDataSeries().also {
            it.startDate = ParcelHelper.readNonNullString(parcel)
            // Offsets are read as bare ints, one per element, without ListHelper, so the writer
            // must store them as plain ints after the count. For example, a count of 3 followed by
            // 0, 7 and 14 gives the list [0, 7, 14].
            val offsetCount = parcel.readInt()
            if (offsetCount >= 0) {
                it.valuesDateOffsets = ArrayList()
                for (index in 0 until offsetCount) {
                    (it.valuesDateOffsets as MutableList<Int>).add(parcel.readInt())
                }
            }
            // The values list has its own count, read after the last offset, so the two lists are
            // sized independently and may differ in length.
            val valueCount = parcel.readInt()
            if (valueCount >= 0) {
                it.values = ArrayList()
                for (index in 0 until valueCount) {
                    (it.values as MutableList<BigDecimal>).add(ParcelHelper.readBigDecimal(parcel))
                }
            }
            // The format is read only after both lists have been fully consumed, and it uses the
            // required reader.
            it.amountFormat = ParcelHelper.readRequiredParcelable(parcel) as AmountFormat
            it.endDate = ParcelHelper.readNullableString(parcel)
            it.color = ParcelHelper.readNonNullString(parcel)
            it.backgroundColor = ParcelHelper.readNonNullString(parcel)
        }
        22 -> ChartLegend().also {
            // The required title is read before the item count, so the legend items start right
            // after it.
            it.title = ParcelHelper.readRequiredParcelable(parcel) as StyledString
            val count = parcel.readInt()
            if (count >= 0) {
                it.items = ArrayList()
                var index = 0
                while (index < count) {
                    index = ListHelper.readNext(parcel, it.items as MutableList<ChartLegendItem>, index, 1)
                }
            }
        }
        23 -> ChartLegendItem().also {
            it.color = ParcelHelper.readNonNullString(parcel)
            it.label = ParcelHelper.readRequiredParcelable(parcel) as StyledString
        }
        24 -> ChartPeriod().also {
            it.label = ParcelHelper.readNonNullString(parcel)
            // The label comes before the list count, and the extra fetch data is stored as
            // KeyValuePair items, the same item type CardViewPage uses for details.
            val count = parcel.readInt()
            if (count >= 0) {
                it.additionalFetchData = ArrayList()
                var index = 0
                while (index < count) {
                    index = ListHelper.readNext(parcel, it.additionalFetchData as MutableList<KeyValuePair>, index, 1)
                }
            }
        }
        25 -> ColorGradient().also {
            it.startColor = ParcelHelper.readNonNullString(parcel)
            it.endColor = ParcelHelper.readNullableString(parcel)
            // Both opacities are plain ints read before the enabled flag, which goes through the
            // flag reader rather than readInt.
            it.startOpacity = parcel.readInt()
            it.endOpacity = parcel.readInt()
            it.enabled = ParcelHelper.readBooleanFlag(parcel)
        }
        26 -> ColumnChartData(parcel)
        27 -> ColumnData().also {
            // A column holds only its list of sections, and an empty count of 0 still gives an
            // empty list rather than leaving the field unset.
            val count = parcel.readInt()
            if (count >= 0) {
                it.sections = ArrayList()
                var index = 0
                while (index < count) {
                    index = ListHelper.readNext(parcel, it.sections as MutableList<ColumnSectionData>, index, 1)
                }
            }
        }
        28 -> ColumnGroupData().also {
            // The columns list holds ColumnData items, each of which holds its own
            // ColumnSectionData list, so one group read spans nested counts. The required bubble
            // label and the label string follow the columns.
            val count = parcel.readInt()
            if (count >= 0) {
                it.columns = ArrayList()
                var index = 0
                while (index < count) {
                    index = ListHelper.readNext(parcel, it.columns as MutableList<ColumnData>, index, 1)
                }
            }
            it.bubbleLabel = ParcelHelper.readRequiredParcelable(parcel) as StyledString
            it.label = ParcelHelper.readNonNullString(parcel)
            it.subtitle = ParcelHelper.readNullableParcelable(parcel) as StyledString?
            it.tooltip = ParcelHelper.readNullableParcelable(parcel) as StyledString?
        }
        else -> ColumnSectionData().also {
            // Any kind not matched above lands here. The value is read first through the
            // BigDecimal reader, then one required color and three optional fields.
            it.value = ParcelHelper.readBigDecimal(parcel)
            it.color = ParcelHelper.readNonNullString(parcel)
            it.label = ParcelHelper.readNullableString(parcel)
            it.caption = ParcelHelper.readNullableParcelable(parcel) as StyledString?
            it.strokeColor = ParcelHelper.readNullableString(parcel)
        }
    } as T

    /**
     * Creates an array of size nulls typed with the concrete class for the kind. For example, kind
     * 6 with size 4 gives an Address array of four nulls. The cast to Array<T?> is unchecked here
     * as well.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<ActionTokenFunctionMDS>(size)
        1 -> arrayOfNulls<ActionTrack>(size)
        2 -> arrayOfNulls<ActionViewCardPIN>(size)
        3 -> arrayOfNulls<ActionViewDocument>(size)
        4 -> arrayOfNulls<ActionWebViewBack>(size)
        5 -> arrayOfNulls<ActionWebViewJSFunction>(size)
        6 -> arrayOfNulls<Address>(size)
        7 -> arrayOfNulls<Amount>(size)
        8 -> arrayOfNulls<AmountFormat>(size)
        9 -> arrayOfNulls<AmountFormatted>(size)
        10 -> arrayOfNulls<ApplePayPushTokenizationData>(size)
        11 -> arrayOfNulls<ApplePayWalletData>(size)
        12 -> arrayOfNulls<Button>(size)
        13 -> arrayOfNulls<ButtonStyleAbstract>(size)
        14 -> arrayOfNulls<ButtonStyleConfiguration>(size)
        15 -> arrayOfNulls<CardCVVProgressStep>(size)
        16 -> arrayOfNulls<CardExpirationDateProgressStep>(size)
        17 -> arrayOfNulls<CardNumberProgressStep>(size)
        18 -> arrayOfNulls<CardViewPage>(size)
        19 -> arrayOfNulls<ChartAxisMark>(size)
        20 -> arrayOfNulls<ChartData>(size)
        21 -> arrayOfNulls<ChartDataSeries>(size)
        22 -> arrayOfNulls<ChartLegend>(size)
        23 -> arrayOfNulls<ChartLegendItem>(size)
        24 -> arrayOfNulls<ChartPeriod>(size)
        25 -> arrayOfNulls<ColorGradient>(size)
        26 -> arrayOfNulls<ColumnChartData>(size)
        27 -> arrayOfNulls<ColumnData>(size)
        // The fallback mirrors the else branch of createFromParcel, so kinds outside 0 to 28 get
        // ColumnSectionData arrays.
        28 -> arrayOfNulls<ColumnGroupData>(size)
        else -> arrayOfNulls<ColumnSectionData>(size)
    } as Array<T?>
}
