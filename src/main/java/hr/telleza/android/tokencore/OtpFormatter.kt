/*
 * Turns an HMAC into a decimal code. truncate takes four bytes at the offset given by the low
 * nibble of the last byte, with the top bit cleared so the result is never negative.
 */
package hr.telleza.android.tokencore

/**
 * RFC 4226 dynamic truncation and decimal formatting of a one-time value.
 */
class OtpFormatter {

    fun format(value: Int, digits: Int) = Companion.format(value, digits)

    companion object {
        private val POWERS = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000)

        fun truncate(hmac: ByteArray): Int {
            val offset = hmac[hmac.size - 1].toInt() and 0xf
            return (hmac[offset].toInt() and 0x7f shl 24) or
                (hmac[offset + 1].toInt() and 0xff shl 16) or
                (hmac[offset + 2].toInt() and 0xff shl 8) or
                (hmac[offset + 3].toInt() and 0xff)
        }

        // digits must be 0 to 8 to index POWERS. For example, 1234567890 with 6 digits gives
        // "567890", and 42 gives "000042".
        fun format(value: Int, digits: Int): String = (value % POWERS[digits]).toString().padStart(digits, '0')
    }
}
