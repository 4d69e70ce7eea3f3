package digeststream

import java.io.FilterOutputStream
import java.io.OutputStream
import javax.crypto.Mac

/**
 * Passes the bytes written to [out] on and, while [isDigestEnabled], feeds them to [digest] as well, so a MAC
 * covers only a chosen stretch of a request body.
 */
class DigestTrackingStream(out: OutputStream, private val digest: Mac) : FilterOutputStream(out) {

    var isDigestEnabled = true

    override fun write(b: Int) {
        out.write(b)
        if (isDigestEnabled) digest.update(b.toByte())
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
        if (isDigestEnabled) digest.update(b, off, len)
    }

    /** Feeds [bytes] to the digest only; the stream does not get them. */
    fun writeRaw(bytes: ByteArray) = digest.update(bytes)
}
