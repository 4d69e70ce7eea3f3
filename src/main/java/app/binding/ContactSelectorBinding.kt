/*
 * Binds a contact-selection dialog to an ActionContactSelectorViewModel with the same dirty-bit
 * scheme. setVariable, the showSelected LiveData and invalidateAll set bits, and executeBindings
 * clears them and refreshes only the affected views. Button texts, the search hint, the query
 * listener and the switch visibility come from the view model's data object, while the switch's
 * checked state follows showSelected. Clicks reach _internalCallbackOnClick through ClickListener
 * ids. Selecting saves recent contact ids and publishes the chosen contacts as a Base64 string.
 */
package app.binding

import adapters.ParcelHelper
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.ClickCallback
import listeners.ClickListener
import hr.telleza.android.core.ui.contacts.ActionContactSelectorViewModel
import hr.telleza.android.core.ui.widget.AEToolbarView
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.services.ae.core.ui.android.model.UserContact
import rs.telleza.android.ae.adriatic.R
import app.util.ObservableData

/**
 * Slots 5 to 7 are filled by view id through sViewsWithIds. Slot 3 is kept locally as button, and
 * slot 0 is used only to clear its tag.
 */
class ContactSelectorBinding private constructor(
component: DataBindingComponent?, view: View, os: Array<out Any?>
): ContactSelectorBindingBase(
component,
view,
os[4] as AppCompatButton,
os[6] as RecyclerView,
os[1] as SearchView,
os[2] as SwitchCompat,
os[5] as AEToolbarView,
os[7] as TextView
)  , ClickCallback {

    /**
     * This is passed to the switch as its checked-change handler on full rebinds.
     */
    val mCallback: CheckedChangeListener = CheckedChangeListener(this, 0)

    var mDirtyFlags: Long = -0x1

    val button : AppCompatButton = os[3] as AppCompatButton

    /**
     * Ids 2 and 1 select the branch taken in _internalCallbackOnClick.
     */
    val selectListener: ClickListener  = ClickListener(2, 0, this)
    val cancelListener: ClickListener  = ClickListener(1, 0, this)

    public override fun onFieldChange(i: Int, o: Any?, int: Int): Boolean {
        return when(i) {
            // Slot 0 is the showSelected LiveData registered in executeBindings.
            0 -> onChangeDialog(o as ObservableData<*>?, int)
            else -> false
        }
    }

    init {
        selectButton.tag = null
        (os[0] as LinearLayout).tag = null
        button.tag = null
        searchView.tag = null
        switchView.tag = null
        setRootTag(view)
        this.invalidateAll()
    }

    public override fun executeBindings() {

        val currentDirtyFields: Long
        synchronized(this) {
            currentDirtyFields = mDirtyFlags
            mDirtyFlags = 0
        }

        val f1 = viewModel
        var onQueryChanged: ((String) -> Unit)? = null

        var loading: Boolean = false
        var message: String? = null
        var cancellable: Boolean = false
        var selTgt: String? = null
        var canTgt: String? = null

        // Dirty bits: 0x1 is the showSelected LiveData, 0x2 is viewModel, 0x4 is a full rebind. Mask 7
        // matches any of them.
        if ((currentDirtyFields and 7L) != 0L) {
            val loading1 = f1?.showSelected
            this.updateLiveDataRegistration(0, loading1)
            loading = ViewDataBinding.safeUnbox(loading1?.value as Boolean?)

            // The data fields have no observer, so they refresh only on a new view model or a full
            // rebind. With a null data object, the texts stay null and cancellable stays false.
            if ((currentDirtyFields and 6L) != 0L) {
                val dialog = f1?.data
                onQueryChanged = f1?.onQueryChanged

                if (dialog != null) {
                    message = dialog.message
                    cancellable = dialog.cancellable
                    selTgt = dialog.selectAction.target
                    canTgt = dialog.cancelAction.target
                }
            }
        }

        if ((currentDirtyFields and 4L) != 0L) {
            this.selectButton.setOnClickListener(this.selectListener)
            this.button.setOnClickListener(this.cancelListener)
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, this.mCallback)
        }

        if ((currentDirtyFields and 6L) != 0L) {
            TextViewBindingAdapter.setText(this.selectButton, selTgt)

            TextViewBindingAdapter.setText(this.button, canTgt)

            this.searchView.queryHint = message

            // A null callback removes any earlier query listener instead of leaving it attached.
            if (onQueryChanged == null) {
                this.searchView.setOnQueryTextListener(null)
            } else {
                this.searchView.setOnQueryTextListener(QueryTextListener(onQueryChanged))
            }

            ParcelHelper.setVisible(this.switchView, cancellable)
        }

        // safeUnbox turns a null showSelected value into an unchecked switch.
        if ((currentDirtyFields and 7L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, loading)
        }
    }

    override fun _internalCallbackOnClick(i: Int, view: View?) {
        when (i) {
            1 -> {
                // Cancel only sets cancelled to true.
                this.viewModel?.cancelled?.value = true
            }
            2 -> {
                this.viewModel?.let { f1 ->

                    val contactsSelected            = f1.selectedContacts()

                    // Each contact keeps its name, but its detail is kept only when the dialog's
                    // showSearch is true; otherwise it is null.
                    val fullNames                   = ArrayList<UserContact>()
                    for (contact in contactsSelected) {
                        fullNames.add(
                            UserContact(
                                contact.name,
                                if(f1.data.showSearch) {
                                    contact.detail
                                } else null
                            )
                        )
                    }

                    val appContext                  = f1.context

                    // Recent contact strings
                    val recentContactsString        = (appContext.storage as PreferenceStorage)
                        .getStringSet("RECENT_CONTACTS_LIST", setOf())

                    // The newest three selected ids come first in an insertion-ordered set, the
                    // stored ids are appended, and take(3) keeps the first three. For example,
                    // selected ids 4, 7, 9, 12 give 12, 9, 7. With 3 and 9 stored, the set becomes
                    // 12, 9, 7, 3, and 12, 9, 7 is saved.
                    val recentContactsIntegers      = contactsSelected
                        .reversed().take(3).map { c ->   c.id.toString()     }
                        .toMutableSet()

                    if (recentContactsString != null) {
                        recentContactsIntegers.addAll(recentContactsString)
                    }

                    (appContext.storage as PreferenceStorage).edit().apply {

                        // The stored list is capped at three ids. The apply() after the block is
                        // called on the editor returned by the scope function, not on Kotlin's
                        // apply.
                        val recentContactsSet       = recentContactsIntegers
                                                        .take(3)
                                                        .toSet()

                        putStringSet("RECENT_CONTACTS_LIST", recentContactsSet)

                    }.apply()

                    // The list is serialised by mapper and Base64-encoded with NO_WRAP, so the
                    // result contains no line breaks.
                    f1.selectedIdentifiers.value = Base64.encodeToString(
                        f1.mapper.writeValueAsBytes(fullNames),
                        Base64.NO_WRAP)
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 is part of every branch mask, so overwriting any pending bits loses nothing.
            mDirtyFlags = 0x4L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    companion object {
        /**
         * This maps view ids to array slots, so mapBindings finds these views by id rather than by
         * binding tag.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.toolbar, 5)
            sViewsWithIds.put(R.id.list, 6)
            sViewsWithIds.put(R.id.listHeader, 7)
        }
    }

    constructor(view: View, component: DataBindingComponent?): this(
        component,
        view,
        ViewDataBinding
            .mapBindings(
                component, view, 8,
                null,
                sViewsWithIds
            )
    )

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // Id 13 sets the view model and marks 0x2, which refreshes every branch that reads it but
        // leaves the listener wiring alone.
        if (13 == variableId) {
            this.viewModel = variable as ActionContactSelectorViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(13)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    private fun onChangeDialog(
        Dialog: ObservableData<*>?, fieldId: Int
    ): Boolean {
        // Only field id 0 sets bit 0x1. The Dialog parameter itself is never read.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

}
