/*
 * Turns a Parcel back into one of thirty model types, choosing the type by a fixed index; the
 * first seven are named with an AE prefix and the rest with an Action prefix. createFromParcel
 * builds the object and newArray allocates a typed array, both from the same index-to-type table,
 * and each result is cast unchecked to T. The chosen type's Parcel constructor does all of the
 * reading.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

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
import hr.telleza.services.ae.core.ui.android.model.ActionSMSReceiverStop
import hr.telleza.services.ae.core.ui.android.model.ActionSetupBiometrics
import hr.telleza.services.ae.core.ui.android.model.ActionSnackbar
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunction
import hr.telleza.services.ae.core.ui.android.model.ActionTokenFunctionMAC

/**
 * Needed for the casts to T and Array<T?>, which the compiler cannot verify since T has no runtime
 * type. A wrong pairing of T and index turns into a ClassCastException at the caller, not here.
 */
@Suppress("UNCHECKED_CAST")
class ActionModelCreator<T>(val index: Int) : Parcelable.Creator<T> {
    /**
     * There is no bounds check on index, and the selected constructor consumes the Parcel from its
     * current position; index 0 yields an AESetupApplePayButton.
     */
    override fun createFromParcel(source: Parcel): T = when (index) {
        0 -> AESetupApplePayButton(source)
        1 -> AESimpleListSelector(source)
        2 -> AESlider(source)
        3 -> AESwipeViewPager(source)
        4 -> AEToolbar(source)
        5 -> AEValueHolder(source)
        6 -> AEWebView(source)
        7 -> ActionContactSelector(source)
        8 -> ActionContactSelectorDialog(source)
        9 -> ActionDialogWrapper(source)
        10 -> ActionDismissKeyboard(source)
        11 -> ActionFocus(source)
        12 -> ActionInitiateChangePin(source)
        13 -> ActionListSelectorDialog(source)
        14 -> ActionLocationSelector(source)
        15 -> ActionLogout(source)
        16 -> ActionMenu(source)
        17 -> ActionMultiselectDialog(source)
        18 -> ActionNavigateSignedPIN(source)
        19 -> ActionNavigateTab(source)
        20 -> ActionPermission(source)
        21 -> ActionProxySignedPIN(source)
        22 -> ActionProxySignedPINWithReview(source)
        23 -> ActionResetRecovery(source)
        24 -> ActionSMSReceiverStart(source)
        25 -> ActionSMSReceiverStop(source)
        26 -> ActionSetupBiometrics(source)
        27 -> ActionSnackbar(source)
        // Case 28 is the final explicit one. The else that follows takes every other index,
        // including negatives and anything above 28, and rebuilds an ActionTokenFunctionMAC.
        28 -> ActionTokenFunction(source)
        else -> ActionTokenFunctionMAC(source)
    } as T

    /**
     * Mirrors the table in createFromParcel and must stay in the same order. For index 27 and size
     * 4 it returns an ActionSnackbar array of four nulls, whose runtime element type rejects
     * values of any other class with ArrayStoreException; a negative size throws
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<T?> = when (index) {
        0 -> arrayOfNulls<AESetupApplePayButton>(size)
        1 -> arrayOfNulls<AESimpleListSelector>(size)
        2 -> arrayOfNulls<AESlider>(size)
        3 -> arrayOfNulls<AESwipeViewPager>(size)
        4 -> arrayOfNulls<AEToolbar>(size)
        5 -> arrayOfNulls<AEValueHolder>(size)
        6 -> arrayOfNulls<AEWebView>(size)
        7 -> arrayOfNulls<ActionContactSelector>(size)
        8 -> arrayOfNulls<ActionContactSelectorDialog>(size)
        9 -> arrayOfNulls<ActionDialogWrapper>(size)
        10 -> arrayOfNulls<ActionDismissKeyboard>(size)
        11 -> arrayOfNulls<ActionFocus>(size)
        12 -> arrayOfNulls<ActionInitiateChangePin>(size)
        13 -> arrayOfNulls<ActionListSelectorDialog>(size)
        14 -> arrayOfNulls<ActionLocationSelector>(size)
        15 -> arrayOfNulls<ActionLogout>(size)
        16 -> arrayOfNulls<ActionMenu>(size)
        17 -> arrayOfNulls<ActionMultiselectDialog>(size)
        18 -> arrayOfNulls<ActionNavigateSignedPIN>(size)
        19 -> arrayOfNulls<ActionNavigateTab>(size)
        20 -> arrayOfNulls<ActionPermission>(size)
        21 -> arrayOfNulls<ActionProxySignedPIN>(size)
        22 -> arrayOfNulls<ActionProxySignedPINWithReview>(size)
        23 -> arrayOfNulls<ActionResetRecovery>(size)
        24 -> arrayOfNulls<ActionSMSReceiverStart>(size)
        25 -> arrayOfNulls<ActionSMSReceiverStop>(size)
        26 -> arrayOfNulls<ActionSetupBiometrics>(size)
        27 -> arrayOfNulls<ActionSnackbar>(size)
        // Adding a type means inserting it at the same number here and in createFromParcel, before
        // the else, or parcel reads and array allocations will disagree on the class.
        28 -> arrayOfNulls<ActionTokenFunction>(size)
        else -> arrayOfNulls<ActionTokenFunctionMAC>(size)
    } as Array<T?>
}
