package hr.telleza.android.kommons.storage

import secureconfig.SecurityConfig
import securestore.DataCipher

/**
 * Secret bytes kept encrypted in memory; the plain input is wiped.
 */
class SecureBytes(data: ByteArray, private val cipher: DataCipher) {

    private val encrypted = cipher.encrypt(data).also { data.fill(0) }

    val bytes: ByteArray
        get() = cipher.decrypt(encrypted)

    companion object {
        @JvmField
        val securityConfig: Lazy<Any> = lazy { SecurityConfig() }
    }
}
