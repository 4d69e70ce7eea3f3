/*
 * Encrypts with AES-GCM under a KeyStore key, which is looked up by alias on each call and
 * generated when absent. Encrypted output is the IV followed by the ciphertext and tag; decrypt
 * reads the first 12 bytes back as the IV.
 */
package securestore

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM with a key of the Android KeyStore, one per app.
 */
class KeyStoreCipher(private val context: Context) : DataCipher {

    private fun key(): SecretKey {
        val alias = context.packageName + ".securebytes"
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        return keyStore.getKey(alias, null) as SecretKey? ?: KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore").run {
            init(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            generateKey()
        }
    }

    override fun encrypt(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is given, so the KeyStore cipher picks a random one, which is read back from
        // cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, key())
        return cipher.iv + cipher.doFinal(data)
    }

    override fun decrypt(data: ByteArray): ByteArray = Cipher.getInstance("AES/GCM/NoPadding").run {
        init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, data, 0, 12))
        // Altered bytes or a different key fail the 128-bit tag check and throw.
        doFinal(data, 12, data.size - 12)
    }
}
