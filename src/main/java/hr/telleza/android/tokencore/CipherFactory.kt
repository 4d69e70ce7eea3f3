/*
 * Each call gets a new AES/GCM/NoPadding Cipher, so no Cipher instance is shared.
 */
package hr.telleza.android.tokencore

import javax.crypto.Cipher

class CipherFactory {

    fun create(): Cipher = Cipher.getInstance(TokenCrypto.AES_GCM)
}
