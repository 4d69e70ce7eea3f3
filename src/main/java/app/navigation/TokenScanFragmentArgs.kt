/*
 * Arguments for the token scan screen, rebuilt from a bundle by fromBundle. The optional request
 * is null when the "request" key is absent.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hr.telleza.android.core.ui.mtoken.AuthenticationRequest
import java.io.Serializable

data class TokenScanFragmentArgs(
    val request: AuthenticationRequest?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TokenScanFragmentArgs {
            // The class loader is set first so that the stored request can be unmarshalled with
            // this app's classes.
            bundle.classLoader = TokenScanFragmentArgs::class.java.classLoader
            val request: AuthenticationRequest? = if (bundle.containsKey("request")) {
                if (Parcelable::class.java.isAssignableFrom(AuthenticationRequest::class.java) || Serializable::class.java.isAssignableFrom(
                        AuthenticationRequest::class.java
                    )
                ) {
                    // A key that is present but mapped to null still yields null, and a value of
                    // another type makes the cast throw ClassCastException.
                    bundle["request"] as AuthenticationRequest?
                } else {
                    throw UnsupportedOperationException(AuthenticationRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return TokenScanFragmentArgs(request)
        }
    }
}
