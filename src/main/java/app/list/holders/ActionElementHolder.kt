/*
 * Row holder for action elements that only narrows getBinding to ActionElementBinding; binding
 * itself stays in BaseElementHolder.
 */
package app.list.holders

import android.content.Context
import app.binding.ActionElementBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

class ActionElementHolder(
    context: Context,
    private val binding: ActionElementBinding,
    actionHandler: AEScreen
) : BaseElementHolder(context, binding, actionHandler) {

    override fun getBinding(): ActionElementBinding {
        return binding
    }
}
