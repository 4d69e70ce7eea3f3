/*
 * Holds encryption parameters: the key-id and key-data keys, an optional IV and auth tag, the keys
 * to encrypt, the cipher transformation and the key size. writeToParcel writes all of them to a
 * Parcel.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class EncryptionInfo: DataObject {

    lateinit var keyIdKey: String
    /**
     * Defaults to AES in GCM mode with no padding, and keySize defaults to 128, unless a caller
     * changes them.
     */
    var cipherTransformation: String = "AES/GCM/NoPadding"
    var iv: String? = null
    var authTag: String? = null
    lateinit var keyDataKey: String
    lateinit var keysToEnc: List<String>
    var keySize: Int = 128

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyIdKey)
        ParcelHelper.writeNullableString(iv, dest)
        ParcelHelper.writeNullableString(authTag, dest)
        dest.writeString(keyDataKey)
        // The key list has no null marker: its size is written and then each key, so two keys give
        // 2 followed by two strings.
        dest.writeInt(keysToEnc.size)
        keysToEnc.forEach {
            dest.writeString(it)
        }
        // The transformation and key size come last, after the key list rather than in field
        // declaration order, so a reader must follow this write order.
        dest.writeString(cipherTransformation)
        dest.writeInt(keySize)
    }

    final override fun toString(): String {
        return "EncryptionInfo"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EncryptionInfo> = ActionCreator(23)
    }
}
