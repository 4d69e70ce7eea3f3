/*
 * Navigation directions that carry a notification payload, a push flag and the payload's encoded
 * form to the authorize-payment action; navigation reads the action from getActionId and the
 * arguments from getArguments, which builds a fresh bundle on each call.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hr.telleza.android.notificationsdk.payload.MACNotificationPayload
import java.io.Serializable
import rs.telleza.android.ae.adriatic.R.id as ViewIds

data class NavigateToAuthorizePaymentFragment(
    val payload: MACNotificationPayload,
    val fromPush: Boolean,
    val encodedPayload: String
) : NavDirections {

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is made on the payload class, not on the instance. Parcelable is chosen
            // when both interfaces apply, and a class with neither throws instead of navigating.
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

    override fun getActionId(): Int = ViewIds.navigate_to_authorize_payment_fragment
}
