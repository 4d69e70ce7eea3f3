/*
 * Drives AuthTokenManager against an in-process backend: activation over HTTP through the
 * ActivationService, a PIN-protected load, an OTP that the authentication stub accepts, and
 * deletion. wireTokenEngine sets up the token engine first. A server is then started on a free
 * port, and the manager's token client factory points at it. The activation steps the server needs
 * before the client can finish are called on the stub directly. Each asynchronous manager call is
 * awaited and cast to ActionResult, and the test checks its error or its value.
 */
package hr.telleza.android.kommons.token.auth

import android.app.Application
import biometric.BiometricPromptInfo
import com.fasterxml.jackson.databind.ObjectMapper
import conversions.toConsentMode
import holders.EmptyHolder
import hr.fenlevik.mobile.smap.services.activation.android.ActivationServiceClient
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.remoting.protocol.auth.IClientAuthenticator
import hr.telleza.android.kommons.token.TokenManager.TokenFunction
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokencore.TokenClock
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import operations.ConsentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remoting.ProtocolHeaders
import result.ActionResult
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.BackendServer
import tokendata.ConsentMode

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AuthTokenManagerTest {

    /**
     * Adds and reads no headers, so the client's requests carry no authentication.
     */
    private val noAuth = object : IClientAuthenticator {
        override fun addRequestHeaders(headers: ProtocolHeaders, methodName: String) {}
        override fun readResponseHeaders(headers: ProtocolHeaders, methodName: String, e: Exception?) {}
    }

    @Test
    fun activatesThroughTheActivationServiceThenUnlocksWithItsPinOnly() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        wireTokenEngine(app, TokenClock())
        val activation = ActivationEndpoints()
        // Checks OTPs against the plain system time.
        val auth = AuthenticationEndpoints(activation) { System.currentTimeMillis() }
        // Port 0 lets the server pick a free port, and use closes the server when the block ends,
        // even if an assertion fails.
        BackendServer.start(0).serve("ActivationService", activation::handle).use { backend ->
            val manager = AuthTokenManager(
                application = app,
                consentMode = ConsentMode.valueOf("00000000-00000000-00000000-00000000-00000000"),
                request = object : ConsentRequest { override fun send(operation: String, params: Map<String, String?>) {} },
                tokenFunctions = mapOf(TokenFunction.OTP to ActivationEndpoints.OTP.toConsentMode()),
                authClientFactory = { throw UnsupportedOperationException(it) },
                tokenClientFactory = { method ->
                    ActivationServiceClient(OkHttpClient(), Request.Builder().url("${backend.baseUrl()}/mobilesme//ActivationService/$method"), noAuth)
                },
                externalIdentifierProvider = app,
                info = BiometricPromptInfo("Bank", "Unlock", "Cancel"),
                handler = Any(),
                sessionProvider = { null },
            )
            val json = ObjectMapper()
            // The activation is issued and its two-phase step started on the stub itself, and the
            // SMS code the stub would send is read from its outbox by identification code.
            val identification = activation.handle("issueActivation", json.valueToTree(mapOf("userId" to "u1")))["identificationCode"].asText()
            activation.handle("init2PhaseActivation", json.valueToTree(mapOf("externalActivationCode" to identification)))
            val sms = activation.smsOutbox.getValue(identification)
            // A full activation code is the identification code followed by the second part.
            fun code(second: String) = EmptyHolder((identification + second).toByteArray())
            // Awaiting the Deferred and casting it gives an ActionResult carrying either a value
            // or an error.
            suspend fun result(deferred: kotlinx.coroutines.Deferred<Any?>) = deferred.await() as ActionResult

            // The server's refusal of a wrong second code comes back as the result's error; no token is made
            val wrong = if (sms == "00000000") "11111111" else "00000000"
            val refused = result(manager.activateAndLoadAsync("1", EmptyHolder("2468".toByteArray()), code(wrong), this))
            // A refusal comes back as the result's error with code 27, the same code AuthTokenTest
            // gets from activateToken; it is not thrown.
            assertEquals(27, (refused.error as SMAPClientException).code)
            assertFalse(manager.hasToken("1"))

            val activated = result(manager.activateAndLoadAsync("1", EmptyHolder("2468".toByteArray()), code(sms), this)).value as AuthToken
            assertTrue(manager.hasToken("1"))
            assertEquals(activated.serialNumber, manager.getTokenSerialNumber("1"))
            activated.release()

            // A wrong PIN gives a TokenException with code -100 as the result's error.
            val locked = result(manager.loadTokenAsync("1", EmptyHolder("1111".toByteArray()), this))
            assertEquals(-100, (locked.error as TokenException).code)
            val token = result(manager.loadTokenAsync("1", EmptyHolder("2468".toByteArray()), this)).value as AuthToken
            val otp = String(token.calculateOtp(null).bytes)
            val verify = mapOf("serial" to token.serialNumber, "application" to ActivationEndpoints.OTP, "otp" to otp)
            // The authentication stub shares the activation stub's records, so it can check this
            // OTP against the token's serial.
            assertTrue(auth.handle("verifyOtp", json.valueToTree(verify))["valid"].asBoolean())

            // Awaited, so the deletion has finished before the checks that follow it.
            result(manager.deleteTokenAsync("1", this))
            assertFalse(manager.hasToken("1"))
            assertNull(manager.getTokenSerialNumber("1"))
        }
    }
}
