/*
 * Sets up the token engine's shared singletons and then takes one token through its whole life
 * against the backend stubs. wireTokenEngine fills TokenFacadeMappings in dependency order and
 * returns the engine it stored; AuthTokenManagerTest reuses it. The test activates a token and
 * checks PIN failures. It checks OTP in both time and event modes, then MAC, MDS and challenge
 * response, each against AuthenticationEndpoints. It ends by locking and deleting the token. One
 * TokenClock with a settable offset moves the token's time and the server's time together.
 */
package hr.telleza.android.kommons.token.auth

import android.app.Application
import com.fasterxml.jackson.databind.ObjectMapper
import conversions.toConsentMode
import holders.EmptyHolder
import hr.telleza.android.kommons.token.TokenManager.TokenFunction
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokencore.*
import hr.telleza.android.tokenfacadesdk.TokenFacade
import hr.telleza.android.tokenfacadesdk.TokenFacadeMappings
import hr.telleza.android.tokenfacadesdk.TokenFacadeRegistry
import java.security.KeyStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.EndpointException
import tokensettings.TokenSettings
import tokenstorage.TokenStorage

/** The token section of CoreUiApplication.onCreate. */
internal fun wireTokenEngine(app: Application, clock: TokenClock): TokenEngine {
    // Order matters: deviceBinding reads deviceIdentifier, keyManager reads tokenStorage, and
    // keyStoreManager reads keyManager, so each must be set before the line that uses it.
    TokenFacadeMappings.application = app
    TokenFacadeMappings.tokenStorage = TokenStorage(app)
    TokenFacadeMappings.deviceIdentifier = DeviceIdentifier("device-1".toCharArray())
    TokenFacadeMappings.deviceBinding = DeviceBinding(TokenFacadeMappings.deviceIdentifier, app)
    TokenSettings.getInstance(app).setMode(1)
    TokenFacadeMappings.keyManager = KeyManager(TokenFacadeMappings.tokenStorage, TokenFacadeMappings.keyProvider)
    // A KeyStore must be loaded before use, and load(null) does this for a platform store.
    val keyStore = KeyStore.getInstance(KeyStoreType.PLATFORM.toString()).apply { load(null) }
    TokenFacadeMappings.keyStoreManager = KeyStoreManager(
        TokenFacadeMappings.keyProvider, TokenFacadeMappings.keyManager, CipherFactory(), keyStore, app.packageManager
    )
    val preferences = TokenPreferences(app)
    val crypto = TokenCrypto()
    // The time-step calculator and the TOTP generator share the clock passed in, so changing its
    // offset changes the time of the OTP.
    val steps = TimeStepCalculator(clock)
    val pinModule = PinModule(
        PinValidator(), PinStorage(app, preferences), PinEncryptor(crypto, preferences),
        PinVerifier(preferences, crypto, RandomSource()), PinHasher(crypto)
    )
    val otpService = OtpService(
        GeneratorRegistry(),
        arrayOf(TotpGenerator(crypto, steps, clock, OtpFormatter()), HotpGenerator(preferences, steps))
    )
    TokenFacadeMappings.tokenEngine = TokenEngine(RequestProcessor(RequestBuilder()), PinService(pinModule), KeyService(KeyRepository(app, crypto, preferences)), otpService)
    TokenFacadeMappings.registry = TokenFacadeRegistry()
    TokenInitializer()
    return TokenFacadeMappings.tokenEngine
}

// A plain Application hosts the token, wired as CoreUiApplication.onCreate wires it.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AuthTokenTest {

    private val json = ObjectMapper()
    private val clock = TokenClock()

    private fun wire(app: Application) = wireTokenEngine(app, clock)

    /**
     * Turns name-value pairs into the JSON tree that the stub endpoints take.
     */
    private fun params(vararg pairs: Pair<String, String>) = json.valueToTree<com.fasterxml.jackson.databind.JsonNode>(mapOf(*pairs))

    /**
     * Passes only if block throws a TokenException with exactly this code; if it returns normally,
     * fail raises an AssertionError, which is not caught here, and so does any other exception.
     */
    private fun assertCode(code: Int, block: () -> Unit) = try {
        block()
        fail("expected TokenException($code)")
    } catch (e: TokenException) {
        assertEquals(code, e.code)
    }

    @Test
    fun activatedTokenChecksPinAndItsOtpAndChallengeResponseAreAccepted() {
        val engine = wire(RuntimeEnvironment.getApplication())
        val activation = ActivationEndpoints()
        // The server's time uses the same offset as the token's clock, so both sides agree when
        // the test moves time forward.
        val auth = AuthenticationEndpoints(activation) { System.currentTimeMillis() + clock.offset }

        // Activation: the identification code, the activation code by SMS, then the token's registration
        val identification = activation.handle("issueActivation", params("userId" to "u1"))["identificationCode"].asText()
        assertTrue(activation.handle("init2PhaseActivation", params("externalActivationCode" to identification))["smsRequired"].asBoolean())
        // The guessed code 00000000 must be refused with 27, unless it is the real SMS code, in
        // which case activation is allowed to succeed.
        try {
            activation.handle("activateToken", params("externalActivationCode" to identification + "00000000"))
            if (activation.smsOutbox[identification] != "00000000") fail()
        } catch (e: EndpointException) {
            assertEquals(27, e.code)
        }
        val code = identification + activation.smsOutbox[identification]
        val registered = JSONObject(activation.handle("activateToken", params("externalActivationCode" to code)).toString())
        // A valid PIN with sixteen zeros as the activation code gives -130, and a PIN containing a
        // letter gives -101.
        assertCode(-130) { engine.activate("1", "2468".toCharArray(), "0".repeat(16).toCharArray(), registered) }
        assertCode(-101) { engine.activate("1", "12a4".toCharArray(), code.toCharArray(), registered) }
        // Only this call, with a well-formed PIN and the real code, is expected to activate the
        // token.
        engine.activate("1", "2468".toCharArray(), code.toCharArray(), registered).i0()
        assertTrue(TokenFacade.hasToken("1"))

        // Right and wrong PIN; a right PIN resets the count of wrong ones
        assertCode(-100) { engine.load("1", "1111".toCharArray()) }
        // The wrong-PIN count is now 2 and the right load below brings it back to 0, which is why
        // the lock at the end needs three more wrong PINs.
        assertCode(-100) { engine.load("1", "1111".toCharArray()) }
        // Maps each token function to the consent mode of the stub application that verifies it.
        val slots = mapOf(TokenFunction.OTP to ActivationEndpoints.OTP, TokenFunction.CR to ActivationEndpoints.CR,
            TokenFunction.MAC to ActivationEndpoints.MAC, TokenFunction.MDS to ActivationEndpoints.MDS).mapValues { it.value.toConsentMode() }
        val token = AuthToken(engine.load("1", "2468".toCharArray()), slots, "1")
        val serial = token.serialNumber

        // OTP: accepted, and another one in the next time step
        val otp = String(token.calculateOtp(null).bytes)
        assertEquals(8, otp.length)
        assertTrue(auth.handle("verifyOtp", params("serial" to serial, "application" to ActivationEndpoints.OTP, "otp" to otp))["valid"].asBoolean())
        // Moving the clock 30 000 ms ahead must give a different OTP, which the server must still
        // accept.
        clock.offset = 30_000
        val next = String(token.calculateOtp(null).bytes)
        assertNotEquals(otp, next)
        assertTrue(auth.handle("verifyOtp", params("serial" to serial, "application" to ActivationEndpoints.OTP, "otp" to next))["valid"].asBoolean())
        // At 120 000 ms ahead, the first OTP must no longer be accepted.
        clock.offset = 120_000
        assertTrue(!auth.handle("verifyOtp", params("serial" to serial, "application" to ActivationEndpoints.OTP, "otp" to otp))["valid"].asBoolean())

        // Event OTP, MAC and MDS are accepted too; inputs that break the application's rules are refused
        val hotp = String(token.calculateOtp(ActivationEndpoints.OTP_NET).bytes)
        assertTrue(auth.handle("verifyOtp", params("serial" to serial, "application" to ActivationEndpoints.OTP_NET, "otp" to hotp))["valid"].asBoolean())
        assertNotEquals(hotp, String(token.calculateOtp(ActivationEndpoints.OTP_NET).bytes))
        // Sends the serial, the application, the inputs and the produced value to verifySignature,
        // and returns the stub's verdict.
        fun signed(application: String, value: EmptyHolder, vararg inputs: String) = auth.handle(
            "verifySignature",
            json.valueToTree(mapOf("serial" to serial, "application" to application, "inputs" to inputs, "value" to String(value.bytes)))
        )["valid"].asBoolean()
        assertTrue(signed(ActivationEndpoints.MAC, token.calculateMac(EmptyHolder("1250".toByteArray()), null), "1250"))
        // A MAC input containing a letter is refused with -110.
        assertCode(-110) { token.calculateMac(EmptyHolder("12a0".toByteArray()), null) }
        val mds = token.calculateMds(arrayOf(EmptyHolder("12345678".toByteArray()), EmptyHolder("99".toByteArray())), null)
        assertTrue(signed(ActivationEndpoints.MDS, mds, "12345678", "99"))
        // A seven-digit first input is refused while eight digits pass, so the MDS application
        // checks the input's length.
        assertCode(-110) { token.calculateMds(arrayOf(EmptyHolder("1234567".toByteArray()), EmptyHolder("99".toByteArray())), null) }

        // Challenge response: accepted once, and it changes with the challenge
        fun respond(): Pair<String, String> {
            // A fresh challenge is fetched for this serial, and the response is computed over the
            // bytes of the challenge text.
            val challenge = auth.handle("getChallenge", params("serial" to serial))["challenge"].asText()
            return challenge to String(token.calculateChallenge(EmptyHolder(challenge.toByteArray()), null).bytes)
        }
        val (challenge1, response1) = respond()
        assertTrue(auth.handle("authenticate", params("serial" to serial, "response" to response1))["authId"].asText().isNotEmpty())
        val (challenge2, response2) = respond()
        assertNotEquals(challenge1, challenge2)
        assertNotEquals(response1, response2)
        // A replayed response does not answer the new challenge
        try {
            // Code 2002 shows that the server now expects an answer to the second challenge.
            auth.handle("authenticate", params("serial" to serial, "response" to response1))
            fail()
        } catch (e: EndpointException) {
            assertEquals(2002, e.code)
        }

        // Three wrong PINs in a row lock the token, for the right PIN too
        repeat(2) { assertCode(-100) { engine.load("1", "1111".toCharArray()) } }
        // After the two wrong PINs above, the third in a row gives -170.
        assertCode(-170) { engine.load("1", "1111".toCharArray()) }
        assertCode(-170) { engine.load("1", "2468".toCharArray()) }
        // A locked token can only be deleted (and activated again)
        engine.delete("1")
        assertTrue(!TokenFacade.hasToken("1"))
        // After deletion, a load gives -125 instead of the lock's -170.
        assertCode(-125) { engine.load("1", "2468".toCharArray()) }
    }
}
