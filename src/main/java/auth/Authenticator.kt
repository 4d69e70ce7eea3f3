package auth

import crypto.CryptoResult
import javax.crypto.Cipher
import token.TokenConfig

/** Authenticates a request for the token and unlocks the given cipher with it. */
interface Authenticator {
    fun authenticateWithCipher(
        request: AuthRequest,
        handler: AuthHandler,
        flag: Boolean,
        config: TokenConfig,
        cipher: Cipher?
    ): CryptoResult
}
