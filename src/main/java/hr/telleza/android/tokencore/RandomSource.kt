/*
 * Fills new byte arrays of the requested size from a single SecureRandom.
 */
package hr.telleza.android.tokencore

import java.security.SecureRandom

class RandomSource {

    private val random = SecureRandom()

    fun bytes(size: Int) = ByteArray(size).also { random.nextBytes(it) }
}
