/*
 * A ValueConstraint identified by a required tag, with an optional retry count and an immediate
 * flag that defaults to false. These three are parcelled after the base constraint's fields.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper

class ValueAsyncCheck : ValueConstraint {
    var validDuringCheck: Boolean? = null
    var debounceWaitTime: Int? = null
    private val schemaTypeName: String = "ValueAsyncCheck"
    override val typeName get() = schemaTypeName
    lateinit var tag: String
    var retryCount: Int? = null
    var immediate: Boolean = false

    constructor()

    /**
     * Checks only that tag has been assigned, and throws RuntimeException otherwise.
     */
    override fun validate() {
        if (this::tag.isInitialized)
            return
        throw RuntimeException("Required response field tag of type ValueAsyncCheck is missing")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValueAsyncCheck> = CameraController(0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag)
        ParcelHelper.writeNullableInt(dest,this.retryCount)
        ParcelHelper.writeBoolean(dest,this.immediate)
    }

    /**
     * super(parcel) consumes the base fields first, which leaves tag, retryCount and immediate in
     * the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.tag = ParcelHelper.readString(parcel)
        this.retryCount = ParcelHelper.readNullableInt(parcel)
        this.immediate = ParcelHelper.readBoolean(parcel)
    }

    override fun toString(): String {
        return "ValueAsyncCheck"
    }

}
