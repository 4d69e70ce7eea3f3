/*
 * Row holder for action-only elements that adds nothing to BaseElementHolder and passes the screen
 * on as action handler.
 */
package app.list.holders

import android.content.Context
import app.binding.ActionOnlyElementBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

class ActionOnlyElementHolder(
    context: Context,
    binding: ActionOnlyElementBinding,
    actionHandler: AEScreen
) : BaseElementHolder(context, binding, actionHandler)
