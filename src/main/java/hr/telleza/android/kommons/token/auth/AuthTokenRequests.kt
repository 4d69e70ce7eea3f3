/*
 * Extension functions on AuthToken that send token requests to the server through a
 * ConsentRequest. Each one builds a parameter map, and send adds the token's serial number and
 * sends it under an operation name. Consent confirmation, payment confirmation and login add a
 * "response" entry, which is the String of what calculateChallenge returns for the payload's
 * bytes. Rejections and push registration send no response and use fixed operation names. An
 * SMAPClientException from the client becomes a TokenException carrying the client's code and
 * message.
 */
package hr.telleza.android.kommons.token.auth

import holders.EmptyHolder
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokenfacadesdk.PushProvider
import operations.ConsentRequest
import tokendata.ConsentMode

// The token server requests of AuthToken: a confirmation carries the token's challenge response
// over the payload it confirms.

// A request the service refuses (or that does not reach it) fails as the token's error, with the service's code.
private fun AuthToken.send(request: ConsentRequest?, operation: String?, params: Map<String, String?>) {
    // A null request or operation fails with TokenException(-1) before anything is sent. The
    // serial entry is added last, so it replaces any "serial" key already in params.
    try {
        (request ?: throw TokenException(-1)).send(operation ?: throw TokenException(-1), params + ("serial" to serialNumber))
    } catch (e: SMAPClientException) {
        // Only SMAPClientException is converted here; the original exception is kept as the cause.
        throw TokenException(e.code, e.message, e)
    }
}

private fun AuthToken.respond(payload: String?) =
    String(calculateChallenge(EmptyHolder((payload ?: throw TokenException(-110)).toByteArray()), null).bytes)

/**
 * A null mode gives a null entry in the parameter map rather than failing.
 */
private fun ConsentMode?.text() = this?.let { String(it.bytes) }

/**
 * respond(payload) runs while the map is built, so a null payload fails with -110 before send
 * checks the request or operation.
 */
internal fun AuthToken.confirmConsentDeferred(request: ConsentRequest?, operation: String?, payload: String?, type: ConsentMode?, source: ConsentMode?) =
    send(request, operation, mapOf("payload" to payload, "type" to type.text(), "source" to source.text(), "response" to respond(payload)))

internal fun AuthToken.confirmPaymentDeferred(request: ConsentRequest?, operation: String?, payload: String?, type: ConsentMode?, source: ConsentMode?) =
    send(request, operation, mapOf("payload" to payload, "type" to type.text(), "source" to source.text(), "response" to respond(payload)))

internal fun AuthToken.loginByMobileTokenBlock(request: ConsentRequest?, operation: String?, jwt: String?, commentCode: String?, commentLabel: String?) =
    send(request, operation, mapOf("payload" to jwt, "commentCode" to commentCode, "commentLabel" to commentLabel, "response" to respond(jwt)))

/**
 * No challenge response is sent here: only the push ID and the provider's name, which is null when
 * there is no provider.
 */
internal fun AuthToken.registerTokenForPushWithIdDeferred(pushId: String?, request: ConsentRequest?, provider: PushProvider?) =
    send(request, "registerPush", mapOf("pushId" to pushId, "provider" to provider?.name))

internal fun AuthToken.rejectConsentDeferred(request: ConsentRequest?, transactionId: String?) =
    send(request, "rejectConsent", mapOf("transactionId" to transactionId))

internal fun AuthToken.rejectPaymentDeferred(request: ConsentRequest?, transactionId: String?) =
    send(request, "rejectPayment", mapOf("transactionId" to transactionId))
