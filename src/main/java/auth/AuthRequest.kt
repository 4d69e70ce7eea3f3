package auth

/** A request to authenticate the token's user. */
interface AuthRequest
