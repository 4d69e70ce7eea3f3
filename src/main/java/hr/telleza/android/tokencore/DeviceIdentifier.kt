package hr.telleza.android.tokencore

import java.security.MessageDigest

/**
 * The device's identifier, kept only as a SHA-256 digest.
 */
class DeviceIdentifier(id: CharArray) {

    val digest: ByteArray = MessageDigest.getInstance("SHA-256").digest(String(id).toByteArray(Charsets.UTF_8))

    init {
        id.fill(' ')
    }
}
