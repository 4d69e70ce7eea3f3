/*
 * Keeps no state between calls: each call creates its own Mac, MessageDigest, SecretKeyFactory or
 * Cipher. encrypt and decrypt share one blob layout, the IV followed by the ciphertext with a
 * 128-bit tag.
 */
package hr.telleza.android.tokencore

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The token's algorithms: HMAC, SHA-256, PBKDF2 key derivation and AES-GCM.
 */
class TokenCrypto {

    fun hmac(algorithm: String, key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance(algorithm).run {
            init(SecretKeySpec(key, algorithm))
            doFinal(data)
        }

    fun sha256(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").run {
            parts.forEach { update(it) }
            digest()
        }

    /**
     * PBKDF2 with ITERATIONS rounds gives a 256-bit key, usable for AES-256. The PBEKeySpec's copy
     * of the secret is cleared even when derivation throws; the caller's array is left unchanged.
     */
    fun deriveKey(secret: CharArray, salt: ByteArray): ByteArray {
        val spec = PBEKeySpec(secret, salt, ITERATIONS, 256)
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        } finally {
            spec.clearPassword()
        }
    }

    /** Returns iv || ciphertext. */
    fun encrypt(key: ByteArray, data: ByteArray, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_GCM)
        // The caller supplies the IV, which must be IV_SIZE bytes for decrypt to split the blob
        // and must not repeat with the same key.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(data)
    }

    fun decrypt(key: ByteArray, blob: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_GCM)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, blob, 0, IV_SIZE))
        // A wrong key or changed data fails the tag check with AEADBadTagException, and a blob
        // shorter than IV_SIZE throws.
        return cipher.doFinal(blob, IV_SIZE, blob.size - IV_SIZE)
    }

    companion object {
        const val AES_GCM = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val ITERATIONS = 10000
    }
}
