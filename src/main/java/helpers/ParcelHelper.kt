package helpers

object ParcelHelper {

    /**
     * Message of a token SDK error code (TokenException).
     */
    @JvmStatic
    fun errorMessage(code: Int): String = when (code) {
        -100 -> "Wrong PIN"
        -101 -> "PIN does not meet the PIN rules"
        -105 -> "Operation not supported"
        -110 -> "Invalid input for the token application"
        -125 -> "No token on this device"
        -130 -> "Activation data rejected"
        -170 -> "Token locked after too many wrong PINs"
        else -> "Token error $code"
    }
}
