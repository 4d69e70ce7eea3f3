package parcels

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.example.android.model.AEExampleLabel

/**
 * Same scheme as ModelParcelCreator; of its kinds only 13 (AEExampleLabel) is in use, and every kind
 * creates an AEExampleLabel.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = AEExampleLabel(parcel) as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<AEExampleLabel>(size) as Array<T?>
}
