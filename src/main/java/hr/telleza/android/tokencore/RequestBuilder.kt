package hr.telleza.android.tokencore

import java.io.ByteArrayOutputStream

/**
 * Builds the signed request of a challenge-response, MAC or MDS: every part with a 2-byte
 * big-endian length before it, so that parts cannot be shifted into one another.
 */
class RequestBuilder {

    fun build(parts: List<ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        for (part in parts) {
            out.write(part.size shr 8 and 0xff)
            out.write(part.size and 0xff)
            out.write(part)
        }
        return out.toByteArray()
    }
}
