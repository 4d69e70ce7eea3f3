/*
 * Activates the application's token for UI tests in the same steps the activation flow takes. The
 * endpoints issue an identification code for u1. init2PhaseActivation then leaves an SMS value
 * under that code. The code followed by that value is the activation code, which is used under the
 * auth scope.
 */
package hr.telleza.android.core.ui

import com.fasterxml.jackson.databind.ObjectMapper
import envconfig.DefaultEnvironment
import holders.EmptyHolder
import hr.telleza.android.kommons.token.auth.AuthToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import result.ActionResult
import stubs.backend.ActivationEndpoints

/** Activates the app's token (PIN 2468) with a code the activation stand-in issued, as the activation screens do. */
fun activateToken(app: CoreUiApplication, activation: ActivationEndpoints): AuthToken {
    val json = ObjectMapper()
    val code = activation.handle("issueActivation", json.valueToTree(mapOf("userId" to "u1")))["identificationCode"].asText()
    activation.handle("init2PhaseActivation", json.valueToTree(mapOf("externalActivationCode" to code)))
    // runBlocking waits for the deferred, so the token exists when the function returns.
    val activated = runBlocking {
        app.authManager.activateAndLoadAsync(DefaultEnvironment.AUTH_SCOPE, EmptyHolder("2468".toByteArray()),
            EmptyHolder((code + activation.smsOutbox.getValue(code)).toByteArray()), GlobalScope).await() as ActionResult
    }
    // An error fails the test before the value is cast to AuthToken.
    assertNull(activated.error)
    return activated.value as AuthToken
}
