package holders

/**
 * Byte holder for secret values (challenges, responses, OTPs) passed to and from the token.
 */
class EmptyHolder(val bytes: ByteArray) {

    fun clear() = bytes.fill(0)
}
