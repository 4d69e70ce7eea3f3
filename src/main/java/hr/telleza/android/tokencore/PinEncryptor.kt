/*
 * encrypt draws a new 16-byte salt, stores it under "pinkey.<tokenId>", and encrypts with a PBKDF2
 * key derived from the PIN and that salt and a fresh IV. decrypt derives the key again from the
 * stored salt. Saving a new salt replaces the old one, so blobs from an earlier encrypt no longer
 * decrypt.
 */
package hr.telleza.android.tokencore

import android.util.Base64
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import javax.crypto.AEADBadTagException

/**
 * Encrypts the token's seed with a key derived from the PIN, so the seed is only usable with it.
 */
class PinEncryptor(private val crypto: TokenCrypto, private val preferences: TokenPreferences) {

    fun encrypt(tokenId: String, pin: CharArray, seed: ByteArray, random: RandomSource): ByteArray {
        val salt = random.bytes(16)
        preferences.putString("pinkey.$tokenId", Base64.encodeToString(salt, Base64.NO_WRAP))
        return crypto.encrypt(crypto.deriveKey(pin, salt), seed, random.bytes(TokenCrypto.IV_SIZE))
    }

    fun decrypt(tokenId: String, pin: CharArray, blob: ByteArray): ByteArray {
        val salt = preferences.getString("pinkey.$tokenId") ?: throw TokenException(-125)
        try {
            return crypto.decrypt(crypto.deriveKey(pin, Base64.decode(salt, Base64.NO_WRAP)), blob)
        } catch (e: AEADBadTagException) {
            throw TokenException(-100, e)
        }
    }
}
