/*
 * Each token has one KeyStore alias, "token." plus its ID. getOrCreate returns the key stored
 * under that alias, or makes a new one and records the provider name under the same alias in
 * TokenStorage; delete clears that record. With the Android KeyStore the key is generated inside
 * the store and needs no password. With any other provider, a 256-bit AES key is generated in
 * software and stored as an entry whose password is the alias.
 */
package hr.telleza.android.tokencore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import tokenstorage.TokenStorage

/**
 * Creates and finds the KeyStore key that wraps a token's stored keys.
 */
class KeyManager(private val tokenStorage: TokenStorage, private val keyProvider: String) {

    fun alias(tokenId: String) = "token.$tokenId"

    fun getOrCreate(tokenId: String, keyStore: KeyStore, strongBox: Boolean): SecretKey {
        val alias = alias(tokenId)
        (keyStore.getKey(alias, protection(alias)?.password) as SecretKey?)?.let { return it }
        val key = if (keyProvider == ANDROID_KEY_STORE) {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyProvider).run {
                init(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setIsStrongBoxBacked(strongBox)
                        .build()
                )
                generateKey()
            }
        } else {
            KeyGenerator.getInstance("AES").run {
                init(256)
                generateKey()
            }.also { keyStore.setEntry(alias, KeyStore.SecretKeyEntry(it), protection(alias)) }
        }
        tokenStorage.putString(alias, keyProvider)
        return key
    }

    /** The Android KeyStore takes no password; a software store needs one per entry. */
    fun protection(alias: String) =
        if (keyProvider == ANDROID_KEY_STORE) null else KeyStore.PasswordProtection(alias.toCharArray())

    fun delete(tokenId: String, keyStore: KeyStore) {
        val alias = alias(tokenId)
        // A missing alias is skipped, so delete also works for a token that never had a key.
        if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
        tokenStorage.putString(alias, null)
    }
}
