package hr.telleza.android.kommons.remoting.protocol.auth

import android.content.Context
import android.util.Base64
import rs.telleza.android.ae.adriatic.R
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * The authentication protocol of the application (CoreUiApplication.createAuthProtocol): the session key goes to
 * the server RSA-OAEP-encrypted under the server's public key (the app setting `auth_protocol_key`, X.509 in
 * Base64), with the application's client ID (`auth_client_id`).
 */
class AuthProtocol(private val context: Context) {

    val encryptionKey: PublicKey
        get() = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(context.getString(R.string.auth_protocol_key), Base64.NO_WRAP)))

    val encryptionParams: OAEPParameterSpec
        get() = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)

    val clientId: String
        get() = context.getString(R.string.auth_client_id)
}
