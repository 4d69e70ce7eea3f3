/*
 * Rebuilds the arguments for the payment authorization destination from a Bundle, with the same
 * three keys and checks as the consent arguments. fromBundle reads "payload", "fromPush" and
 * "encodedPayload" in order. It stops with an exception at the first key that is absent or holds
 * null. equals and hashCode compare and mix these three values in the same order, so they stay
 * consistent with each other.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hr.telleza.android.notificationsdk.payload.MACNotificationPayload
import java.io.Serializable

class AuthorizePaymentArgs(
    val payload: MACNotificationPayload,
    val fromPush: Boolean,
    val encodedPayload: String,
) : NavArgs {
    @Suppress("CanBeVal", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthorizePaymentArgs {
            // Set before reading so that unparcelling the payload can resolve the app's own
            // classes.
            bundle.setClassLoader(AuthorizePaymentArgs::class.java.classLoader)
            val __payload : MACNotificationPayload
            if (bundle.containsKey("payload")) {
                // The interface check looks at MACNotificationPayload's class. If it fails, the
                // result is UnsupportedOperationException whatever the Bundle holds.
                if (Parcelable::class.java.isAssignableFrom(MACNotificationPayload::class.java) ||
                    Serializable::class.java.isAssignableFrom(MACNotificationPayload::class.java)) {
                    // A null stored under "payload" throws IllegalArgumentException. A value of
                    // the wrong class throws ClassCastException from the cast.
                    __payload = bundle.get("payload") as MACNotificationPayload?
                        ?: throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MACNotificationPayload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            }

            val _fromPush : Boolean
            if (bundle.containsKey("fromPush")) {
                _fromPush = bundle.getBoolean("fromPush")
            } else {
                throw IllegalArgumentException("Required argument \"fromPush\" is missing and does not have an android:defaultValue")
            }

            val _encodedPayload : String
            if (bundle.containsKey("encodedPayload")) {
                // getString returns null both for a stored null and for a non-String value, and
                // both end in this exception.
                _encodedPayload = bundle.getString("encodedPayload")
                    ?: throw IllegalArgumentException("Argument \"encodedPayload\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"encodedPayload\" is missing and does not have an android:defaultValue")
            }

            return AuthorizePaymentArgs(__payload, _fromPush, _encodedPayload)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorizePaymentArgs) return false
        if (payload != other.payload) return false
        if (fromPush != other.fromPush) return false
        if (encodedPayload != other.encodedPayload) return false
        return true
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + (if (fromPush) 1 else 0)
        // Worked example: payload hash 2 and fromPush true give 31*2+1 = 63, then 63*31 +
        // encodedPayload's hash.
        result = 31 * result + encodedPayload.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthorizePaymentFragmentArgs(payload=$payload, fromPush=$fromPush, encodedPayload=$encodedPayload)"
    }
}
