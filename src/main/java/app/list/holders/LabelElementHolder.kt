/*
 * Row holder for label elements with no action handler; it only returns the typed
 * LabelElementBinding.
 */
package app.list.holders

import android.content.Context
import app.binding.LabelElementBinding

class LabelElementHolder(
    context: Context,
    private val binding: LabelElementBinding
) : BaseElementHolder(context, binding, null) {

    override fun getBinding(): LabelElementBinding {
        return binding
    }
}
