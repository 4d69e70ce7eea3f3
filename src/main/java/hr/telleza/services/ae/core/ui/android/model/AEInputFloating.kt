/*
 * Extends AEInput with an optional caption, action, logic wrapper and hint, and is the base for
 * the amount, date, list-selector and model-reference inputs. Its methods are left open so those
 * subclasses can chain through super. Each subclass writes its own fields after the four written
 * here, and reads them back after this constructor has consumed them.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import parcels.ParcelHelper

open class AEInputFloating : AEInput {

    @JvmField
    val typeName15: String = AEInputFloating::class.java.simpleName

    /*optional*/ @JvmField var caption: String? = null
    /*optional*/ @JvmField var action: ActionAbstract? = null
    /*optional*/ @JvmField var logicWrapper: ActionLogicWrapper? = null
    /*optional*/ @JvmField var hint: String? = null

    override fun validate() {
        super.validate()
    }

    /**
     * Open so that subclasses can return their own names instead.
     */
    override fun getActionName(): String {
        return typeName15
    }

    override fun toString(): String {
        return AEInputFloating::class.java.simpleName
    }

    constructor() : super()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Strings go through writeNullableString with the value first and the parcel second, the
        // reverse of the argument order used by writeNullableElement.
        ParcelHelper.writeNullableString(caption, dest)
        ParcelHelper.writeNullableElement(dest, action)
        ParcelHelper.writeNullableElement(dest, logicWrapper)
        ParcelHelper.writeNullableString(hint, dest)
    }

    constructor(parcel: Parcel) : super(parcel) {
        caption = ParcelHelper.readNullableString(parcel)
        action = ParcelHelper.readNullableElement(parcel) as ActionAbstract?
        logicWrapper = ParcelHelper.readNullableElement(parcel) as ActionLogicWrapper?
        hint = ParcelHelper.readNullableString(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputFloating> = object : Parcelable.Creator<AEInputFloating> {
            override fun createFromParcel(parcel: Parcel): AEInputFloating = AEInputFloating(parcel)

            override fun newArray(size: Int): Array<AEInputFloating?> = arrayOfNulls(size)
        }
    }
}
