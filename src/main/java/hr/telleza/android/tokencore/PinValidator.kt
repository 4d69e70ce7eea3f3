/*
 * PinModule.setPin calls this before anything is stored.
 */
package hr.telleza.android.tokencore

import hr.telleza.android.tokenbasesdk.exceptions.TokenException

/**
 * A PIN is 4 to 8 digits.
 */
class PinValidator {

    fun validate(pin: CharArray) {
        // Only the ASCII digits '0' to '9' are accepted; other Unicode digits fail.
        if (pin.size !in 4..8 || pin.any { it !in '0'..'9' }) {
            throw TokenException(-101)
        }
    }
}
