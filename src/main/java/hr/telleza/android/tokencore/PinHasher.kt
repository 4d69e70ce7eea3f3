/*
 * Uses the same derivation as PinEncryptor's key, but with a separate salt.
 */
package hr.telleza.android.tokencore

/**
 * Salted PIN hash (PBKDF2-HMAC-SHA256).
 */
class PinHasher(private val crypto: TokenCrypto) {

    fun hash(pin: CharArray, salt: ByteArray): ByteArray = crypto.deriveKey(pin, salt)
}
