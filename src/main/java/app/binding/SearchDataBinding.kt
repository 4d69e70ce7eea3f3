/*
 * Connects an AdaptiveActionsHandler to a search header. The SearchView's query hint is set from
 * the handler's searchData.query, and its onQueryChanged function becomes the query-text listener.
 * Setting variable 13 sets dirty bit 1 and invalidateAll sets bit 2. executeBindings clears both
 * bits under the lock and rebinds both values when either is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import hr.telleza.services.ae.core.ui.android.model.SearchData
import hr.telleza.android.core.ui.adaptive.actions.AdaptiveActionsHandler
import rs.telleza.android.ae.adriatic.R

/**
 * Slots: 0 is the container, 1 the SearchView, 2 the title text and 3 the RecyclerView.
 */
class SearchDataBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AdaptiveActionsSearchBinding(
    _bindingComponent, view, bindings[0] as LinearLayout,
    bindings[3] as RecyclerView, bindings[1] as SearchView, bindings[2] as AppCompatTextView
) {
    /**
     * Guarded by synchronized(this). It starts at -1 and becomes 2 when init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap)
    ) {
    }

    init {
        this.container.setTag(null)
        this.searchView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var queryHint: String? = null
        var listener: Function1<String, Unit>? = null
        val viewModel: AdaptiveActionsHandler? = this.mActions
        val dirty_flags_3: Long = 3L and dirtyFlags
        // A null handler or null searchData leaves the listener or the hint null. Both are still
        // applied, clearing the earlier values.
        if (dirty_flags_3 != 0L) {
            var data: SearchData? = null
            if (viewModel != null) {
                listener = viewModel.onQueryChanged
                data = viewModel.searchData
            }
            if (data != null) {
                queryHint = data.query
            }
        }
        if (dirty_flags_3 != 0L) {
            this.searchView.setQueryHint(queryHint)
            val viewVM: SearchView = this.searchView
            // A null function removes the listener. Otherwise the function is wrapped in a new
            // QueryTextListener on each pass, replacing the previous one.
            if (listener == null) {
                viewVM.setOnQueryTextListener(null)
            } else {
                viewVM.setOnQueryTextListener(QueryTextListener(listener))
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        var result = true
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                result = false
            }
        }
        return result
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (13 == variableId) {
            this.mActions = variable as AdaptiveActionsHandler?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            notifyPropertyChanged(13)
            super.requestRebind()
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        /**
         * The title and list are found by id into slots 2 and 3. They are handed to the base
         * class, but this binding neither tags nor binds them.
         */
        init {
            this.viewIdMap.put(R.id.title, 2)
            this.viewIdMap.put(R.id.list, 3)
        }
    }
}
