package x9

/**
 * Result of evaluating an element's logic, passed to its observers: the new value, the value
 * before it, and, where the logic states them, its enabled state, validity and expected result.
 */
data class AEInputState(
    val value: Boolean,
    val previousValue: Boolean? = null,
    val enabled: Boolean = value,
    val isValid: Boolean = value,
    val expected: Boolean? = null
)
