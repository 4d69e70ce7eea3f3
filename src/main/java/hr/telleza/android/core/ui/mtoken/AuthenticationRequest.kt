package hr.telleza.android.core.ui.mtoken

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code so the request can travel in a Bundle.
 */
@Parcelize
data class AuthenticationRequest(
    val jsonWebToken: String,
    val jwtType: String,
    val type: String? = null,
    val mutableContent: Boolean = false
) : Parcelable
