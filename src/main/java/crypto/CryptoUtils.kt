package crypto

import java.security.Key
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher

/** Crypto helpers of the session handshake. */
object CryptoUtils {

    private val random = SecureRandom()

    /** Fills [buffer] with secure random bytes. */
    fun fillRandom(buffer: ByteArray) = random.nextBytes(buffer)

    /** Encrypts [data] under the public [key] with RSA-OAEP and its [params]. */
    fun encrypt(key: Key, params: AlgorithmParameterSpec, data: ByteArray): ByteArray =
        Cipher.getInstance("RSA/ECB/OAEPPadding").run {
            init(Cipher.ENCRYPT_MODE, key, params)
            doFinal(data)
        }
}
