package ga

import android.view.View
import hr.telleza.android.core.ui.widget.ParallaxSearchView

/**
 * The search field's focus listener: while the query field has the focus, the list's app bar is
 * collapsed, so the search bar (pinned in it) sits on top of the results.
 */
class SearchFocusListener(private val target: Any, private val sourceId: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (target as ParallaxSearchView).viewModel.appBarExpanded.update(false)
        }
    }
}
