package app.keyboard

import android.view.View
import hr.telleza.android.core.ui.widget.keyboard.CustomKeyboard

/** The custom keyboard binding's key listener: a click goes to [target], set by the binding. */
class KeyboardClickListener : View.OnClickListener {

    @JvmField
    var target: CustomKeyboard? = null

    override fun onClick(view: View) {
        target?.onKeyClicked(view)
    }
}
