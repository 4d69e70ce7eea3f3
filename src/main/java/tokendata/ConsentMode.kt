package tokendata

import android.util.Base64
import conversions.toConsentMode

/**
 * Bytes of a token value: an application (slot) name or a value the token computed.
 */
class ConsentMode(val bytes: ByteArray) {

    companion object {
        @JvmStatic
        fun of(value: TokenBytes) = ConsentMode(value.bytes)

        /** An application ID written as dashed hex. */
        @JvmStatic
        fun valueOf(value: String) = value.toConsentMode()

        /** A key written in Base64. */
        @JvmStatic
        fun parse(value: String) = ConsentMode(Base64.decode(value, Base64.DEFAULT))
    }
}
