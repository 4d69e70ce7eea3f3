package z

import holders.EmptyHolder
import java.security.MessageDigest

/** PIN rules of the PIN entry screens. */
object AEViewHelpers {

    /** A PIN that is one digit repeated (e.g. 1111) is too easy to guess. */
    fun hasRepeatedNumbers(pin: EmptyHolder): Boolean = pin.bytes.isNotEmpty() && pin.bytes.all { it == pin.bytes[0] }

    /** The two PINs are the same (compared in constant time). */
    fun pinsMatch(first: EmptyHolder, second: EmptyHolder): Boolean = MessageDigest.isEqual(first.bytes, second.bytes)
}
