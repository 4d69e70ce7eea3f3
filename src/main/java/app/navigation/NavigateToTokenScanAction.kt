/*
 * Describes navigation to the token scan destination with an optional AuthenticationRequest.
 * getArguments stores the request under "request" as a Parcelable or, failing that, as a
 * Serializable. If the type is neither, the Bundle is left empty.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hr.telleza.android.core.ui.mtoken.AuthenticationRequest
import java.io.Serializable
import rs.telleza.android.ae.adriatic.R

class NavigateToTokenScanAction(
    val request: AuthenticationRequest?
) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_fragment_token_scan

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToTokenScanAction) return false
        if (request != other.request) return false
        return true
    }

    /**
     * @return this action's arguments as a little [Bundle] that can be easily saved and restored.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends on the class, not the instance, so a null request is still
            // written under the key, as null.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequest::class.java)) {
                result.putParcelable("request", this.request)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable?)
            }
            return result
        }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null receiver returns 0. Every action with no request therefore
        // hashes to 0, and by equals it is equal to every other such action.
        return request.hashCode()
    }

    override fun toString(): String {
        return "NavigateToFragmentTokenScan(request=$request)"
    }
}
