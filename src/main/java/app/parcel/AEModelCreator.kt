/*
 * Rebuilds one of thirty UI model types from an Android Parcel, with the concrete type chosen by
 * the index given at construction. createFromParcel and newArray switch on that same index, so a
 * creator built with index 13 reads and allocates AEList values only. The chosen type's Parcel
 * constructor does the reading, and the result is then cast to T.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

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
import hr.telleza.services.ae.core.ui.android.model.AEScreenBase
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation
import hr.telleza.services.ae.core.ui.android.model.AEScreenModal
import hr.telleza.services.ae.core.ui.android.model.AEScreenModalPullUp
import hr.telleza.services.ae.core.ui.android.model.AEScreenPanel
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import hr.telleza.services.ae.core.ui.android.model.AESegmentedInputText
import hr.telleza.services.ae.core.ui.android.model.AESeparator

/**
 * The casts to T and Array<T?> are unchecked because T is erased at runtime. A creator whose T
 * disagrees with its index therefore fails only later, where the caller uses the value as T.
 */
@Suppress("UNCHECKED_CAST")
class AEModelCreator<T>(val index: Int) : Parcelable.Creator<T> {
    /**
     * Reads one object by passing the whole Parcel to the chosen constructor, so the Parcel's read
     * position advances by whatever that constructor consumes; for index 13 the result is an
     * AEList built from source.
     */
    override fun createFromParcel(source: Parcel): T = when (index) {
        0 -> AEInputDateSelector(source)
        1 -> AEInputFloating(source)
        2 -> AEInputItemListSelector(source)
        3 -> AEInputListSelector(source)
        4 -> AEInputModelReference(source)
        5 -> AEInputRadios(source)
        6 -> AEInputSwitch(source)
        7 -> AEInputText(source)
        8 -> AEItemAction(source)
        9 -> AEItemActionCategory(source)
        10 -> AELabel(source)
        11 -> AELabelHTML(source)
        12 -> AELabelTimer(source)
        13 -> AEList(source)
        14 -> AENotification(source)
        15 -> AENumberInputSpinner(source)
        16 -> AEProductSwipeViewPager(source)
        17 -> AEProgressStepper(source)
        18 -> AEPromoBanner(source)
        19 -> AEPromoMessage(source)
        20 -> AESMSReceiver(source)
        21 -> AEScreenBarcodeScanner(source)
        22 -> AEScreenBase(source)
        23 -> AEScreenBottomNavigation(source)
        24 -> AEScreenModal(source)
        25 -> AEScreenModalPullUp(source)
        26 -> AEScreenPanel(source)
        27 -> AEScreenParallax(source)
        // Index 28 is the last explicit case, and the else below catches every other value. So 29,
        // -1 or 500 all rebuild an AESeparator, and an out-of-range index never throws here.
        28 -> AESegmentedInputText(source)
        else -> AESeparator(source)
    } as T

    /**
     * Must keep the same index-to-type order as createFromParcel. Index 13 with size 3 gives an
     * AEList array of three nulls, and because the array's element type is the concrete class,
     * storing any other type in it throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<T?> = when (index) {
        0 -> arrayOfNulls<AEInputDateSelector>(size)
        1 -> arrayOfNulls<AEInputFloating>(size)
        2 -> arrayOfNulls<AEInputItemListSelector>(size)
        3 -> arrayOfNulls<AEInputListSelector>(size)
        4 -> arrayOfNulls<AEInputModelReference>(size)
        5 -> arrayOfNulls<AEInputRadios>(size)
        6 -> arrayOfNulls<AEInputSwitch>(size)
        7 -> arrayOfNulls<AEInputText>(size)
        8 -> arrayOfNulls<AEItemAction>(size)
        9 -> arrayOfNulls<AEItemActionCategory>(size)
        10 -> arrayOfNulls<AELabel>(size)
        11 -> arrayOfNulls<AELabelHTML>(size)
        12 -> arrayOfNulls<AELabelTimer>(size)
        13 -> arrayOfNulls<AEList>(size)
        14 -> arrayOfNulls<AENotification>(size)
        15 -> arrayOfNulls<AENumberInputSpinner>(size)
        16 -> arrayOfNulls<AEProductSwipeViewPager>(size)
        17 -> arrayOfNulls<AEProgressStepper>(size)
        18 -> arrayOfNulls<AEPromoBanner>(size)
        19 -> arrayOfNulls<AEPromoMessage>(size)
        20 -> arrayOfNulls<AESMSReceiver>(size)
        21 -> arrayOfNulls<AEScreenBarcodeScanner>(size)
        22 -> arrayOfNulls<AEScreenBase>(size)
        23 -> arrayOfNulls<AEScreenBottomNavigation>(size)
        24 -> arrayOfNulls<AEScreenModal>(size)
        25 -> arrayOfNulls<AEScreenModalPullUp>(size)
        26 -> arrayOfNulls<AEScreenPanel>(size)
        27 -> arrayOfNulls<AEScreenParallax>(size)
        // As above, every index outside 0 to 28 yields an AESeparator array. A new type therefore
        // needs a case at the same number in both branches, ahead of the else.
        28 -> arrayOfNulls<AESegmentedInputText>(size)
        else -> arrayOfNulls<AESeparator>(size)
    } as Array<T?>
}
