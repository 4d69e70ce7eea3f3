/*
 * Holds the login-by-token destination's jsonWebToken and fromPush, rebuilt from a Bundle by
 * fromBundle and compared by both values. The token is required and must be non-null. A missing
 * key or a stored null throws IllegalArgumentException before fromPush is read. A missing fromPush
 * throws the same way.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class LoginByTokenArgs(
    val jsonWebToken: String,
    val fromPush: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginByTokenArgs) return false
        if (jsonWebToken != other.jsonWebToken) return false
        if (fromPush != other.fromPush) return false
        return true
    }

    override fun hashCode(): Int {
        var result = jsonWebToken.hashCode()
        // Worked example: a token whose hashCode is 5 gives 31*5+1 = 156 with fromPush true, and
        // 155 with false.
        result = 31 * result + (if (fromPush) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoginByTokenFragmentArgs(jsonWebToken=$jsonWebToken, fromPush=$fromPush)"
    }

    @Suppress("CanBeVal", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginByTokenArgs {
            bundle.setClassLoader(LoginByTokenArgs::class.java.classLoader)
            val __jsonWebToken : String
            if (bundle.containsKey("jsonWebToken")) {
                // A non-String value under this key also comes back as null from getString and
                // ends in the same exception.
                __jsonWebToken = bundle.getString("jsonWebToken")
                    ?: throw IllegalArgumentException("Argument \"jsonWebToken\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"jsonWebToken\" is missing and does not have an android:defaultValue")
            }

            val _fromPush : Boolean
            if (bundle.containsKey("fromPush")) {
                // Presence is the only check. A value of another type reads as false.
                _fromPush = bundle.getBoolean("fromPush")
            } else {
                throw IllegalArgumentException("Required argument \"fromPush\" is missing and does not have an android:defaultValue")
            }

            return LoginByTokenArgs(__jsonWebToken, _fromPush)
        }
    }
}
