package app.parcel

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper
import hr.fenlevik.mobile.smap.services.authentication.android.model.AuthenticationResult
import hr.fenlevik.mobile.smap.services.authentication.android.model.ChallengeResult
import hr.fenlevik.mobile.smap.services.authentication.android.model.SecretPair

/**
 * Same scheme as ModelParcelCreator, for the authentication results (kinds 17..19). Kinds other
 * than 17 and 18 fall through to SecretPair.
 */
@Suppress("UNCHECKED_CAST")
class DataObjectCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        17 -> AuthenticationResult().apply { authId = ParcelHelper.readString(parcel) }
        18 -> ChallengeResult().apply { challenge = ParcelHelper.readString(parcel) }
        else -> SecretPair(ParcelHelper.readString(parcel), ParcelHelper.readString(parcel))
    } as T

    /** Each kind names the same class as in createFromParcel. */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        17 -> arrayOfNulls<AuthenticationResult>(size)
        18 -> arrayOfNulls<ChallengeResult>(size)
        else -> arrayOfNulls<SecretPair>(size)
    } as Array<T?>
}
