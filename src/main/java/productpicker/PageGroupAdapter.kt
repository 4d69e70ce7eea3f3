package productpicker

import hr.telleza.services.ae.core.ui.android.model.CardViewPage
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * The pages of a card pager grouped by their legal text, and the selected page. When every page
 * has a legal text the pager shows one page per group.
 */
class PageGroupAdapter(val screen: AEScreen) {

    var pagesByGroup: Map<String?, List<CardViewPage>> = emptyMap()

    var selectedPageId: String? = null
        private set

    fun hasGroupedPages(): Boolean = pagesByGroup.isNotEmpty() && pagesByGroup.keys.all { it != null }

    fun selectPage(id: String) {
        selectedPageId = id
    }
}
