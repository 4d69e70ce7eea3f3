/*
 * Describes a location selector action with a required list of eligible services, a required
 * select key and a required select action. The list is private and reached only through its getter
 * and setter. writeToParcel writes the list as a count followed by each string, then the key, then
 * the action, and the Parcel constructor reads the same sequence. validate checks the list, the
 * key and the action in turn and throws for the first one that is unset.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class ActionLocationSelector : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionLocationSelector> = ActionModelCreator(14)
    }

    private val ownTypeName = "ActionLocationSelector"
    /**
     * Read through getEligibleServices, which throws while it is unset; set through
     * setEligibleServices.
     */
    private lateinit var eligibleServices: List<String>
    lateinit var selectKey: String
    lateinit var selectAction: hr.telleza.services.ae.core.android.model.ActionAbstract

    constructor() : super()

    final override fun validate() {
        if(!this::eligibleServices.isInitialized)
            throw RuntimeException("Required response field eligibleServices of type ActionLocationSelector is missing")
        if(!this::selectKey.isInitialized)
            throw RuntimeException("Required response field selectKey of type ActionLocationSelector is missing")
        if(!this::selectAction.isInitialized)
            throw RuntimeException("Required response field selectAction of type ActionLocationSelector is missing")
    }

    final override fun getTypeName(): String = ownTypeName
    fun getEligibleServices(): List<String> {
        return this.eligibleServices
    }

    fun setEligibleServices(services: List<String>) {
        eligibleServices = services
    }

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The list is non-nullable, so this writer always sends its real size and never the -1
        // that the reader treats as a missing list.
        dest.writeInt(getEligibleServices().size)
        getEligibleServices().forEach {string -> dest.writeString(string)}
        dest.writeString(selectKey)
        ParcelHelper.writeParcelable(dest, selectAction)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // For a count of 2 the list is created as an ArrayList and two required strings are
        // appended. The mutable cast holds because that ArrayList has just been assigned. A
        // negative count leaves eligibleServices unset, which validate then reports.
        val eligibleServicesListSize = parcel.readInt()
        if (eligibleServicesListSize >= 0) {
            eligibleServices = ArrayList()
            for (i in 0 until eligibleServicesListSize)
                (getEligibleServices() as MutableList<String>).add(ParcelHelper.requiredString(parcel))
        }
        selectKey = ParcelHelper.requiredString(parcel)
        selectAction = ParcelHelper.requiredParcelable(parcel)
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
