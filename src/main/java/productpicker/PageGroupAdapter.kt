package productpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewCardPageBinding
import hr.telleza.services.ae.core.ui.android.model.CardViewPage
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * The pages of a card pager grouped by their legal text, and the selected page. When every page
 * has a legal text the pager shows one item per group (the group's selected page, else its first),
 * otherwise one item per page.
 */
class PageGroupAdapter(val screen: AEScreen) : RecyclerView.Adapter<PageGroupAdapter.CardPageHolder>() {

    var pages: List<CardViewPage> = emptyList()

    var pagesByGroup: Map<String?, List<CardViewPage>> = emptyMap()

    var selectedPageId: String? = null

    /** Index of the group that holds the selected page; -1 when no group does. */
    var selectedIndex = 0
        private set

    fun hasGroupedPages(): Boolean = pagesByGroup.isNotEmpty() && pagesByGroup.keys.all { it != null }

    /** Remembers the id and rebinds the group that holds it and the group that held the previous one. */
    fun selectPage(id: String?) {
        val previousIndex = selectedIndex
        selectedPageId = id
        selectedIndex = pagesByGroup.values.indexOfFirst { group -> group.any { it.id == id } }
        if (hasGroupedPages() && previousIndex != -1 && previousIndex != selectedIndex) notifyItemChanged(previousIndex)
        if (hasGroupedPages() && selectedIndex != -1) notifyItemChanged(selectedIndex)
    }

    /** Every other card stays laid out, so the neighbours show beside the current one. */
    fun offscreenPageLimit(): Int = (itemCount - 1).coerceAtLeast(1)

    override fun getItemCount(): Int = if (hasGroupedPages()) pagesByGroup.size else pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardPageHolder = CardPageHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_card_page, parent, false)
    )

    override fun onBindViewHolder(holder: CardPageHolder, position: Int) {
        val group = if (hasGroupedPages()) pagesByGroup.values.elementAt(position) else listOf(pages[position])
        holder.page = group.firstOrNull { it.id == selectedPageId } ?: group.first()
    }

    /** One card; the page it shows names it for accessibility. */
    class CardPageHolder(val binding: ViewCardPageBinding) : RecyclerView.ViewHolder(binding.root) {
        var page: CardViewPage? = null
            set(value) {
                field = value
                itemView.contentDescription = value?.title?.value
            }
    }
}
