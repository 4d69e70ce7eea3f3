package secureconfig

import java.security.Security

/**
 * Which cipher keeps secrets in memory: the fallback one where the platform has no Android KeyStore.
 */
class SecurityConfig {

    fun useFallbackCipher() = Security.getProvider("AndroidKeyStore") == null
}
