/*
 * Carries a required list of PromoMessageAbstract through a Parcel as a count followed by each
 * element. The Parcel constructor reads them back in the same order after the superclass data, and
 * validate throws when messages was never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.readElement
import parcels.writeElement

open class AEPromoMessage : AdaptiveElement {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AEPromoMessage"

    // <editor-fold desc="Fields">
    lateinit var messages: List<PromoMessageAbstract>


    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            //messages : required
            writeInt(messages.size); messages.forEach { dest.writeElement(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            //messages : required
            val messagesCount = readInt()
            // A negative count leaves messages unassigned, and validate then reports it as
            // missing; a count of 0 gives an empty list.
            if (messagesCount >= 0) {
                messages = mutableListOf()
                // Each element is cast to PromoMessageAbstract, so an element of any other type
                // throws ClassCastException.
                for (i in (0 until messagesCount))
                    (messages as MutableList<PromoMessageAbstract>).add(readElement() as PromoMessageAbstract)
            }
        }
    }

    final override fun validate() {
        if (!this::messages.isInitialized)
            throw RuntimeException("Required response field messages of type AEPromoMessage is missing")
    }

    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEPromoMessage> = object : Parcelable.Creator<AEPromoMessage> {
            override fun createFromParcel(parcel: Parcel): AEPromoMessage = AEPromoMessage(parcel)

            override fun newArray(size: Int): Array<AEPromoMessage?> = arrayOfNulls(size)
        }
    }
}
