/*
 * Builds a search bar from a SearchData. It inflates view_parallax_search, sets the query hint and
 * the clear-filter label, sets up an optional filter button with an icon and a click action, and
 * adds suggestion buttons. Typed text goes straight into viewModel.searchQuery, and the filter
 * button shows only while the query is empty. Two ActionItemViewModel instances, observed with the
 * screen as lifecycle owner, control the whole view's visibility and whether the SearchView is
 * enabled. filterActive keeps the filter button's selected state and the clear button's visibility
 * in step.
 */
package hr.telleza.android.core.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView

import ga.SearchFocusListener

import hr.telleza.services.ae.core.ui.android.model.SearchData

import app.ui.ViewClickListener

import viewmodels.AEListViewModel as SearchViewModel

import app.list.holders.ClickActionListener

import m9.IconLoader

import iconbinding.into

import rs.telleza.android.ae.adriatic.R

import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

import x9.ActionItemViewModel

class ParallaxSearchView(val screen: AEScreen, private val searchData: SearchData, val viewModel: SearchViewModel) : FrameLayout(screen.requireContext()), SearchView.OnQueryTextListener {

    val enablingLogic = ActionItemViewModel(screen, searchData.searchLogic, true)
    val visibilityLogic = ActionItemViewModel(screen, searchData.clearLogic, true)

    /**
     * These are looked up after inflation and are nullable, so if the layout lacks an id, every
     * later call on that view through ?. does nothing.
     */
    val searchView: SearchView?
    private val filterButton: ImageView?
    private val clearFilterButton: TextView?

    var filterActive: Boolean = false
        set(value) {
            // Setting true selects the filter button and shows the clear button; setting false
            // deselects it and hides the clear button with GONE, so it takes no space.
            field = value
            filterButton?.isSelected = value
            clearFilterButton?.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // This attaches the layout to this FrameLayout, so it has to run before the findViewById
        // calls below.
        LayoutInflater.from(context).inflate(R.layout.view_parallax_search, this, true)

        searchView = findViewById(R.id.search_view)
        filterButton = findViewById(R.id.filter_button)
        clearFilterButton = findViewById(R.id.btn_clear_filter)

        searchView?.queryHint = searchData.query
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnQueryTextFocusChangeListener(SearchFocusListener(this, 1))

        clearFilterButton?.text = searchData.hint
        clearFilterButton?.setOnClickListener(ViewClickListener(this, 13))

        // The filter button is only given an icon, a click listener and VISIBLE when a submit
        // action exists; otherwise it keeps its inflated visibility.
        searchData.submitAction?.let { action ->
            val iconProvider = IconLoader.getInstance()
            iconProvider.load(context, action.image).into { icon ->
                filterButton?.setImageDrawable(icon)
            }
            filterButton?.setOnClickListener(ClickActionListener(5, this, action))
            filterButton?.visibility = View.VISIBLE
        }

        // The reversed list is appended in order, so the last suggestion ends up first in
        // search_container.
        searchData.suggestions?.reversed()?.forEach {
            val container = findViewById<LinearLayout>(R.id.search_container)
            container.addView(ActionImageButton(screen, it))
        }

        // Both null and false hide the whole view; only true shows it.
        visibilityLogic.observe(screen) { visible ->
            visibility = if (visible == true) View.VISIBLE else View.GONE
        }
        enablingLogic.observe(screen) { enabled ->
            searchView?.isEnabled = enabled == true
        }
    }

    /**
     * Returning false leaves submit to SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        viewModel.searchQuery.update(query)
        // For example, typing "a" hides the button, and clearing back to "" shows it again, but
        // only if submitAction is set.
        val displayFilterButton = query.isNullOrEmpty() && searchData.submitAction != null
        filterButton?.visibility = if (displayFilterButton) View.VISIBLE else View.GONE
        // True marks the change as handled by this listener.
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
