package hr.telleza.android.zzz

import tokendata.TokenBytes

/**
 * Converts the value a token operation returned into token bytes.
 */
class k_2 : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (value) {
        is String -> TokenBytes(value.toByteArray(Charsets.US_ASCII))
        is ByteArray -> TokenBytes(value)
        else -> value
    }
}
