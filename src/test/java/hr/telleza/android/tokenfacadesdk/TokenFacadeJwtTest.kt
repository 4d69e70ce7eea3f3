/*
 * Checks TokenFacade.parseJwt: a token signed with the bank's key gives back its claims as a map,
 * and every other token is refused with TokenException -110. The companion's jwt builds a compact
 * token by base64url-encoding a header and the claims, then signing them with SHA256withRSA and
 * appending the signature. bankKey is the private key matching the primary consent key that parse
 * passes in. Each refusal case changes one thing, whether the claims, the key, the header
 * algorithm or the signature part, so each case tests a single check.
 */
package hr.telleza.android.tokenfacadesdk

import android.util.Base64
import consent.ConsentStrings
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tokendata.ConsentMode

/** The push and QR tokens the prelogin reads (BasePreloginActivity.handleIntent: PSD2 consent review). */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TokenFacadeJwtTest {

    /**
     * Passes the primary and secondary consent keys to parseJwt; the test signs only with the
     * primary key's private half.
     */
    private fun parse(token: String?) = TokenFacade.parseJwt(
        token, ConsentMode.parse(ConsentStrings.PRIMARY_KEY), ConsentMode.parse(ConsentStrings.SECONDARY_KEY)
    ).content

    @Test
    fun bankSignedTokenGivesItsClaims() {
        val content = parse(jwt("""{"consentId":"c-42","tpp":"Budget app","validDays":90}"""))
        // Numbers keep their JSON type, so validDays comes back as the Int 90, not as a string.
        assertEquals(mapOf("consentId" to "c-42", "tpp" to "Budget app", "validDays" to 90), content)
    }

    @Test
    fun otherTokensAreRefused() {
        val valid = jwt("""{"consentId":"c-42"}""")
        // Splitting on dots gives the header, the claims and the signature, which the cases below
        // recombine.
        val parts = valid.split('.')
        val foreignKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private
        listOf(
            parts[0] + "." + b64("""{"consentId":"c-43"}""".toByteArray()) + "." + parts[2], // claims changed
            jwt("""{"consentId":"c-42"}""", foreignKey), // not the bank's key
            jwt("""{"consentId":"c-42"}""", alg = "RS512"), // another algorithm
            parts[0] + "." + parts[1], // no signature
            null,
        ).forEach { token ->
            try {
                parse(token)
                fail("accepted $token")
            } catch (e: TokenException) {
                // Every case, null included, must be refused with the same code, -110.
                assertEquals(-110, e.code)
            }
        }
    }

    companion object {
        /**
         * JWT parts use base64url with no padding and no line breaks.
         */
        private fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        /** A token with [claims] signed by [key] (the bank's by default), as the prelogin receives it. */
        fun jwt(claims: String, key: PrivateKey = bankKey, alg: String = "RS256"): String {
            // The header carries alg as given, but the signature below is always SHA256withRSA.
            val signed = b64("""{"alg":"$alg","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toByteArray())
            val signature = Signature.getInstance("SHA256withRSA").run { initSign(key); update(signed.toByteArray()); sign() }
            return signed + "." + b64(signature)
        }

        /** The private half of ConsentStrings.PRIMARY_KEY (PKCS#8), as the bank's server signs with it. */
        val bankKey: PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(
            "MIIEvFXFWWEGMchfmkmL7a0TSAUOWFFPFCkwsaZkTrWKUvCFGHBJXpdibRL1MiDpMiZEnJQ2Ov3OPOVG0LpdRTPFtB8rWoVbFgex" +
            "tIVeMKMDzNY/T9WzI1RQspVRxidwr/lBNQVXFZ9RmAB/pnKf28t7Gdy06dwsnThz/3uJh/4l3Ya01wj7cCmHmMo2Ev21p+F2kziZ" +
            "GXtMAK8fNczR0z463iDrqFtDAiNzZFQSDkZiq2o+K0yu53iL6m4C+9OvQUH2Byw5Pwfg9HBzPmxyK+1fNF0rSUxO4clV5w4BU6vA" +
            "tt0VfC9ZVshKCX8cAs6wCe7qOV63Y3Ewx0tOG2zCdUH+AC33GgKhMs706Qxa8rNHRZAhMpX3Iy68p4MhVS+Ut76q3FHtUjPCKWSY" +
            "ggEADM4hlmCRbXmQxBotXCTpmVu5GoiJzLUGw7lmQyFAL81wQTuz2zeyhdisXhpCPVBY+0K3YxnFTwuPva6jVJMVEwf5oAOa7//4" +
            "SsRWnjhEIzoFEpYGvEi48dkXrwqdnXdxA+ywMnB8za4lnHuJSBUhPAoXckHCVcg0zqp+STUJNRXA9lS+bdW/MOkrFAnqAsiT3j9L" +
            "d+QdYspsj+fLJJUADae3+s/YFZE6f0Nl4yhJFIEe08RI/b7VBegfDHll5/1OZRU8ltOoNqEJLsGmfJ6F1nAzVR0SQ9eq6UmSN7AO" +
            "ZiZca80JIEmqo17y9uZEvxhQL8PSp9YMJ0h44OUnJzqn9MNQeIUd8gD5yPB8s2iPX6BEN8hp8axoj4U/nY9piDnfee8kDw5maCti" +
            "mHeoA1tyfETi5PRAsRK8xNEOJMJcOxkaajXg3MWmaeftPE9ppNLCkFGorFiNF1fJb3tcsBsCvFmJwXFqlwdN42s2lIiv8LmnaSjU" +
            "mL8k4j0vG+3tB0pZYcXBaBSGsHIdp5vH4I7ISrhTygielMfV+luAHTEgo4VrQPYfokf0kV/vh+tGdYX85TSorPceMgZkPgBcotCQ" +
            "0x1W48WokHTeS2vHhrssgyDAQWtVDIgI+ITqlkmn68fRltAdnp6+GxUq6Awojt0VVFcS8p5OIH4JFlsQN7XxxpLo4b6U3X30mQTR" +
            "gHCOO2IoLxOknFSPHlQMb2kQdJVeq5Vk77+fDCcc/4N+4Fnz55fwF5aH07trJQv0XGwq6+sGJYoQinBfwBfRKrPJQ3iAoeFbWdqQ" +
            "ELwOYjCJ3/dT06YKyIC6SCZUnVBljPT3RYe+C6j4HQzPeIjEtbkbIqSOyiZqXnMqId0oje7JLpQAOTOBQ+2B81Z/wYhMPt5Fsd6m" +
            "WW8sXerJDpQ4juV17XVf5lxhlUFvH+858Rag2831Soeqx0BwJ723ed3n5krWnmqjErGzSUATNtmuHsRQEA0F2ouCUuHee8NFp8zG" +
            "pjaal8/hNYVqINr4HRrY0Bh3jKCqckMmS+fiq3fF9b0AZMuQmHKJzKE47amtYJr4bcdTTAw8adAwVnhzl9/kJc22CTgF91nSgM8C" +
            "LFXhmNK0du+NknJivLWkD0Mub9/B+Ptozj1OhskLU/XSXmcMIcXszTKj/2F9uaWMjiiVKwDNOPR05QQjXybh80xNd7mQgSbGQa6q" +
            "bjTj8DLzEsM2y5GST7MLkKc=",
            Base64.DEFAULT
        )))
    }
}
