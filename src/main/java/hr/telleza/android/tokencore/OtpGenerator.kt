package hr.telleza.android.tokencore

/**
 * Source of the moving factor (RFC 4226 counter C) of an OTP application kind.
 */
abstract class OtpGenerator(val kind: String) {

    abstract fun movingFactor(tokenId: String, application: TokenApplication): Long

    /** Forgets the state kept for a token (a new activation starts afresh). */
    open fun reset(tokenId: String) {}
}
