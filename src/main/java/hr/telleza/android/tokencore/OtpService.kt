/*
 * Registers its generators when constructed. An OTP uses the moving factor from the generator of
 * the application's kind, then passes it to the TotpGenerator's compute for every kind, so asking
 * for a HOTP code advances its counter.
 */
package hr.telleza.android.tokencore

import hr.telleza.android.tokenbasesdk.exceptions.TokenException

class OtpService(private val registry: GeneratorRegistry, private val generators: Array<OtpGenerator>) {

    /**
     * first() throws if the array holds no TotpGenerator, so construction fails without one.
     */
    private val totp = generators.filterIsInstance<TotpGenerator>().first()

    init {
        generators.forEach { registry.register(it) }
    }

    fun otp(tokenId: String, key: ByteArray, application: TokenApplication): String {
        // An application kind with no registered generator fails with -110.
        val generator = registry[application.kind] ?: throw TokenException(-110)
        return totp.compute(key, generator.movingFactor(tokenId, application), application.digits)
    }

    fun reset(tokenId: String) = generators.forEach { it.reset(tokenId) }

    /** Seconds elapsed in the current time step of a time-based application. */
    fun elapsed(application: TokenApplication) = totp.elapsed(application)
}
