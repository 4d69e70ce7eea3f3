package hr.telleza.android.core.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.Button

/** The tests' hands on the PIN keypad: finding it under a view and typing on it. */
object KeypadInput {

    /** The keypad under [view]: the one shown, or the first one when [shownOnly] is false. */
    fun keypad(view: View, shownOnly: Boolean = true): KeyboardInputView? = when (view) {
        is KeyboardInputView -> view.takeIf { !shownOnly || it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { keypad(view.getChildAt(it), shownOnly) }
        else -> null
    }

    /** Types [code] on [keys] and presses OK. */
    fun type(keys: KeyboardInputView, code: String) {
        code.forEach { d -> buttons(keys).first { it.text == d.toString() }.performClick() }
        keys.okButton.performClick()
    }

    private fun buttons(v: View): List<Button> =
        if (v is Button) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
}
