package pinentry

import androidx.databinding.ObservableBoolean

/**
 * One field of a stepped entry (a part of the card number, the CVV): the text typed into it and whether it has
 * the focus, i.e. is the step being entered.
 */
open class PinEntryViewModel(private val index: Int) {

    var value: String = ""
        private set

    /** Whether the field has the focus. */
    @JvmField
    val active = ObservableBoolean()

    /** The step's position (0-based). */
    fun getIndex(): Int = index

    /** The field's text-changed callback: keeps what is typed. */
    fun getAfterTextChanged(): (String) -> Unit = { onValue(it) }

    protected open fun onValue(text: String) {
        value = text
    }
}

/** A field that takes a fixed number of characters: [filled] once they are all typed. */
open class PinEntryIndexViewModel(index: Int, private val length: Int) : PinEntryViewModel(index) {

    val filled: Boolean
        get() = value.length >= length
}

/** The card's fields; the [last] one shows no indicator towards a next step. */
open class CardInputViewModel(index: Int, @JvmField val last: Boolean) : PinEntryViewModel(index)
