package lists

import android.os.Parcel
import parcels.ParcelHelper

/**
 * Reads the items of a model list from a Parcel: the caller reads the count and loops on the index
 * these functions return until it reaches the count.
 */
@Suppress("UNCHECKED_CAST")
object ListHelper {
    fun <T> newList(name: String): MutableList<T> = ArrayList()

    /** Reads one item, adds it to [list] and returns [index] advanced by [step]. */
    fun <T> readNext(parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        list.add(ParcelHelper.readNullableParcelable(parcel) as T)
        return index + step
    }

    fun <T> readInto(parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int = readNext(parcel, list, index, step)
    fun <T> readItemInto(parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int = readNext(parcel, list, index, step)
}
