package tokendata

/**
 * Raw result of a token operation.
 */
class TokenBytes(val bytes: ByteArray)
