/*
 * Rebuilds the arguments for the consent authorization destination from a navigation Bundle and
 * gives them value equality. fromBundle reads three required keys in order: "payload", "fromPush",
 * then "encodedPayload". It throws on the first key that is missing or null, so a partly filled
 * Bundle never yields an instance. equals, hashCode and toString all use the same three
 * properties, so equal instances always share a hash.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hr.telleza.android.notificationsdk.payload.MACNotificationPayload
import java.io.Serializable

class AuthorizeConsentArgs(
    val payload: MACNotificationPayload,
    val fromPush: Boolean,
    val encodedPayload: String,
) : NavArgs {
    @Suppress("CanBeVal", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthorizeConsentArgs {
            // The class loader must be set before any read, so that a custom payload class can be
            // unparcelled with the app's classes.
            bundle.setClassLoader(AuthorizeConsentArgs::class.java.classLoader)
            val __payload : MACNotificationPayload
            if (bundle.containsKey("payload")) {
                // This test is on the declared type, not the stored value. If
                // MACNotificationPayload implements neither interface, every call throws
                // UnsupportedOperationException here, even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(MACNotificationPayload::class.java) ||
                    Serializable::class.java.isAssignableFrom(MACNotificationPayload::class.java)) {
                    // If the stored value is of another type, the cast fails with
                    // ClassCastException. An explicit null becomes IllegalArgumentException
                    // instead.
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
                // Only the key's presence is checked. A non-boolean value under this key makes
                // getBoolean return false rather than fail.
                _fromPush = bundle.getBoolean("fromPush")
            } else {
                throw IllegalArgumentException("Required argument \"fromPush\" is missing and does not have an android:defaultValue")
            }

            val _encodedPayload : String
            if (bundle.containsKey("encodedPayload")) {
                _encodedPayload = bundle.getString("encodedPayload")
                    ?: throw IllegalArgumentException("Argument \"encodedPayload\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"encodedPayload\" is missing and does not have an android:defaultValue")
            }

            return AuthorizeConsentArgs(__payload, _fromPush, _encodedPayload)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorizeConsentArgs) return false
        if (payload != other.payload) return false
        if (fromPush != other.fromPush) return false
        if (encodedPayload != other.encodedPayload) return false
        return true
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        // true adds 1 and false adds 0, so two args that differ only in fromPush have hashes
        // exactly one apart.
        result = 31 * result + (if (fromPush) 1 else 0)
        result = 31 * result + encodedPayload.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthorizeConsentFragmentArgs(payload=$payload, fromPush=$fromPush, encodedPayload=$encodedPayload)"
    }
}
