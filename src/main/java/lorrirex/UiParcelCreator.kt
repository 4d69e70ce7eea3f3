/*
 * Rebuilds UI component models and constraint types from an Android Parcel, using one
 * Parcelable.Creator class whose integer kind selects the class. createFromParcel and newArray
 * switch on the same kinds, 0 to 28, and any other kind, negative or larger, yields
 * AEInputCheckbox. Most kinds delegate to the class's Parcel constructor. Kinds 0 and 23 instead
 * create an object with its no-argument constructor and fill fields in place, in the order the
 * parcel holds them.
 */
package lorrirex

import android.os.Parcel
import android.os.Parcelable

import parcels.ParcelHelper

import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.android.model.TopConstraintType
import hr.telleza.services.ae.core.android.model.TrailingConstraintType
import hr.telleza.services.ae.core.android.model.WidthConstraintType
import hr.telleza.services.ae.core.android.model.XAxisConstraintType
import hr.telleza.services.ae.core.android.model.YAxisConstraintType
import hr.telleza.services.ae.core.ui.android.model.AEActionBar
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import hr.telleza.services.ae.core.ui.android.model.AEButton
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEChart
import hr.telleza.services.ae.core.ui.android.model.AEClipboardObserver
import hr.telleza.services.ae.core.ui.android.model.AEContactsAmountSplitter
import hr.telleza.services.ae.core.ui.android.model.AEDigitalWallet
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

/**
 * Callers must pair each kind with its matching T, because results are cast to T unchecked; a
 * wrong pairing, such as kind 8 with T AEImage, passes here and fails only where the object is
 * later used as T.
 */
@Suppress("UNCHECKED_CAST")
class UiParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Only the value string is read, so every other StyledString field keeps what its
        // no-argument constructor gave it.
        0 -> StyledString().apply {
            value = ParcelHelper.readString(parcel)
        }
        // Constraint types are split between this creator (Top, Trailing, Width, XAxis, YAxis) and
        // ModelParcelCreator (Height, Leading, Size), so each needs the right creator as well as
        // the right kind.
        1 -> TopConstraintType(parcel)
        2 -> TrailingConstraintType(parcel)
        3 -> WidthConstraintType(parcel)
        4 -> XAxisConstraintType(parcel)
        5 -> YAxisConstraintType(parcel)
        6 -> AEActionBar(parcel)
        7 -> AEBBANInputText(parcel)
        8 -> AEButton(parcel)
        9 -> AECardSwipeViewPager(parcel)
        10 -> AEChart(parcel)
        11 -> AEClipboardObserver(parcel)
        12 -> AEContactsAmountSplitter(parcel)
        13 -> AEDigitalWallet(parcel)
        14 -> AEExchangeRateList(parcel)
        15 -> AEFileHolder(parcel)
        16 -> AEGroupCollapsibleAbstract(parcel)
        17 -> AEGroupCollapsibleDetails(parcel)
        18 -> AEGroupCollapsibleSettings(parcel)
        19 -> AEGroupElevatedFooter(parcel)
        20 -> AEGroupRounded(parcel)
        21 -> AEGroupTabs(parcel)
        22 -> AEHorizontalProgressBars(parcel)
        23 -> AEHorizontalProgressStep().apply {
            // The icon must be present, since a null result fails the non-null cast to ImageInfo
            // and throws, as does a parcelable of any other class.
            icon = ParcelHelper.readParcelable(parcel) as ImageInfo
            // The color string follows the icon in the parcel, so these two reads must stay in
            // this order.
            color = ParcelHelper.readString(parcel)
        }
        24 -> AEHorizontalProgressStepper(parcel)
        25 -> AEIconSelector(parcel)
        26 -> AEImage(parcel)
        27 -> AEInput(parcel)
        28 -> AEInputAmount(parcel)
        else -> AEInputCheckbox(parcel)
    } as T

    /**
     * Uses the same kind mapping as createFromParcel so that arrays and single objects agree; kind
     * 23 with size 2 gives two null AEHorizontalProgressStep slots, and size 0 gives an empty
     * array.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<StyledString>(size)
        1 -> arrayOfNulls<TopConstraintType>(size)
        2 -> arrayOfNulls<TrailingConstraintType>(size)
        3 -> arrayOfNulls<WidthConstraintType>(size)
        4 -> arrayOfNulls<XAxisConstraintType>(size)
        5 -> arrayOfNulls<YAxisConstraintType>(size)
        6 -> arrayOfNulls<AEActionBar>(size)
        7 -> arrayOfNulls<AEBBANInputText>(size)
        8 -> arrayOfNulls<AEButton>(size)
        9 -> arrayOfNulls<AECardSwipeViewPager>(size)
        10 -> arrayOfNulls<AEChart>(size)
        11 -> arrayOfNulls<AEClipboardObserver>(size)
        12 -> arrayOfNulls<AEContactsAmountSplitter>(size)
        13 -> arrayOfNulls<AEDigitalWallet>(size)
        14 -> arrayOfNulls<AEExchangeRateList>(size)
        15 -> arrayOfNulls<AEFileHolder>(size)
        16 -> arrayOfNulls<AEGroupCollapsibleAbstract>(size)
        17 -> arrayOfNulls<AEGroupCollapsibleDetails>(size)
        18 -> arrayOfNulls<AEGroupCollapsibleSettings>(size)
        19 -> arrayOfNulls<AEGroupElevatedFooter>(size)
        20 -> arrayOfNulls<AEGroupRounded>(size)
        21 -> arrayOfNulls<AEGroupTabs>(size)
        22 -> arrayOfNulls<AEHorizontalProgressBars>(size)
        23 -> arrayOfNulls<AEHorizontalProgressStep>(size)
        24 -> arrayOfNulls<AEHorizontalProgressStepper>(size)
        25 -> arrayOfNulls<AEIconSelector>(size)
        26 -> arrayOfNulls<AEImage>(size)
        27 -> arrayOfNulls<AEInput>(size)
        28 -> arrayOfNulls<AEInputAmount>(size)
        else -> arrayOfNulls<AEInputCheckbox>(size)
    } as Array<T?>
}
