package hr.telleza.android.ae.core.elements

/**
 * An interactive element that holds a value, sent under its key with the screen's data.
 */
interface InteractiveValueElement : InteractiveElement {

    fun getValue(): String?

    fun setStates(enabled: Boolean, states: Array<out String>?)
}
