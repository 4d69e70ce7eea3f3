/*
 * Row holder for button elements with no action handler; it only returns the typed
 * ButtonElementBinding.
 */
package app.list.holders

import android.content.Context
import app.binding.ButtonElementBinding

class ButtonElementHolder(
    context: Context,
    private val binding: ButtonElementBinding
) : BaseElementHolder(context, binding, null) {

    override fun getBinding(): ButtonElementBinding {
        return binding
    }
}
