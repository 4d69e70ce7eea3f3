/*
 * Rebuilds the two extended models from a parcel and allocates arrays of them, choosing the class
 * by the kind fixed at construction.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.android.core.ui.extended.LEAdaptiveElementEx

/**
 * The Parcelable.Creator switch of the app's extended models: kind 25 is ActionListSelectorDialogEx,
 * any other kind LEAdaptiveElementEx (26).
 */
@Suppress("UNCHECKED_CAST")
class ExtendedModelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        25 -> ActionListSelectorDialogEx(parcel)
        else -> LEAdaptiveElementEx(parcel)
    } as T

    /**
     * Uses the same kind test as createFromParcel, so a kind of 7 yields an LEAdaptiveElementEx
     * array of the requested size.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        25 -> arrayOfNulls<ActionListSelectorDialogEx>(size)
        else -> arrayOfNulls<LEAdaptiveElementEx>(size)
    } as Array<T?>
}
