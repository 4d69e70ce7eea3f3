/*
 * Shares the action id and the "request" Bundle layout with NavigateToTokenScanAction. Because it
 * is a separate class, an instance never equals one of those, even when both hold the same
 * request.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hr.telleza.android.core.ui.mtoken.AuthenticationRequest
import java.io.Serializable
import rs.telleza.android.ae.adriatic.R

class NavigateToTokenScanRequestAction(
    val request: AuthenticationRequest?
) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_fragment_token_scan

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToTokenScanRequestAction) return false
        if (request != other.request) return false
        return true
    }

    /**
     * @return this action's arguments as a little [Bundle] that can be easily saved and restored.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The type test picks the put method once for the class. A null request is written as
            // a null entry rather than skipped.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequest::class.java)) {
                result.putParcelable("request", this.request)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable?)
            }
            return result
        }

    override fun hashCode(): Int {
        // A null request hashes to 0, which matches equals treating two null requests as the same.
        return request.hashCode()
    }

    override fun toString(): String {
        return "NavigateToFragmentTokenScan(request=$request)"
    }
}
