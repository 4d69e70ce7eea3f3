/*
 * Binds one selectable list row: it shows a display item's name and detail text, and it keeps a
 * check box and a row background in step with the item's isSelected ObservableBoolean. A row click
 * toggles the item in a selection map shared through its selection tracker. setItem, setVariable
 * and onFieldChange (isSelected flipped) each OR a dirty bit and request a rebind, and
 * executeBindings then touches only the views those bits cover. A user toggle on the check box
 * writes back into isSelected, which marks the row dirty again so the background follows.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.google.android.material.checkbox.MaterialCheckBox
import fb.SelectableItem
import selection.SelectionItemKey
import callbacks.ClickCallback
import listeners.ClickListener
import rs.telleza.android.ae.adriatic.R

/**
 * Binds one SelectableItem row. Dirty bits: 0x1 means isSelected changed, 0x2 means the item was
 * replaced, and 0x8 means a full invalidation. 0x4 is not tested; the background uses the same
 * bits as the check box.
 */
class SelectableItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : SelectableItemBindingBase(bindingComponent, root, bindings[1] as MaterialCheckBox, bindings[3] as TextView, bindings[2] as ImageView), ClickCallback {
    /**
     * Nothing is written when the item or its isSelected is null; a write reaches onFieldChange
     * and triggers a recolor pass.
     */
    @JvmField
    val mCheckedListener: InverseBindingListener = InverseBindingListener {
        // The check box's state goes back to item.isSelected (two-way binding).
        item?.isSelected?.set(checkBox.isChecked)
    }

    /**
     * Starts fully set; invalidateAll in init replaces it with 0x8 before any pass runs.
     */
    @JvmField
    var mDirtyFlags = -0x1.toLong()

    @JvmField
    val mRoot: ConstraintLayout

    /**
     * Receives the detail text (caption), while titleView receives the name.
     */
    @JvmField
    val mTitle: TextView

    @JvmField
    val mCallback: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null),
    )

    init {
        checkBox.tag = null
        mRoot = bindings[0] as ConstraintLayout
        mRoot.tag = null
        mTitle = bindings[4] as TextView
        mTitle.tag = null
        titleView.tag = null
        iconView.tag = null
        setRootTag(root)
        // Forwards clicks to onClick with source id 1
        mCallback = ClickListener(1, 0, this)
        invalidateAll()
    }

    override fun hasPendingBindings() = synchronized(this) {
        mDirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes the 0xb, 0xa and 0x8 tests, so the next pass refreshes the text,
            // the check state, the background and the listeners.
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local id 0 is the isSelected observable registered in executeBindings.
        if (localFieldId != 0) {
            return false
        }
        return onChangeItemIsSelected(`object` as ObservableBoolean?, fieldId)
    }

    private fun onChangeItemIsSelected(ItemIsSelected: ObservableBoolean?, fieldId: Int): Boolean {
        // Bit 0x1 re-runs only the check box and background work; the texts stay as they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 5 is routed to setItem; any other id is rejected.
        if (5 == variableId) {
            setItem(variable as SelectableItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setItem(Item: SelectableItem?) {
        item = Item
        synchronized(this) {
            // 0x2 makes the next pass re-read both the texts and the check state from the new
            // item.
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Taken and cleared under the lock, so a change that arrives during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val currentItem = item
        var backgroundColor = 0
        var checked = false
        var title: String? = null
        var caption: String? = null
        if (dirtyFlags and 0xbL != 0L) {
            val isSelected = currentItem?.isSelected
            // Registering the current item's isSelected moves observation off any previous item's
            // field.
            updateRegistration(0, isSelected)
            // A null item or null isSelected counts as unchecked.
            checked = isSelected?.get() ?: false
            // Example: after setItem the flags are 0x8|0x2 = 0xa, so the texts are read; a later
            // isSelected flip gives 0x1, which skips this block.
            if (dirtyFlags and 0xaL != 0L) {
                val displayItem = currentItem?.displayItem
                if (displayItem != null) {
                    title = displayItem.name
                    caption = displayItem.detail
                }
            }
        }
        if (dirtyFlags and 0xbL != 0L) {
            // Uses the item's value, the same one setChecked below applies.
            val isChecked = checked
            dirtyFlags = dirtyFlags or if (isChecked) 0x20L else 0x10L
            // Checked rows use R.color.SU and unchecked rows R.color.BG, both resolved against
            // mRoot's resources.
            backgroundColor = if (isChecked) ViewDataBinding.getColorFromResource(
                mRoot,
                R.color.SU,
            ) else ViewDataBinding.getColorFromResource(
                mRoot,
                R.color.BG,
            )
        }
        if (dirtyFlags and 0xbL != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked)
        }
        // Only on full invalidation, so the inverse listener and the row click listener are
        // attached once per invalidateAll, not on each item change.
        if (dirtyFlags and 0x8L != 0L) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, mCheckedListener)
            mRoot.setOnClickListener(mCallback)
        }
        if (dirtyFlags and 0xbL != 0L) {
            ViewBindingAdapter.setBackground(
                this.mRoot, Converters.convertColorToDrawable(
                    backgroundColor,
                ),
            )
        }
        if (dirtyFlags and 0xaL != 0L) {
            // A null displayItem sets both texts to null.
            TextViewBindingAdapter.setText(this.mTitle, caption)
            TextViewBindingAdapter.setText(this.titleView, title)
            // The icon's content description mirrors the name only when the build SDK is 4 or
            // higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                iconView.contentDescription = title
            }
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        // A row whose item or selection key is missing ignores the click.
        val currentItem = item ?: return
        val position = currentItem.bindingAdapterPosition
        val selectionKey = currentItem.selectionKey as SelectionItemKey?
        val controller = currentItem.selectionController
        if (selectionKey == null) {
            return
        }
        val selectionTracker = controller.selectionTracker
        @Suppress("UNCHECKED_CAST")
        val selected = selectionTracker.ref as MutableMap<Long, SelectionItemKey>
        if (selected.containsKey(selectionKey.id)) {
            selected.remove(selectionKey.id)
            // Only the last registered observer is notified (with no observers, nobody is told), and the row
            // is refreshed.
            selectionTracker.onSelectionChanged(selectionKey, false)
            // In selected-only mode the whole list is resubmitted from the view model; otherwise
            // just this row is redrawn with the "Selection-Changed" payload.
            if (controller.showSelectedOnly) {
                val list = controller.viewModel.selectedContacts()
                controller.submitList(list, null)
            } else {
                controller.notifyItemRangeChanged(position, 1, "Selection-Changed")
            }
        } else {
            // Example: map {7 → A}, tracker not running, click on key B with id 9: A is reported
            // deselected, the map is cleared and ends as {9 → B}; with the tracker running it
            // becomes {7 → A, 9 → B}.
            if (!selectionTracker.running && selected.isNotEmpty()) {
                // Force clearing previous selection since we are in single selection mode
                val previous = selected.values.firstOrNull()
                if (previous != null) {
                    selectionTracker.onSelectionChanged(previous, false)
                    selected.clear()
                }
            }
            // Adding a key does not redraw the row here.
            selected[selectionKey.id] = selectionKey
            selectionTracker.onSelectionChanged(selectionKey, true)
        }
    }
}
