/*
 * Parcelable pair of ints whose private x and y are exposed read-only as x2 and y2. The pair is
 * written to a Parcel as two ints, x first.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.android.kommons.stub.DataObject

import kotlin.properties.Delegates

open class IntPair() : DataObject {
    /**
     * Delegates.notNull makes any read before assignment throw IllegalStateException. Only
     * instances built with the two-argument constructor can therefore be read or parcelled.
     */
    private var x: Int by Delegates.notNull()

    private var y: Int by Delegates.notNull()

    /**
     * Create a new instance of this class from the given values.
     */
    constructor(x: Int, y: Int) : this() {
        this.x = x
        this.y = y
    }

    val x2: Int
        get() = this.x

    val y2: Int
        get() = this.y

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(x2)
        out.writeInt(y2)
    }

    final override fun toString(): String {
        return "IntPair"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<IntPair> = ModelParcelCreator2<IntPair>(20)
    }
}
