package helpers

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.PublicKeyResponse
import java.security.Key
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.CoroutineScope

object ParcelHelper {

    /** The scope a view model's requests run in (cancelled when the view model is cleared). */
    @JvmStatic
    fun createCallback(vm: ViewModel): CoroutineScope = vm.viewModelScope

    /**
     * The RSA public key of the virtual branch (AuthenticationClient), from its Base64 X.509 form.
     */
    @JvmStatic
    fun toKey(body: PublicKeyResponse?): Key =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(body!!.publicKey, Base64.DEFAULT)))

    /**
     * Message of a token SDK error code (TokenException).
     */
    @JvmStatic
    fun errorMessage(code: Int): String = when (code) {
        -100 -> "Wrong PIN"
        -101 -> "PIN does not meet the PIN rules"
        -105 -> "Operation not supported"
        -110 -> "Invalid input for the token application"
        -120 -> "Biometric authentication cancelled"
        -125 -> "No token on this device"
        -130 -> "Activation data rejected"
        -170 -> "Token locked after too many wrong PINs"
        -190 -> "Biometric login is not set up for this token"
        else -> "Token error $code"
    }
}
