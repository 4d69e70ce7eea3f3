/*
 * Describes a back-navigation action that holds an optional back-stack navigation target and an
 * optional fallback action. It moves both through an Android Parcel after the superclass fields.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them, so the
 * two must change together.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator
import parcels.ParcelHelper

/**
 * Action used for back navigation.
 *
 */
open class ActionBack : ActionAbstract {
    var postAction: ActionAbstract? = null

    override val type: String = "ActionBack"

    var navigate: BackStackNavigate? = null
    /**
     * There are no required fields, so navigate and fallbackAction may both be null and every
     * instance passes.
     */
    override fun validate() {}

    var fallbackAction: ActionAbstract? = null

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // Reads navigate before fallbackAction, the same order writeToParcel uses. Swapping either
        // side would give each field the other's data.
        navigate = ParcelHelper.readNullableParcelable(parcel) as BackStackNavigate?
        fallbackAction = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
    }

    constructor(
                type: String?,
                image: ImageInfo?,
                target: String?,
		navigate: BackStackNavigate?,
		fallbackAction: ActionAbstract?
    ) : super(type, image, target) {
        this.navigate = navigate
	this.fallbackAction = fallbackAction
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableParcelable(dest, navigate)
        ParcelHelper.writeNullableParcelable(dest, fallbackAction)
    }

    override fun toString(): String = "ActionBack"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionBack> = ModelCreator(26)

    }

}
