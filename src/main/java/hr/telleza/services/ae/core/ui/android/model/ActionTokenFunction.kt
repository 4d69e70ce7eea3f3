/*
 * Serves as an open base action holding an optional DialogDataPIN, which is parcelled after the
 * ActionAbstract part. Subclasses call super in both the Parcel constructor and writeToParcel, so
 * dialogData comes before their own fields in the Parcel. validate checks nothing because
 * dialogData may be null.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.readNullableParcelable
import parcels.writeNullableParcelable

open class ActionTokenFunction : ActionAbstract {

    override fun getTypeName(): String = "ActionTokenFunction"

    var dialogData: DialogDataPIN? = null

    /**
     * The shown subclasses override this with their own required-field checks and do not call
     * super.
     */
    override fun validate() {}

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.dialogData = parcel.readNullableParcelable()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeNullableParcelable(this.dialogData)
    }

    override fun toString(): String = "ActionTokenFunction"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionTokenFunction> = object : Parcelable.Creator<ActionTokenFunction> {
            override fun createFromParcel(parcel: Parcel): ActionTokenFunction = ActionTokenFunction(parcel)

            override fun newArray(size: Int): Array<ActionTokenFunction?> = arrayOfNulls(size)
        }
    }

}
