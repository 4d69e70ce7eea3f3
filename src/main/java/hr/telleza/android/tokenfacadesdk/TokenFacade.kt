package hr.telleza.android.tokenfacadesdk

import android.util.Base64
import hr.telleza.android.notificationsdk.payload.MACNotificationPayload
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import org.json.JSONObject
import tokendata.ConsentMode

object TokenFacade {

    /**
     * Is a token stored on this device under the local token ID?
     */
    @JvmStatic
    fun hasToken(localTokenId: String) = TokenFacadeMappings.tokenEngine.hasToken(localTokenId)

    /** The claims of a JSON Web Token whose signature checked out. */
    class Jwt(val content: Map<String, Any?>)

    /**
     * Reads the claims of [jwt] (RS256), signed with the key of [primaryKey] or, during a key change, of
     * [secondaryKey] (X.509 public keys); any other token is refused with -110.
     */
    @JvmStatic
    fun parseJwt(jwt: String?, primaryKey: ConsentMode, secondaryKey: ConsentMode): Jwt {
        val parts = jwt?.split('.')?.takeIf { it.size == 3 } ?: throw TokenException(-110)
        val decode = { part: String -> Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        if (JSONObject(String(decode(parts[0]))).optString("alg") != "RS256") throw TokenException(-110)
        val signed = "${parts[0]}.${parts[1]}".toByteArray()
        val verified = listOf(primaryKey, secondaryKey).any { key ->
            Signature.getInstance("SHA256withRSA").run {
                initVerify(KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(key.bytes)))
                update(signed)
                verify(decode(parts[2]))
            }
        }
        if (!verified) throw TokenException(-110)
        val claims = JSONObject(String(decode(parts[1])))
        return Jwt(claims.keys().asSequence().associateWith { claims.get(it) })
    }

    /**
     * Reads a payment or consent push/QR token: [jwt] signed with the key of [primaryKey] or [secondaryKey]
     * (as [parseJwt]); its claim "transactionId" names the transaction, the other claims are its content.
     */
    @JvmStatic
    fun parseNotificationPayload(jwt: String?, primaryKey: ConsentMode, secondaryKey: ConsentMode): MACNotificationPayload {
        val content = parseJwt(jwt, primaryKey, secondaryKey).content
        return MACNotificationPayload(content["transactionId"]?.toString() ?: throw TokenException(-110), content)
    }
}
