package random

import java.security.SecureRandom

/** Fills byte arrays with cryptographically strong random bytes. */
object RandomBytes {
    private val random = SecureRandom()

    fun fill(bytes: ByteArray) = random.nextBytes(bytes)
}
