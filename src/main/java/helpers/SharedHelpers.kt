package helpers

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import hostactivity.ActivityHost
import hr.telleza.android.fatbundle.FatIntent
import java.security.KeyPair
import java.security.KeyPairGenerator
import keystore.KeyStoreHelper

object SharedHelpers {

    /**
     * Generates an RSA key pair under [alias] in the Android key store: [keyLengthInBits] (2048 when
     * not positive), [blockMode] (ECB when empty), randomized encryption when [encrypted], StrongBox
     * when [generateStrongKey] (API 28+).
     */
    @JvmStatic
    fun generateKeyPair(
        keyStoreHelper: KeyStoreHelper,
        context: Context,
        alias: String,
        keyLengthInBits: Int,
        blockMode: String,
        encrypted: Boolean,
        generateStrongKey: Boolean
    ): KeyPair {
        val purposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        val spec = KeyGenParameterSpec.Builder(alias, purposes)
            .setKeySize(if (keyLengthInBits > 0) keyLengthInBits else 2048)
            .setBlockModes(blockMode.ifEmpty { KeyProperties.BLOCK_MODE_ECB })
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1, KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
            .setRandomizedEncryptionRequired(encrypted)
        if (generateStrongKey && Build.VERSION.SDK_INT >= 28) {
            spec.setIsStrongBoxBacked(true)
        }
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        generator.initialize(spec.build())
        return generator.generateKeyPair()
    }

    /** An intent that starts [host]'s activity class with the extras written through its delegates. */
    @JvmStatic
    fun createIntent(host: ActivityHost, context: Context): FatIntent =
        FatIntent(context, host.javaClass).putFatExtras(host.intentExtras)
}
