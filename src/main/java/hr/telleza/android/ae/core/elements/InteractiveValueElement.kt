package hr.telleza.android.ae.core.elements

/**
 * An element that holds a value, sent under its key with the screen's data.
 */
interface InteractiveValueElement {

    fun getKey(): String

    fun getValue(): String?
}
