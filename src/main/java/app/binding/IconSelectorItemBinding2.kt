/*
 * Binds an icon selector item's styled label onto a text view in a row that also holds a checked
 * image view. setIconItem stores the item and sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings clears both bits under the lock and, if either was set, passes the item's label
 * to ButtonStyleAdapter. Only the label is bound here; the check view is mapped but not updated.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import hr.telleza.android.core.ui.widget.CheckedImageView
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.IconSelectorItem
import rs.telleza.android.ae.adriatic.R
import adapters.ButtonStyleAdapter

class IconSelectorItemBinding2 private constructor(
    _bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : IconSelectorItemBinding(
    _bindingComponent, view, bindings[2] as CheckedImageView,
    bindings[1] as AppCompatTextView
) {
    /**
     * Starts at -1 until init's invalidateAll sets it to 2. It is accessed only under
     * synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap)
    ) {
    }

    init {
        this.label.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setIconItem(item: IconSelectorItem?) {
        this.mIconItem = item
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        // Notifies property id 6, the same id that setVariable accepts for the item.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var text: StyledString? = null
        val viewModel: IconSelectorItem? = this.mIconItem
        val dirty_flags_3: Long = 3L and dirtyFlags
        // With a null item the text stays null, and null is still passed to setStyledText on the
        // label.
        if (dirty_flags_3 != 0L && viewModel != null) {
            text = viewModel.label
        }
        if (dirty_flags_3 != 0L) {
            ButtonStyleAdapter.setStyledText(this.label, text)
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
        if (6 == variableId) {
            setIconItem(variable as IconSelectorItem?)
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        init {
            // The check view is found by id into slot 2, which the constructor casts to
            // CheckedImageView. The label and the root take slots 1 and 0.
            this.viewIdMap.put(R.id.check, 2)
        }
    }
}
