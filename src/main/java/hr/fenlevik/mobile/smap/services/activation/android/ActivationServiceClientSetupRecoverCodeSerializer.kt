/*
 * Writes a setupRecoverCode request as JSON and computes a MAC over part of it. Output passes
 * through a DigestTrackingStream fed by the digest the client's credentials set up. Digesting is
 * off for the method name, on from "headers" through the closed params object, then off again. The
 * encoded digest is stored as the "mac" extra parameter before the footer is written.
 */
package hr.fenlevik.mobile.smap.services.activation.android

import com.fasterxml.jackson.core.JsonEncoding
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import digeststream.DigestTrackingStream
import java.io.OutputStream

class ActivationServiceClientSetupRecoverCodeSerializer(
    private val client: ActivationServiceClient,
    private val keyId: String,
    private val symmetricKey: String,
    private val recoveryCode: String,
) : (OutputStream) -> Unit {
    override fun invoke(output: OutputStream) {
        val digest = (client.credentials as AuthCredential).setupDigest(client, null)
        val digestStream = DigestTrackingStream(output, digest)
        digestStream.isDigestEnabled = false
        val generator = client.json.createGenerator(digestStream, JsonEncoding.UTF8)

        client.writeMethodName("setupRecoverCode", generator)
        generator.writeFieldName("headers")
        // Flushing before each toggle keeps bytes still buffered in the generator from landing on
        // the wrong side of the digested range.
        generator.flush()

        // The MAC covers the request from the "headers" field up to the end of the params
        digestStream.isDigestEnabled = true
        // The field name was flushed while digesting was off, so its quoted bytes are fed in here
        // for the MAC to cover them.
        digestStream.writeRaw("\"headers\"".toByteArray(Charsets.UTF_8))
        client.writeServiceContext(client.headers, generator)
        generator.writeStringField("method", "setupRecoverCode")
        generator.writeFieldName("params")
        generator.writeStartObject()
        generator.writeStringField("keyId", keyId)
        generator.writeStringField("symmetricKey", symmetricKey)
        generator.writeStringField("recoveryCode", recoveryCode)
        generator.writeEndObject()
        generator.flush()

        digestStream.isDigestEnabled = false
        val hash = (client.credentials as AuthCredential).encodeDigest(digest)

        client.extraParameters["mac"] = hash
        client.writeFooter(generator)
    }

}
