package hr.telleza.android.tokencore

/**
 * Event-based OTP (RFC 4226): the counter is stored per token and application and moves on by one
 * with every OTP.
 */
class HotpGenerator(
    private val preferences: TokenPreferences,
    private val timeStepCalculator: TimeStepCalculator
) : OtpGenerator(TokenApplication.HOTP) {

    @Synchronized
    override fun movingFactor(tokenId: String, application: TokenApplication): Long {
        val key = "hotp.$tokenId.${application.name}"
        val counter = preferences.getLong(key, 0)
        preferences.putLong(key, counter + 1)
        return counter
    }

    override fun reset(tokenId: String) = preferences.removeAll("hotp.$tokenId.")
}
