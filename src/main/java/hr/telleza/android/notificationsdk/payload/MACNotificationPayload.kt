package hr.telleza.android.notificationsdk.payload

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The payload of a payment or consent push: the transaction it confirms and its content by key
 * (a language code → JSONArray of labelled values, "c" → the card circuit). It travels in the
 * navigation arguments, so the content is parcelled as JSON text.
 */
class MACNotificationPayload(
    val transactionId: String,
    val content: Map<String, Any?>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(JSONObject(content).toString())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MACNotificationPayload> {
        override fun createFromParcel(parcel: Parcel): MACNotificationPayload {
            val transactionId = parcel.readString()!!
            val json = JSONObject(parcel.readString()!!)
            return MACNotificationPayload(transactionId, json.keys().asSequence().associateWith { json.get(it) })
        }

        override fun newArray(size: Int): Array<MACNotificationPayload?> = arrayOfNulls(size)
    }
}
