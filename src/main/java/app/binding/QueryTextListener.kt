package app.binding

import androidx.appcompat.widget.SearchView

/** Hands each change of a search field's text to [onQueryChanged]. */
class QueryTextListener(private val onQueryChanged: ((String) -> Unit)?) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        onQueryChanged?.invoke(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean = false
}
