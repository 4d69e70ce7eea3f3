/*
 * Row holder with an empty layout binding and no action handler.
 */
package app.list.holders

import android.content.Context
import app.binding.EmptyLayoutBindingBase

class PlainElementHolder(
    context: Context,
    binding: EmptyLayoutBindingBase
) : BaseElementHolder(context, binding, null)
