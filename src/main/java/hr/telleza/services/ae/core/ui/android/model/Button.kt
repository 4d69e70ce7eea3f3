package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.writeModel

/**
 * Button defines interactive user interface element which contains text which represents the result of attached action.
 */
class Button : DataObject {

    /**
     * Action that is executed when user interacts with the button.
     *
    */
    lateinit var action: ActionAbstract

    /**
     * ButtonStyle object defines the visual representation, appearance and design of the button.
     *
    */
    lateinit var buttonStyle: ButtonStyleAbstract

    override fun describeContents(): Int = 0

    /**
     * Writes action and then buttonStyle. Both are lateinit, so parcelling a button before both
     * are set throws UninitializedPropertyAccessException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeModel(action)
        writeModel(buttonStyle)
    }

    override fun toString(): String = "Button"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Button> = ModelParcelCreator(12)
    }
}
