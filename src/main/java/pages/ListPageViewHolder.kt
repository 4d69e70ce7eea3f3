package pages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.android.model.ActionAbstract

/** A page of a pager of lists: the selector its picker opens, and its view model, which runs actions on its screen. */
class ListPageViewHolder(itemView: View, val viewModel: PageViewModel) : RecyclerView.ViewHolder(itemView) {

    var selectorDialog: ActionAbstract? = null

    class PageViewModel(val actionHandler: AEScreen)
}
