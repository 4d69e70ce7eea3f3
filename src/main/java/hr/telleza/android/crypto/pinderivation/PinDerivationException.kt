package hr.telleza.android.crypto.pinderivation

/**
 * Deriving a key from a PIN failed.
 */
class PinDerivationException(message: String?, cause: Throwable? = null) : Exception(message, cause)
