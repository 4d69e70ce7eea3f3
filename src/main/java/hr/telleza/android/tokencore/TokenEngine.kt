package hr.telleza.android.tokencore

import android.util.Base64
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokenfacadesdk.TokenFacadeMappings
import hr.telleza.android.tokenfacadesdk.a_2
import java.security.GeneralSecurityException
import org.json.JSONObject

/**
 * The offline token: activation, PIN, loading and the token functions of its applications.
 * A token's seed is stored encrypted under its PIN and wrapped with its KeyStore key; each
 * application works with its own key, HMAC-SHA256(seed, application ID).
 */
class TokenEngine(
    private val requestProcessor: RequestProcessor,
    private val pinService: PinService,
    private val keyService: KeyService,
    private val otpService: OtpService
) {

    private val crypto = TokenCrypto()

    /**
     * Activates a token from the activation server's answer: its seed arrives encrypted under a
     * key derived from the activation code and the serial number.
     */
    fun activate(tokenId: String, pin: CharArray, activationCode: CharArray, activation: JSONObject): a_2 {
        val serial = activation.getString("serial")
        val seed = try {
            crypto.decrypt(crypto.deriveKey(activationCode, serial.toByteArray()), Base64.decode(activation.getString("seed"), Base64.NO_WRAP))
        } catch (e: GeneralSecurityException) {
            throw TokenException(-130, e)
        }
        val applications = activation.getJSONArray("applications")
        keyService.save(tokenId, serial, wrap(tokenId, pinService.setPin(tokenId, pin, seed)), applications)
        otpService.reset(tokenId)
        a_2.L()
        return open(tokenId, keyService.load(tokenId), seed)
    }

    /** Loads a token with its PIN. */
    fun load(tokenId: String, pin: CharArray): a_2 {
        val record = keyService.load(tokenId)
        return open(tokenId, record, pinService.unlock(tokenId, pin, unwrap(tokenId, record)))
    }

    fun changePin(tokenId: String, oldPin: CharArray, newPin: CharArray) {
        val record = keyService.load(tokenId)
        val blob = pinService.changePin(tokenId, oldPin, newPin, unwrap(tokenId, record))
        keyService.save(tokenId, record.getString("serial"), wrap(tokenId, blob), record.getJSONArray("applications"))
    }

    fun hasToken(tokenId: String) = keyService.has(tokenId)

    /** The loaded token's seed wrapped under a KeyStore key of its own, kept for opening the token with biometrics. */
    fun wrapForBiometrics(tokenId: String): ByteArray {
        val token = TokenFacadeMappings.registry.get(tokenId)?.takeIf { it.e } ?: throw TokenException(-125)
        return wrap(tokenId + BIOMETRIC, token.seed)
    }

    /** Loads a token with the seed [wrapForBiometrics] kept (after the biometric prompt). */
    fun loadWithBiometrics(tokenId: String, blob: ByteArray): a_2 =
        open(tokenId, keyService.load(tokenId), TokenFacadeMappings.keyStoreManager.unwrap(tokenId + BIOMETRIC, blob))

    fun delete(tokenId: String) {
        TokenFacadeMappings.registry.remove(tokenId)?.i0()
        keyService.delete(tokenId)
        pinService.remove(tokenId)
        otpService.reset(tokenId)
        TokenFacadeMappings.keyStoreManager.delete(tokenId)
        TokenFacadeMappings.keyStoreManager.delete(tokenId + BIOMETRIC)
        a_2.L()
    }

    fun otp(tokenId: String, seed: ByteArray, application: TokenApplication) =
        otpService.otp(tokenId, applicationKey(seed, application), application)

    fun elapsed(application: TokenApplication) = otpService.elapsed(application)

    fun sign(seed: ByteArray, application: TokenApplication, parts: List<ByteArray>) =
        requestProcessor.sign(crypto, applicationKey(seed, application), parts, application.digits)

    private fun applicationKey(seed: ByteArray, application: TokenApplication) =
        crypto.hmac("HmacSHA256", seed, application.id)

    private fun wrap(tokenId: String, blob: ByteArray) = TokenFacadeMappings.keyStoreManager.wrap(tokenId, blob)

    private fun unwrap(tokenId: String, record: JSONObject) =
        TokenFacadeMappings.keyStoreManager.unwrap(tokenId, Base64.decode(record.getString("seed"), Base64.NO_WRAP))

    private fun open(tokenId: String, record: JSONObject, seed: ByteArray): a_2 {
        val list = record.getJSONArray("applications")
        val applications = (0 until list.length()).map { TokenApplication(list.getJSONObject(it)) }.associateBy { it.id.toList() }
        return a_2(this, tokenId, record.getString("serial"), seed, applications).also { TokenFacadeMappings.registry.put(tokenId, it) }
    }

    private companion object {
        /** The KeyStore key of the seed kept for biometrics is the token's ID with this suffix. */
        const val BIOMETRIC = ".bio"
    }
}
