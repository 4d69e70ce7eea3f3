package app.list.holders

import android.content.Context
import app.binding.ActionOnlyElementBinding
import hostactivity.AEScreen

/**
 * Actions go to the given screen. Keeps the base, untyped getBinding.
 */
class ActionOnlyElementHolder(
    context: Context,
    binding: ActionOnlyElementBinding,
    actionHandler: AEScreen
) : BaseElementHolder(context, binding, actionHandler)
