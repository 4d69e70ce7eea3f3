/*
 * Every token function goes through sign, so all share one derivation. challenge, MAC and MDS
 * results depend only on the application name and the given bytes. Only the OTP and the elapsed
 * time depend on the clock, and the two use the same PERIOD, so they stay in step. Nothing is held
 * between calls, so release has nothing to free.
 */
package demo

import contexts.AuthMethod
import holders.EmptyHolder
import hr.telleza.android.kommons.token.MacInputType
import hr.telleza.android.tokencore.OtpFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The token session of demo mode: the token functions computed with a fixed demo key (HMAC-SHA1, 8 digits,
 * TOTP steps of 30 s), so no token needs to be on the device.
 */
class DemoTokenSession : AuthMethod {

    override val serialNumber: String = "123456789"

    /**
     * A new Mac is made for each call. The parts are fed in list order, so the same MDS inputs in
     * another order give a different code.
     */
    private fun sign(applicationName: String?, parts: List<ByteArray>): EmptyHolder {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec("demo-${applicationName.orEmpty()}".toByteArray(), "HmacSHA1"))
        parts.forEach { mac.update(it) }
        return EmptyHolder(OtpFormatter.format(OtpFormatter.truncate(mac.doFinal()), DIGITS).toByteArray())
    }

    override fun calculateChallenge(challenge: EmptyHolder, applicationName: String?) =
        sign(applicationName, listOf(challenge.bytes))

    override fun calculateMds(inputs: Array<EmptyHolder>, applicationName: String?) =
        sign(applicationName, inputs.map { it.bytes })

    override fun getMacInputType(applicationName: String?) = MacInputType.NUMERIC

    override fun getMacLength(applicationName: String?) = DIGITS

    /**
     * Seconds already passed in the current step: at 1000 s past the epoch, 1000 % 30 = 10.
     */
    override fun getElapsedTime(applicationName: String?): Long = System.currentTimeMillis() / 1000 % PERIOD

    override fun getTimestampSize(applicationName: String?): Long = PERIOD

    override fun calculateMac(input: EmptyHolder, applicationName: String?) = sign(applicationName, listOf(input.bytes))

    override fun calculateOtp(applicationName: String?): EmptyHolder {
        val step = System.currentTimeMillis() / 1000 / PERIOD
        // The step counter is written big-endian in 8 bytes, byte i being step shifted right by 56
        // - 8i. At 1000 s, step 33 gives seven zero bytes and then 33.
        return sign(applicationName, listOf(ByteArray(8) { (step shr (56 - 8 * it)).toByte() }))
    }

    override fun release() = Unit

    private companion object {
        const val DIGITS = 8
        const val PERIOD = 30L
    }
}
