/*
 * Encrypts a token's data with that token's KeyManager key and decrypts it again, using
 * DeviceBinding's value as associated data, so decryption fails if that value differs. A blob is
 * the cipher's IV followed by the ciphertext; unwrap reads the first IV_SIZE bytes as the IV and
 * expects a 128-bit tag. All three methods synchronize on the instance, so creating and using a
 * key never interleave.
 */
package hr.telleza.android.tokencore

import android.content.pm.PackageManager
import android.os.Build
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokenfacadesdk.TokenFacadeMappings
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Wraps a token's stored data with its KeyStore key (AES-GCM, device binding as associated data).
 */
class KeyStoreManager(
    private val keyProvider: String,
    private val keyManager: KeyManager,
    private val cipherFactory: CipherFactory,
    private val keyStore: KeyStore,
    private val packageManager: PackageManager
) {

    /**
     * StrongBox is requested only for the Android KeyStore, on API 28 or later, and only when the
     * device reports the feature.
     */
    private val strongBox =
        keyProvider == ANDROID_KEY_STORE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)

    @Synchronized
    fun wrap(tokenId: String, data: ByteArray): ByteArray {
        val cipher = cipherFactory.create()
        cipher.init(Cipher.ENCRYPT_MODE, keyManager.getOrCreate(tokenId, keyStore, strongBox))
        cipher.updateAAD(TokenFacadeMappings.deviceBinding.value)
        return cipher.iv + cipher.doFinal(data)
    }

    @Synchronized
    fun unwrap(tokenId: String, blob: ByteArray): ByteArray {
        val alias = keyManager.alias(tokenId)
        // A token with no key fails with -125. A wrong key, changed associated data or an altered
        // blob also ends in -125 through the catch below.
        val key = keyStore.getKey(alias, keyManager.protection(alias)?.password) ?: throw TokenException(-125)
        try {
            val cipher = cipherFactory.create()
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, blob, 0, TokenCrypto.IV_SIZE))
            cipher.updateAAD(TokenFacadeMappings.deviceBinding.value)
            return cipher.doFinal(blob, TokenCrypto.IV_SIZE, blob.size - TokenCrypto.IV_SIZE)
        } catch (e: GeneralSecurityException) {
            throw TokenException(-125, e)
        }
    }

    @Synchronized
    fun delete(tokenId: String) = keyManager.delete(tokenId, keyStore)
}
