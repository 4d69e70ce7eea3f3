/*
 * setPin validates the PIN, stores a new salt and hash, clears the wrong-PIN count and encrypts
 * the seed. unlock checks the hash before decrypting, so a wrong PIN is counted toward the lock
 * and never reaches decryption.
 */
package hr.telleza.android.tokencore

import hr.telleza.android.tokenbasesdk.exceptions.TokenException

class PinModule(
    private val pinValidator: PinValidator,
    private val pinStorage: PinStorage,
    private val pinEncryptor: PinEncryptor,
    private val pinVerifier: PinVerifier,
    private val pinHasher: PinHasher
) {

    /** Sets the PIN of a token and returns its seed encrypted under the PIN. */
    fun setPin(tokenId: String, pin: CharArray, seed: ByteArray): ByteArray {
        pinValidator.validate(pin)
        val salt = pinVerifier.newSalt()
        pinStorage.save(tokenId, salt, pinHasher.hash(pin, salt))
        pinVerifier.reset(tokenId)
        return pinEncryptor.encrypt(tokenId, pin, seed, pinVerifier.random)
    }

    /** Checks the PIN and returns the seed. */
    fun unlock(tokenId: String, pin: CharArray, blob: ByteArray): ByteArray {
        // A token with no stored PIN record fails with -125.
        val (salt, hash) = pinStorage.load(tokenId) ?: throw TokenException(-125)
        pinVerifier.verify(tokenId, hash, pinHasher.hash(pin, salt))
        return pinEncryptor.decrypt(tokenId, pin, blob)
    }

    fun remove(tokenId: String) {
        pinStorage.remove(tokenId)
        pinVerifier.reset(tokenId)
    }
}
