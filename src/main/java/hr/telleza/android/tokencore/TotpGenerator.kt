package hr.telleza.android.tokencore

import java.nio.ByteBuffer

/**
 * Time-based OTP (RFC 6238): the counter is the time step. Computes the HOTP value of RFC 4226.
 */
class TotpGenerator(
    private val crypto: TokenCrypto,
    private val timeStepCalculator: TimeStepCalculator,
    private val clock: TokenClock,
    private val otpFormatter: OtpFormatter
) : OtpGenerator(TokenApplication.TOTP) {

    override fun movingFactor(tokenId: String, application: TokenApplication) =
        timeStepCalculator.step(application.period)

    /** Seconds elapsed in the current time step. */
    fun elapsed(application: TokenApplication): Long = clock.now() / 1000 % application.period

    fun compute(key: ByteArray, counter: Long, digits: Int): String {
        val hmac = crypto.hmac("HmacSHA1", key, ByteBuffer.allocate(8).putLong(counter).array())
        return otpFormatter.format(OtpFormatter.truncate(hmac), digits)
    }
}
