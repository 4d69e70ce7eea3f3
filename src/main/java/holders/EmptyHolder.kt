package holders

/**
 * Byte holder for secret values (challenges, responses, OTPs) passed to and from the token.
 */
class EmptyHolder(val bytes: ByteArray) {

    fun clear() = bytes.fill(0)

    companion object {
        /** The "nothing entered yet" sentinel; callers compare against it by identity. */
        @JvmField
        val EMPTY = EmptyHolder(ByteArray(0))

        /** A holder of the text's bytes; null gives [EMPTY]. */
        @JvmStatic
        fun valueOf(value: String?): EmptyHolder = if (value == null) EMPTY else EmptyHolder(value.toByteArray())

        /** An independent copy, so clearing the original leaves it intact. */
        @JvmStatic
        fun copyOf(holder: EmptyHolder): EmptyHolder = EmptyHolder(holder.bytes.copyOf())

        @JvmStatic
        fun toBytes(holder: EmptyHolder): ByteArray = holder.bytes
    }
}
