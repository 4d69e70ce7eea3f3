package hr.telleza.android.tokenfacadesdk

import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokencore.TokenApplication
import hr.telleza.android.tokencore.TokenEngine
import hr.telleza.android.zzz.k_2
import tokendata.ConsentMode
import tokendata.TokenBytes
import tokensettings.TokenSettings

/**
 * A loaded token: its serial number, its seed (while [e]) and its applications by ID.
 * An operation opens the token ([X]), selects the application ([G]), computes, and ends the
 * selection ([I]); [L] then stores what the operation changed.
 */
class a_2(
    private val engine: TokenEngine,
    private val tokenId: String,
    private val serial: String,
    internal val seed: ByteArray,
    private val applications: Map<List<Byte>, TokenApplication>
) {

    /** The token still holds its seed. */
    @JvmField
    var e = true

    private var selected: TokenApplication? = null

    fun P() = serial

    fun X() {
        if (!e) throw TokenException(-125)
    }

    fun G(applicationName: ByteArray) {
        selected = application(applicationName)
    }

    fun I() {
        selected = null
    }

    /** Challenge-response of the selected application. */
    fun k(challenge: ByteArray, applicationName: ByteArray): TokenBytes =
        TokenBytes(engine.sign(seed, selected(applicationName), listOf(challenge)).toByteArray(Charsets.US_ASCII))

    /** MDS signature over the inputs; the first input has the application's input length. */
    fun j(inputs: Array<ConsentMode>, applicationName: ByteArray): ConsentMode {
        X()
        val application = application(applicationName)
        if (inputs.isEmpty() || application.inputLength > 0 && inputs[0].bytes.size != application.inputLength) {
            throw TokenException(-110)
        }
        return ConsentMode(engine.sign(seed, application, inputs.map { it.bytes }).toByteArray(Charsets.US_ASCII))
    }

    /** MAC of the selected application; unless [raw], the message is first read as its input type. */
    fun mac(message: ByteArray, applicationName: ByteArray, raw: Boolean): String {
        val application = selected(applicationName)
        return engine.sign(seed, application, listOf(if (raw) message else format(message, application.input)))
    }

    /** MAC input type (a) and input length (b) of an application. */
    fun N(applicationName: ConsentMode?) = application(applicationName?.bytes).let { MacFormat(it.input, it.inputLength) }

    /** Time step size (a) and seconds elapsed in the current step (b) of an OTP application. */
    fun M(applicationName: ConsentMode): Timing = application(applicationName.bytes).let {
        Timing(it.period.toLong(), engine.elapsed(it))
    }

    /** The OTP of an application. */
    fun C(applicationName: ConsentMode?): ConsentMode {
        X()
        val otp = engine.otp(tokenId, seed, application(applicationName?.bytes))
        L()
        return ConsentMode(otp.toByteArray(Charsets.US_ASCII))
    }

    /** Releases the token: its seed is wiped. */
    fun i0() {
        seed.fill(0)
        e = false
    }

    private fun application(name: ByteArray?): TokenApplication =
        name?.let { applications[it.toList()] } ?: throw TokenException(-110)

    private fun selected(name: ByteArray): TokenApplication =
        selected?.takeIf { it.id.contentEquals(name) } ?: throw TokenException(-110)

    private fun format(message: ByteArray, type: MACInputType): ByteArray {
        val text = String(message, Charsets.UTF_8)
        val valid = when (type) {
            MACInputType.HEX_STRING -> text.length % 2 == 0 && text.all { it in '0'..'9' || it.uppercaseChar() in 'A'..'F' }
            MACInputType.ALPHANUMERIC -> text.all { it in '0'..'9' || it.uppercaseChar() in 'A'..'Z' }
            MACInputType.NUMERIC -> text.all { it in '0'..'9' }
        }
        if (text.isEmpty() || !valid) throw TokenException(-110)
        return when (type) {
            MACInputType.HEX_STRING -> text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            else -> text.uppercase().toByteArray(Charsets.US_ASCII)
        }
    }

    class MacFormat(@JvmField val a: MACInputType, @JvmField val b: Int)

    class Timing(@JvmField val a: Long, @JvmField val b: Long)

    /** Runs the MAC operation that the settings' mode selects and converts its result. */
    object U {
        fun a(done: Any?, mode: Int, current: () -> Any?, legacy: () -> Any?, convert: k_2, orElse: Any?): Any? =
            convert(done ?: (if (mode >= 1) current() else legacy()) ?: orElse)
    }

    object Y {
        fun i(): Int = TokenSettings.getInstance(TokenFacadeMappings.application).mode
    }

    companion object {
        /** Stores what the last operation changed. */
        @JvmStatic
        fun L() = TokenFacadeMappings.tokenStorage.flush()
    }
}
