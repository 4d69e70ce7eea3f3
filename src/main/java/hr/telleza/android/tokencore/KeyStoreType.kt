package hr.telleza.android.tokencore

import java.security.Security

/**
 * KeyStore types by role. PLATFORM is the Android KeyStore; on a host without it (a JVM) it is an
 * in-memory PKCS12 store, whose keys last as long as the process.
 */
enum class KeyStoreType(private val type: String) {
    PLATFORM(ANDROID_KEY_STORE),
    SOFTWARE("PKCS12");

    override fun toString(): String =
        if (this == PLATFORM && Security.getProvider(ANDROID_KEY_STORE) == null) SOFTWARE.type else type
}

const val ANDROID_KEY_STORE = "AndroidKeyStore"
