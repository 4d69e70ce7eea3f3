package hr.telleza.android.fatbundle

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a bundle of extras across an intent without parceling it: the bundle stays in this
 * process under an id and only the id is parceled, so large extras do not hit the binder limit.
 */
class FatParcelable(private val bundle: Bundle?) : Parcelable {

    /** Puts the carried extras into [extras]. */
    fun restoreTo(extras: Bundle) {
        bundle?.let { extras.putAll(it) }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = synchronized(BUNDLES) { nextId++.also { BUNDLES[it] = bundle } }
        dest.writeInt(id)
    }

    companion object {
        private val BUNDLES = HashMap<Int, Bundle?>()
        private var nextId = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<FatParcelable> {
            override fun createFromParcel(source: Parcel) =
                FatParcelable(synchronized(BUNDLES) { BUNDLES.remove(source.readInt()) })

            override fun newArray(size: Int) = arrayOfNulls<FatParcelable>(size)
        }
    }
}
