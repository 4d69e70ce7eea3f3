package hr.telleza.android.ae.core.elements

import x9.AEInputState

/**
 * An element the user acts on: it has a key, a visibility and a validity, and reports the result
 * of its logic to its parent group.
 */
interface InteractiveElement {

    val key: String

    fun isVisible(): Boolean

    fun isValid(): Boolean

    fun hasErrors(): Boolean

    fun setParentCallback(f: (key: String, result: AEInputState) -> Unit)
}
