package hr.telleza.android.kommons.stub

import android.os.Parcelable

/** A model object of the service layer: parsed from the server's JSON and passed on in Parcels. */
interface DataObject : Parcelable
