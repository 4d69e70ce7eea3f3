/*
 * Describes a bottom navigation screen built on AEScreenBase: a required list of actions and a
 * selected index. The actions are parceled as a count followed by each element, then
 * selectedIndex, and the Parcel constructor reads them in that order after the base fields.
 * validate runs the base checks and then requires actions.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.readElement
import parcels.writeElement

open class AEScreenBottomNavigation : AEScreenBase {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AEScreenBottomNavigation"

    // <editor-fold desc="Fields">
    lateinit var actions: List<ActionAbstract>


    /**
     * Defaults to 0 for new objects, and nothing here checks it against the size of actions.
     */
    var selectedIndex: Int = 0


    // </editor-fold>

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            //actions : required
            writeInt(actions.size); actions.forEach { dest.writeElement(it) }
            writeInt(selectedIndex) //selectedIndex : optional
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            //actions : required
            val actionsCount = readInt()
            // A negative count leaves actions unassigned, so validate throws; a count of 4 reads
            // four elements and casts each to ActionAbstract.
            if (actionsCount >= 0) {
                actions = mutableListOf()
                for (i in (0 until actionsCount))
                    (actions as MutableList<ActionAbstract>).add(readElement() as ActionAbstract)
            }
            // selectedIndex is read after the whole actions list, so the list must be read in full
            // first to keep the parcel position in step.
            selectedIndex = readInt() //selectedIndex : optional
        }
    }

    final override fun validate() {
        super.validate()
        if (!this::actions.isInitialized)
            throw RuntimeException("Required response field actions of type AEScreenBottomNavigation is missing")
    }

    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenBottomNavigation> = object : Parcelable.Creator<AEScreenBottomNavigation> {
            override fun createFromParcel(parcel: Parcel): AEScreenBottomNavigation = AEScreenBottomNavigation(parcel)

            override fun newArray(size: Int): Array<AEScreenBottomNavigation?> = arrayOfNulls(size)
        }
    }
}
