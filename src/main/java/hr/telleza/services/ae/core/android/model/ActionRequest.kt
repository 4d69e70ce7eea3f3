package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Base for request-style actions: a required tag, optional parameters and names, optional
 * encryption info and the enabled flag. writeToParcel and the Parcel constructor walk the same
 * sequence after ActionAbstract's fields. Subclasses such as ActionNavigate and the proxy actions
 * append their own fields after that sequence, so inserting anything here shifts the parcel layout
 * of every subclass.
 */
open class ActionRequest : ActionAbstract {

    override val type: String = "ActionRequest"
    /**
     * Starts true for the no-argument constructor. The tag-and-parameters constructor sets it to
     * false, and the Parcel constructor overwrites it with the stored value.
     */
    var enabled = true

    /** [enabled] under its JSON name: whether the current screen's data goes with the request. */
    var shouldAggregateData: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    lateinit var tag: String
    var parameters: List<KeyValuePair>? = null
    var names: List<String>? = null
    var encryption: EncryptionInfo? = null

    constructor() : super()

    /**
     * Passes nulls to ActionAbstract's three-argument constructor and sets every optional field
     * explicitly, with aggregation turned off.
     */
    constructor(tag: String, parameters: List<KeyValuePair>?) : super(null, null, null) {
        this.tag = tag
        this.parameters = parameters
        names = null
        encryption = null
        enabled = false
    }

    constructor(parcel: Parcel) : super(parcel) {
        tag = ParcelHelper.readString(parcel)
        val count = parcel.readInt()
        // A count of -1 means the list was null when written, so parameters stays null. Zero
        // yields an empty list.
        if (count >= 0) {
            parameters = ArrayList()
            var index = 0
            while (index < count) {
                index = ListHelper.readInto(parcel, parameters as MutableList<KeyValuePair>, index, 1)
            }
        }
        // Names use the same -1-for-null count as parameters, but each element is read as a plain
        // string rather than a parcelable.
        val namesCount = parcel.readInt()
        if (namesCount >= 0) {
            names = ArrayList()
            // Example: a count of 2 reads the next two strings into a new list, and a count of -1
            // skips this block and leaves names null.
            for (i in 0 until namesCount) {
                (names as MutableList<String>).add(ParcelHelper.readString(parcel))
            }
        }
        encryption = ParcelHelper.readNullableParcelable(parcel) as EncryptionInfo?
        enabled = ParcelHelper.readBoolean(parcel)
    }

    override fun validate() {

        // tag is the only required field, and every subclass shown calls this through
        // super.validate.
        if(!this::tag.isInitialized) {
            throw RuntimeException("Required response field tag of type ActionRequest is missing")
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Writing an unset lateinit tag throws, so an instance must have a tag before it is
        // parcelled.
        dest.writeString(tag)
        // -1 marks a missing list
        dest.writeInt(parameters?.size ?: -1)
        val parameterList = parameters
        if (parameterList != null) {
            for (pair in parameterList) {
                ParcelHelper.writeParcelable(dest, pair)
            }
        }
        // Example: null parameters and names ["a", "b"] write -1, then 2, "a", "b", and then the
        // encryption slot and enabled.
        dest.writeInt(names?.size ?: -1)
        val nameList = names
        if (nameList != null) {
            for (name in nameList) {
                dest.writeString(name)
            }
        }
        ParcelHelper.writeNullableParcelable(dest, encryption)
        // Written last so subclasses can append their fields directly after it.
        ParcelHelper.writeBoolean(dest, enabled)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionRequest> = ActionCreatorExtended(26)
    }

    override fun toString(): String {
        return "ActionRequest"
    }
}
