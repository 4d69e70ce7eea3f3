/*
 * Shared base for list row holders: bind records the element and its name, then hands the holder
 * to the layout as a binding variable.
 */
package app.list.holders

import hr.telleza.android.ae.core.actions.ActionHandler
import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import hr.telleza.services.ae.core.android.model.ListElement

abstract class BaseElementHolder(
    val context: Context,
    private val viewBinding: ViewDataBinding,
    open val actionHandler: ActionHandler?
) : RecyclerView.ViewHolder(viewBinding.root) {

    var label: String? = null

    var element: ListElement? = null

    open fun getBinding(): ViewDataBinding {
        return viewBinding
    }

    open fun bind(element: ListElement?) {
        this.element = element
        label = element?.name
        getBinding().setVariable(5, this)
        // Flushing at once means a recycled row never shows the previous element's values until
        // the next frame.
        getBinding().executePendingBindings()
    }
}
