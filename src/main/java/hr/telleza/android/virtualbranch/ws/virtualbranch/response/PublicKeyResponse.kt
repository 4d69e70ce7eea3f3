package hr.telleza.android.virtualbranch.ws.virtualbranch.response

/** The server's RSA public key (Base64 of its X.509 encoding) for encrypting sensitive parameters. */
class PublicKeyResponse {
    var publicKey: String? = null
}
