package token

/** Token settings handed to an authentication request. */
interface TokenConfig
