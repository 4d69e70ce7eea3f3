/*
 * Directions to the authorize-consent action that carry a notification payload, whether it came
 * from a push, and its encoded string. The action id and argument keys must match the
 * destination's declared arguments for navigation to succeed.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hr.telleza.android.notificationsdk.payload.MACNotificationPayload
import java.io.Serializable
import rs.telleza.android.ae.adriatic.R.id as ViewIds

data class NavigateToFragmentAuthorizeConsent(
    val payload: MACNotificationPayload,
    val fromPush: Boolean,
    val encodedPayload: String
) : NavDirections {

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch is picked from the declared class, so every call takes the same path. If
            // the class implements neither interface, an UnsupportedOperationException is thrown
            // before any other key is written.
            if (Parcelable::class.java.isAssignableFrom(MACNotificationPayload::class.java)) {
                result.putParcelable("payload", payload as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MACNotificationPayload::class.java)) {
                result.putSerializable("payload", payload as Serializable)
            } else {
                throw UnsupportedOperationException(MACNotificationPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("fromPush", fromPush)
            result.putString("encodedPayload", encodedPayload)
            return result
        }

    override fun getActionId(): Int = ViewIds.navigate_to_fragment_authorize_consent
}
