/*
 * Rebuilds UI and point-of-interest model objects from an Android Parcel, choosing the type by the
 * integer kind given to the constructor. One creator instance serves a single type:
 * createFromParcel and newArray switch on the same numbering, so kinds 0 to 28 each map to one
 * class and every other value falls to UserContact in both. Some kinds hand the parcel to the
 * type's own Parcel constructor, while the rest build an empty instance and fill its properties
 * field by field through ParcelHelper, with nested lists filled element by element through
 * ListHelper. Because a Parcel is read sequentially, the order of reads in each branch is the wire
 * format and must match the writing side exactly. The creator keeps no state beyond kind.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LogicAbstract
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.CountryDigest
import hr.telleza.services.ae.core.ui.android.model.KeyStyledStringPair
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
import hr.telleza.services.ae.core.ui.android.model.ProductViewPage
import hr.telleza.services.ae.core.ui.android.model.ProgressChartData
import hr.telleza.services.ae.core.ui.android.model.ProgressStep
import hr.telleza.services.ae.core.ui.android.model.PromoMessage
import hr.telleza.services.ae.core.ui.android.model.PromoMessageAbstract
import hr.telleza.services.ae.core.ui.android.model.PromoMessageLarge
import hr.telleza.services.ae.core.ui.android.model.RadioItem
import hr.telleza.services.ae.core.ui.android.model.RoundedButtonStyle
import hr.telleza.services.ae.core.ui.android.model.ScreenTrackData
import hr.telleza.services.ae.core.ui.android.model.SearchData
import hr.telleza.services.ae.core.ui.android.model.SegmentData
import hr.telleza.services.ae.core.ui.android.model.SemiCircleProgressChartData
import hr.telleza.services.ae.core.ui.android.model.SliderItem
import hr.telleza.services.ae.core.ui.android.model.SliderMark
import hr.telleza.services.ae.core.ui.android.model.TabHolder
import hr.telleza.services.ae.core.ui.android.model.TimerData
import hr.telleza.services.ae.core.ui.android.model.ToolbarData
import hr.telleza.services.ae.core.ui.android.model.TrackData
import hr.telleza.services.ae.core.ui.android.model.UserContact
import hr.telleza.services.ae.core.ui.android.model.ValueConstraint
import hr.telleza.services.ae.core.ui.android.model.ViewPageOverlay
import lists.ListHelper
import parcels.ParcelHelper

// kind selects which model type this creator builds
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator3<T>(val kind: Int) : Parcelable.Creator<T> {
    // Lists are written as a size followed by their items; a negative size leaves the list unset
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when(kind) {
        // Branches that use apply create the object with its no-arg constructor and then assign
        // properties in parcel order, so moving any read shifts every later value onto the wrong
        // property.
        0 -> NotificationBadge().apply {
            color = ParcelHelper.readNonNullString(source)
        }
        // Types built through a Parcel constructor read themselves, so their field order is
        // defined inside that class rather than in this creator.
        1 -> PINProgressStep(source)
        // type is read as a non-null string, while label, phone and email may come back null.
        2 -> POIContact().apply {
            type = ParcelHelper.readNonNullString(source)
            label = ParcelHelper.readNullableString(source)
            phone = ParcelHelper.readNullableString(source)
            email = ParcelHelper.readNullableString(source)
        }
        3 -> POICountryData().apply {
            // The as cast throws ClassCastException if the parcelable read here is not a
            // CountryDigest.
            countryDigest = ParcelHelper.readNonNullParcelable(source) as CountryDigest

            // Example: a count of 3 loops until the index reaches 3; a count of 0 still assigns an
            // empty list to pois, whereas -1 leaves pois as the no-arg constructor set it.
            val size = source.readInt()
            if (size >= 0) {
                pois = ListHelper.newList("<set-?>")
                var i = 0
                while (i < size) {
                    // readNext receives the stream, the target list, the current index and a step
                    // of 1, and its return value becomes the new index, so the loop ends only once
                    // that value reaches size.
                    i = ListHelper.readNext(source, pois as MutableList<POIItem>, i, 1)
                }
            }
        }
        4 -> POIData().apply {
            // Two lists are stored back to back, each with its own count; countryCount is read
            // only after every service group has been consumed.
            val groupCount = source.readInt()
            if (groupCount >= 0) {
                serviceGroups = ListHelper.newList("<set-?>")
                var i = 0
                while (i < groupCount) {
                    i = ListHelper.readNext(source, serviceGroups as MutableList<POIServiceGroup>, i, 1)
                }
            }

            val countryCount = source.readInt()
            if (countryCount >= 0) {
                data = ListHelper.newList("<set-?>")
                var i = 0
                while (i < countryCount) {
                    i = ListHelper.readNext(source, data as MutableList<POICountryData>, i, 1)
                }
            }
        }
        // POIDetails and POIItem both read themselves, and POIItem is also the element type of the
        // pois list read for kind 3.
        5 -> POIDetails(source)
        6 -> POIItem(source)
        // id is read before name, and both are non-null strings.
        7 -> POIService().apply {
            id = ParcelHelper.readNonNullString(source)
            name = ParcelHelper.readNonNullString(source)
        }
        // The group name comes first, then the count and elements of its services, which are kind
        // 7 records.
        8 -> POIServiceGroup().apply {
            name = ParcelHelper.readNonNullString(source)

            val size = source.readInt()
            if (size >= 0) {
                services = ListHelper.newList("<set-?>")
                var i = 0
                while (i < size) {
                    i = ListHelper.readNext(source, services as MutableList<POIService>, i, 1)
                }
            }
        }
        // title is required and subtitle optional; the days list follows the two strings.
        9 -> POIWorkingHours().apply {
            title = ParcelHelper.readNonNullString(source)
            subtitle = ParcelHelper.readNullableString(source)

            val size = source.readInt()
            if (size >= 0) {
                days = ListHelper.newList("<set-?>")
                var i = 0
                while (i < size) {
                    i = ListHelper.readNext(source, days as MutableList<KeyStyledStringPair>, i, 1)
                }
            }
        }
        // These lists are created directly as ArrayList instead of through ListHelper.newList; the
        // count check and element loop work the same way.
        10 -> PreloginData().apply {
            val size = source.readInt()
            if (size >= 0) {
                messages = ArrayList()
                var i = 0
                while (i < size) {
                    i = ListHelper.readNext(source, messages as MutableList<PromoMessageAbstract>, i, 1)
                }
            }
        }
        // The page is read in a fixed sequence: id, the details list, four optional actions,
        // header and footer text, the close flag and action, background colour, two images,
        // overlay and two analytics strings.
        11 -> ProductViewPage().apply {
            id = ParcelHelper.readNonNullString(source)
            val size = source.readInt()
            if (size >= 0) {
                details = ArrayList()
                var i = 0
                while (i < size) {
                    i = ListHelper.readNext(source, details as MutableList<KeyValuePair>, i, 1)
                }
            }

            // The four actions are read in rank order from primary to quaternary; each may be
            // null, which the nullable cast accepts.
            primaryAction = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
            secondaryAction = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
            tertiaryAction = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
            quaternaryAction = ParcelHelper.readNullableParcelable(source) as ActionAbstract?

            headerText = ParcelHelper.readNullableParcelable(source) as StyledString?
            footerText = ParcelHelper.readNullableParcelable(source) as StyledString?
            showCloseButton = ParcelHelper.readBoolean(source)
            // closeAction follows showCloseButton.
            closeAction = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
            backgroundColor = ParcelHelper.readNonNullString(source)
            // backgroundImage precedes overlayImage, and both are optional ImageInfo values.
            backgroundImage = ParcelHelper.readNullableParcelable(source) as ImageInfo?
            overlayImage = ParcelHelper.readNullableParcelable(source) as ImageInfo?
            overlay = ParcelHelper.readNullableParcelable(source) as ViewPageOverlay?
            analyticsCode = ParcelHelper.readNullableString(source)
            // analyticsLabel is the final read for this kind.
            analyticsLabel = ParcelHelper.readNullableString(source)
        }
        // The next five kinds delegate to their own Parcel constructors, except kind 15.
        12 -> ProgressChartData(source)
        13 -> ProgressStep(source)
        14 -> PromoMessage(source)
        // Kind 15 calls the no-arg PromoMessageAbstract constructor and reads nothing from source.
        15 -> PromoMessageAbstract()
        16 -> PromoMessageLarge(source)
        // label is cast to a non-null StyledString, unlike image, which may be null.
        17 -> RadioItem().apply {
            id = ParcelHelper.readNonNullString(source)
            image = ParcelHelper.readNullableParcelable(source) as ImageInfo?
            label = ParcelHelper.readNonNullParcelable(source) as StyledString
        }
        // RoundedButtonStyle and ScreenTrackData read themselves.
        18 -> RoundedButtonStyle(source)
        19 -> ScreenTrackData(source)
        // query and hint are nullable strings; the two logic values and the submit action are
        // optional parcelables.
        20 -> SearchData().apply {
            query = ParcelHelper.readNullableString(source)
            searchLogic = ParcelHelper.readNullableParcelable(source) as LogicAbstract?
            clearLogic = ParcelHelper.readNullableParcelable(source) as LogicAbstract?
            submitAction = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
            hint = ParcelHelper.readNullableString(source)

            // The suggestions list sits between hint and content, so its whole element run must be
            // consumed before content is read.
            val size = source.readInt()
            if (size >= 0) {
                suggestions = ArrayList()
                var i = 0
                while (i < size) {
                    i = ListHelper.readNext(source, suggestions as MutableList<ActionLogicWrapper>, i, 1)
                }
            }

            // content is the last read for SearchData and may be null.
            content = ParcelHelper.readNullableParcelable(source) as AdaptiveElement?
        }
        // key is required, title optional, and index follows title as a plain int.
        21 -> SegmentData().apply {
            key = ParcelHelper.readNonNullString(source)
            title = ParcelHelper.readNullableString(source)
            // index always receives an int, while limit goes through readIntOrNull and may be
            // null.
            index = source.readInt()
            subtitle = ParcelHelper.readNullableString(source)
            limit = ParcelHelper.readIntOrNull(source)

            // A negative count leaves constraints as the no-arg constructor set it.
            val size = source.readInt()
            if (size >= 0) {
                constraints = ArrayList()
                var i = 0
                while (i < size) {
                    i = ListHelper.readNext(source, constraints as MutableList<ValueConstraint>, i, 1)
                }
            }

            // logic, caption and footer follow the constraints list in that order, all optional.
            logic = ParcelHelper.readNullableParcelable(source) as LogicAbstract?
            caption = ParcelHelper.readNullableString(source)
            footer = ParcelHelper.readNullableString(source)
        }
        // SemiCircleProgressChartData reads itself.
        22 -> SemiCircleProgressChartData(source)
        // value is read as a raw int before the optional text and action.
        23 -> SliderItem().apply {
            value = source.readInt()
            text = ParcelHelper.readNullableString(source)
            action = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
        }
        // SliderMark holds an int value followed by an optional label.
        24 -> SliderMark().apply {
            value = source.readInt()
            label = ParcelHelper.readNullableString(source)
        }
        // key and title are both non-null strings read before the content element.
        25 -> TabHolder().apply {
            key = ParcelHelper.readNonNullString(source)
            title = ParcelHelper.readNonNullString(source)
            // content must be present: the cast is to a non-null AdaptiveElement, while action may
            // be null.
            content = ParcelHelper.readNonNullParcelable(source) as AdaptiveElement
            action = ParcelHelper.readNullableParcelable(source) as ActionAbstract?
        }
        // endTimestamp and pattern are both stored as the strings read; nothing here parses them.
        26 -> TimerData().apply {
            endTimestamp = ParcelHelper.readNonNullString(source)
            pattern = ParcelHelper.readNonNullString(source)
        }
        // Like POIData, two lists follow each other, and each has its own count and negative-count
        // check.
        27 -> ToolbarData().apply {
            val primaryCount = source.readInt()
            if (primaryCount >= 0) {
                primaryActions = ArrayList()
                var i = 0
                while (i < primaryCount) {
                    i = ListHelper.readNext(source, primaryActions as MutableList<ActionLogicWrapper>, i, 1)
                }
            }
            // secondaryCount is read only after all primary actions have been consumed.
            val secondaryCount = source.readInt()
            if (secondaryCount >= 0) {
                secondaryActions = ArrayList()
                var i = 0
                while (i < secondaryCount) {
                    i = ListHelper.readNext(source, secondaryActions as MutableList<ActionLogicWrapper>, i, 1)
                }
            }
        }
        // Kind 28 is the last explicit case; any other value, including negatives, reaches the
        // else branch below and builds a UserContact.
        28 -> TrackData(source)
        else -> UserContact(source)
    } as T

    /**
     * newArray uses the same numbering as createFromParcel, so an array for a given kind has the
     * element type that createFromParcel returns for that kind.
     */
    override fun newArray(size: Int): Array<T?> = when(kind) {
        // Example: kind 0 with size 5 yields an array of five null NotificationBadge slots.
        0 -> arrayOfNulls<NotificationBadge>(size)
        1 -> arrayOfNulls<PINProgressStep>(size)
        2 -> arrayOfNulls<POIContact>(size)
        3 -> arrayOfNulls<POICountryData>(size)
        4 -> arrayOfNulls<POIData>(size)
        5 -> arrayOfNulls<POIDetails>(size)
        6 -> arrayOfNulls<POIItem>(size)
        7 -> arrayOfNulls<POIService>(size)
        8 -> arrayOfNulls<POIServiceGroup>(size)
        9 -> arrayOfNulls<POIWorkingHours>(size)
        10 -> arrayOfNulls<PreloginData>(size)
        11 -> arrayOfNulls<ProductViewPage>(size)
        12 -> arrayOfNulls<ProgressChartData>(size)
        13 -> arrayOfNulls<ProgressStep>(size)
        14 -> arrayOfNulls<PromoMessage>(size)
        15 -> arrayOfNulls<PromoMessageAbstract>(size)
        16 -> arrayOfNulls<PromoMessageLarge>(size)
        17 -> arrayOfNulls<RadioItem>(size)
        18 -> arrayOfNulls<RoundedButtonStyle>(size)
        19 -> arrayOfNulls<ScreenTrackData>(size)
        20 -> arrayOfNulls<SearchData>(size)
        21 -> arrayOfNulls<SegmentData>(size)
        22 -> arrayOfNulls<SemiCircleProgressChartData>(size)
        23 -> arrayOfNulls<SliderItem>(size)
        24 -> arrayOfNulls<SliderMark>(size)
        25 -> arrayOfNulls<TabHolder>(size)
        26 -> arrayOfNulls<TimerData>(size)
        27 -> arrayOfNulls<ToolbarData>(size)
        // Unknown kinds produce a UserContact array here, matching the else branch of
        // createFromParcel.
        28 -> arrayOfNulls<TrackData>(size)
        else -> arrayOfNulls<UserContact>(size)
    } as Array<T?>

}
