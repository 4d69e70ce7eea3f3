/*
 * Constructing it asks the platform for HmacSHA1, HmacSHA256, the cipher named by
 * TokenCrypto.AES_GCM and PBKDF2WithHmacSHA256. The first lookup that fails becomes TokenException
 * -105, carrying the cause.
 */
package hr.telleza.android.tokencore

import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory

/**
 * Checks at construction that the platform has every algorithm the token uses.
 */
class TokenValidator {

    init {
        // The instances are discarded; only whether each lookup succeeds matters.
        try {
            Mac.getInstance("HmacSHA1")
            Mac.getInstance("HmacSHA256")
            Cipher.getInstance(TokenCrypto.AES_GCM)
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        } catch (e: GeneralSecurityException) {
            throw TokenException(-105, e)
        }
    }
}
