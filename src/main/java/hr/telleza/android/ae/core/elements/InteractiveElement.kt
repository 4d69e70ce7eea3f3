package hr.telleza.android.ae.core.elements

import x9.AEInputState

/**
 * An element the user acts on: it has a key, a visibility and a validity, can be enabled, and reports the result
 * of its logic to its parent group.
 */
interface InteractiveElement {

    val key: String

    fun isVisible(): Boolean

    fun isValid(): Boolean

    fun hasErrors(): Boolean

    fun isEnabled(): Boolean

    /** Enables or disables the element and shows the given messages on it. */
    fun setStatus(enabled: Boolean, messages: Array<String>?)

    /** Enables or disables the element's parts named by the keys. */
    fun setEnabledKeys(enabled: Boolean, keys: Array<String>)

    fun setParentCallback(f: (key: String, result: AEInputState) -> Unit)
}
