package hr.telleza.android.tokencore

/**
 * Signs a request with an application key: HMAC-SHA256 over the built request, truncated to
 * decimal digits as in RFC 4226.
 */
class RequestProcessor(private val requestBuilder: RequestBuilder) {

    fun sign(crypto: TokenCrypto, key: ByteArray, parts: List<ByteArray>, digits: Int): String {
        val mac = crypto.hmac("HmacSHA256", key, requestBuilder.build(parts))
        return OtpFormatter.format(OtpFormatter.truncate(mac), digits)
    }
}
