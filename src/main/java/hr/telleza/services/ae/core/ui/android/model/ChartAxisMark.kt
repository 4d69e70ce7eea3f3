package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import kotlin.properties.Delegates

/**
 * Representation of a chart data axis item, specifying the axis graph point position and its text value to be displayed
 * on the chart.
 */
class ChartAxisMark : DataObject {

    /**
     * Reading index before it is assigned throws IllegalStateException.
     */
    var index: Int by Delegates.notNull()

    lateinit var text: String

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(index)
        writeString(text)
    }

    /**
     * Leaves index and text unset, so both must be assigned before writing to a parcel.
     */
    constructor()

    constructor(index: Int, text: String) {
        this.index = index
        this.text = text
    }

    override fun toString(): String = "ChartAxisMark"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChartAxisMark> = ModelParcelCreator(19)
    }
}
