package auth

import token.TokenConfig

/** Authenticates a request for the token; returns the authentication's result code. */
interface AuthHandler {
    fun authenticate(request: AuthRequest, handler: AuthHandler, flag: Boolean, config: TokenConfig): Int
}
