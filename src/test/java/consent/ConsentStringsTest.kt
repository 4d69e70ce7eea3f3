/*
 * Runs a token's consent calls against an in-process backend that serves ActivationService and
 * AuthenticationService endpoints. The server starts on a free port. Koin gets a factory that
 * builds authentication clients aimed at the server. A token is then activated through
 * AuthTokenManager, using the code the activation endpoints issue and their SMS outbox.
 * confirmConsent, rejectPayment and confirmPayment are then driven, and the test reads the
 * requests the server recorded. Koin must be started before the token makes service calls. It is
 * stopped in finally, so later tests can start their own.
 */
package consent

import android.app.Application
import biometric.BiometricPromptInfo
import com.fasterxml.jackson.databind.ObjectMapper
import conversions.toConsentMode
import holders.EmptyHolder
import hr.fenlevik.mobile.smap.services.activation.android.ActivationServiceClient
import hr.fenlevik.mobile.smap.services.authentication.android.AuthenticationServiceClient
import hr.telleza.android.kommons.remoting.protocol.auth.IClientAuthenticator
import hr.telleza.android.kommons.token.TokenManager.TokenFunction
import hr.telleza.android.kommons.token.auth.AuthToken
import hr.telleza.android.kommons.token.auth.AuthTokenManager
import hr.telleza.android.kommons.token.auth.wireTokenEngine
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokencore.TokenClock
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remoting.ProtocolHeaders
import result.ActionResult
import stubs.backend.ActivationEndpoints
import stubs.backend.AuthenticationEndpoints
import stubs.backend.BackendServer
import tokendata.ConsentMode

// CoreUiApplication and its provider module are not built yet: Koin gets the provider module's authentication client factory.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ConsentStringsTest {

    /**
     * Both methods have empty bodies: no request headers are added, and response headers are
     * ignored, along with any exception passed with them.
     */
    private val noAuth = object : IClientAuthenticator {
        override fun addRequestHeaders(headers: ProtocolHeaders, methodName: String) {}
        override fun readResponseHeaders(headers: ProtocolHeaders, methodName: String, e: Exception?) {}
    }

    @Test
    fun confirmationsAndRejectionsReachTheAuthenticationServiceWhichChecksThem() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The token engine is wired to the Robolectric application, with a fresh TokenClock,
        // before any manager or token is created.
        wireTokenEngine(app, TokenClock())
        val activation = ActivationEndpoints()
        // The authentication endpoints are built on the activation endpoints, which the consent
        // checks need, and on a clock returning the current wall time in milliseconds.
        val auth = AuthenticationEndpoints(activation) { System.currentTimeMillis() }
        // With port 0 the server picks a free port, and baseUrl() reports it. use closes the
        // server when the block ends, including when an assertion fails.
        BackendServer.start(0).serve("ActivationService", activation::handle).serve("AuthenticationService", auth::handle).use { backend ->
            startKoin {
                androidContext(app)
                modules(module {
                    // Koin calls this factory with three parameters and ignores the third. The URL
                    // is baseUrl, then /mobilesme//, then service/operation, with the double slash
                    // kept as written. For example, AuthenticationService and confirmConsent give
                    // baseUrl/mobilesme//AuthenticationService/confirmConsent.
                    factory { (service: String, operation: String, _: Any?) ->
                        AuthenticationServiceClient(OkHttpClient(), Request.Builder().url("${backend.baseUrl()}/mobilesme//$service/$operation"), noAuth)
                    }
                })
            }
            try {
                // Any use of authClientFactory throws, so a call routed there would fail the test.
                // Token clients send activation traffic to the ActivationService path of the same
                // server.
                val manager = AuthTokenManager(
                    application = app,
                    consentMode = ConsentMode.valueOf("00000000-00000000-00000000-00000000-00000000"),
                    request = ConsentStrings.createRequest(),
                    tokenFunctions = mapOf(TokenFunction.CR to ConsentStrings.cr.toConsentMode()),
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
                // Activation takes two steps: issueActivation for user u1 returns an
                // identification code, and init2PhaseActivation with that code must leave a value
                // in smsOutbox under it. getValue throws if it did not.
                val identification = activation.handle("issueActivation", json.valueToTree(mapOf("userId" to "u1")))["identificationCode"].asText()
                activation.handle("init2PhaseActivation", json.valueToTree(mapOf("externalActivationCode" to identification)))
                // The activation code is the identification code followed by the outbox value, as
                // bytes.
                val code = EmptyHolder((identification + activation.smsOutbox.getValue(identification)).toByteArray())
                // Scope "1" and PIN 2468 are used. If activation fails, value is not an AuthToken
                // and the cast throws, ending the test.
                val token = (manager.activateAndLoadAsync("1", EmptyHolder("2468".toByteArray()), code, this).await() as ActionResult).value as AuthToken
                val source = ConsentMode("qr".toByteArray())

                // The confirmation carries the token's answer over the payload, and the service accepts it
                token.confirmConsent(manager.request, "confirmConsent", "consent-42", source, source)
                // calls() lists the requests the server handled in order, so last() is the one
                // confirmConsent just sent.
                val confirmed = backend.calls().last()
                assertEquals("confirmConsent", confirmed.method())
                assertEquals(token.serialNumber, confirmed.params()["serial"].asText())
                assertEquals("consent-42", confirmed.params()["payload"].asText())

                // A rejection reaches the service as such, with the transaction it rejects
                token.rejectPayment(manager.request, "tx-7")
                assertEquals("rejectPayment", backend.calls().last().method())
                assertEquals("tx-7", backend.calls().last().params()["transactionId"].asText())

                // Nothing to confirm: the token refuses before anything is sent
                val sent = backend.calls().size
                try {
                    token.confirmPayment(manager.request, "confirmPayment", null, source, source)
                    fail()
                } catch (e: TokenException) {
                    assertEquals(-110, e.code)
                }
                assertEquals(sent, backend.calls().size)
            } finally {
                // Koin is global. Stopping it here, even after a failed assertion, lets the next
                // test start it again.
                stopKoin()
            }
        }
    }
}
