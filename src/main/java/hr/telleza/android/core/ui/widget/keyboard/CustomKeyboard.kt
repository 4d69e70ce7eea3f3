package hr.telleza.android.core.ui.widget.keyboard

import android.view.View

/**
 * The presenter of view_custom_keyboard (binding variable 10): the digits in key order, and the
 * key clicks, handed with the clicked key to [onKey].
 */
class CustomKeyboard(val keyboardNumbers: List<String>, private val onKey: (View) -> Unit) {

    fun onKeyClicked(key: View) = onKey(key)
}
