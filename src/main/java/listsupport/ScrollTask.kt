package listsupport

import app.binding.ListLayoutBinding
import hr.telleza.android.core.ui.adaptive.elements.list.AEListView

/** Posted after a list's search changes: shows the list from its top, with its app bar expanded. */
class ScrollTask(private val listView: AEListView) : Runnable {
    override fun run() {
        (listView.getBinding() as ListLayoutBinding).recyclerView.scrollToPosition(0)
        listView.appBar?.setExpanded(true)
    }
}
