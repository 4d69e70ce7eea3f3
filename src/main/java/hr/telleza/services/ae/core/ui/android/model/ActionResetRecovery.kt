package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString

/**
 * Action describing the screens used for resetting access data: an initial screen, a new PIN screen, a confirm screen and a PIN screen.
 */
@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionResetRecovery : ActionAbstract {
    /**
     * Title of the first UI screen for resetting access data
     */
    
    public lateinit var titleInit: String
    /**
     * Icon of the first UI screen for resetting access data
     */
    
    public lateinit var iconInit: ImageInfo
    /**
     * Info shown on the first UI screen for resetting access data
     */
    
    public lateinit var infoInit: StyledString
    /**
     * Button text of the first UI screen for resetting access data
     */
    
    public lateinit var btnInit: String
    /**
     * Title of the screen for entering the new PIN
     */
    
    public lateinit var titleNew: String
    /**
     * Optional subtitle of the screen for entering the new PIN
     */
    
    public var subtitleNew: StyledString? = null
    /**
     * Title of the screen for confirming the PIN
     */
    
    public lateinit var titleConfirm: String
    /**
     * Optional subtitle of the screen for confirming the PIN
     */
    
    public var subtitleConfirm: StyledString? = null
    /**
     * Title of the PIN screen
     */
    
    public lateinit var titlePin: String
    /**
     * Optional subtitle of the PIN screen
     */
    
    public var subtitlePin: StyledString? = null
    /**
     * Optional follow-up action
     */
    
    public var action: ActionAbstract? = null

    final override fun getTypeName(): String = "ActionResetRecovery"

    /**
     * Checks stop at the first missing field, so one call reports only one of them. The subtitles
     * and action are optional and not checked.
     */
    final override fun validate() {
        if (!::titleInit.isInitialized)
            throw RuntimeException("Required response field titleInit of type ActionResetRecovery is missing")
        if (!::iconInit.isInitialized)
            throw RuntimeException("Required response field iconInit of type ActionResetRecovery is missing")
        if (!::infoInit.isInitialized)
            throw RuntimeException("Required response field infoInit of type ActionResetRecovery is missing")
        if (!::btnInit.isInitialized)
            throw RuntimeException("Required response field btnInit of type ActionResetRecovery is missing")
        if (!::titleNew.isInitialized)
            throw RuntimeException("Required response field titleNew of type ActionResetRecovery is missing")
        if (!::titleConfirm.isInitialized)
            throw RuntimeException("Required response field titleConfirm of type ActionResetRecovery is missing")
        if (!::titlePin.isInitialized)
            throw RuntimeException("Required response field titlePin of type ActionResetRecovery is missing")
    }

    /**
     * The eleven fields are written in a fixed order that the Parcel constructor repeats. Required
     * ones are plain values and optional ones go through the nullable helpers. Changing only one
     * side misaligns every later field.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(titleInit)
        // iconInit and infoInit use writeModel, so they must be set before writing or the lateinit
        // access throws.
        ParcelHelper.writeModel(dest, iconInit)
        ParcelHelper.writeModel(dest, infoInit)
        dest.writeString(btnInit)
        dest.writeString(titleNew)
        // Each subtitle sits right after its title in the parcel.
        ParcelHelper.writeNullableModel(dest, subtitleNew)
        dest.writeString(titleConfirm)
        ParcelHelper.writeNullableModel(dest, subtitleConfirm)
        dest.writeString(titlePin)
        ParcelHelper.writeNullableModel(dest, subtitlePin)
        ParcelHelper.writeNullableModel(dest, action)
    }

    final override fun toString() = "ActionResetRecovery"

    constructor()

    /**
     * Reads mirror writeToParcel field by field. For required models the non-null cast throws if
     * the helper returns null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        titleInit = ParcelHelper.readString(parcel)
        iconInit = ParcelHelper.readModel(parcel) as ImageInfo
        infoInit = ParcelHelper.readModel(parcel) as StyledString
        btnInit = ParcelHelper.readString(parcel)
        titleNew = ParcelHelper.readString(parcel)
        subtitleNew = ParcelHelper.readNullableModel(parcel) as StyledString?
        titleConfirm = ParcelHelper.readString(parcel)
        subtitleConfirm = ParcelHelper.readNullableModel(parcel) as StyledString?
        titlePin = ParcelHelper.readString(parcel)
        subtitlePin = ParcelHelper.readNullableModel(parcel) as StyledString?
        action = ParcelHelper.readNullableModel(parcel) as ActionAbstract?
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionResetRecovery> = ActionModelCreator<ActionResetRecovery>(23)
    }
}
