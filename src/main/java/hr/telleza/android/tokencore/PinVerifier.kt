package hr.telleza.android.tokencore

import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import java.security.MessageDigest

/**
 * Compares PIN hashes and counts wrong PINs: after [MAX_ATTEMPTS] wrong PINs in a row the token
 * is locked, and a right PIN resets the count.
 */
class PinVerifier(
    private val preferences: TokenPreferences,
    private val crypto: TokenCrypto,
    val random: RandomSource
) {

    fun newSalt() = random.bytes(16)

    fun verify(tokenId: String, expected: ByteArray, actual: ByteArray) {
        val key = "pinfail.$tokenId"
        val failures = preferences.getLong(key, 0)
        if (failures >= MAX_ATTEMPTS) {
            throw TokenException(-170)
        }
        // Hashing both sides once more gives a comparison of equal-length values.
        if (MessageDigest.isEqual(crypto.sha256(expected), crypto.sha256(actual))) {
            preferences.putLong(key, 0)
            return
        }
        preferences.putLong(key, failures + 1)
        throw TokenException(if (failures + 1 >= MAX_ATTEMPTS) -170 else -100)
    }

    fun reset(tokenId: String) = preferences.putLong("pinfail.$tokenId", 0)

    companion object {
        const val MAX_ATTEMPTS = 3L
    }
}
