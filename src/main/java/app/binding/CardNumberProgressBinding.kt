/*
 * Binds a card-number progress step and a pin-entry view model onto title, start and end
 * card-number texts, a counter, an error view and an input field. Three bits track changes: 1 for
 * the step item, 2 for the view model and 4 for invalidateAll. executeBindings clears them under
 * the lock. Mask 5 refreshes the step texts, and mask 6 refreshes the counter, error view and
 * input handlers, so changing one variable leaves the other group of views alone.
 */
package app.binding

import adapters.ParcelHelper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import hr.telleza.services.ae.core.ui.android.model.CardNumberProgressStep
import pinentry.PinEntryIndexViewModel
import pinentry.PinEntryViewModel

/**
 * The root comes from views[0]. Binding slots 1 and 6 are kept here as errorView and endText, and
 * the other slots are handed to the base class. Together they fill the 7 slots that the
 * constructor maps.
 */
class CardNumberProgressBinding private constructor(_bindingComponent: DataBindingComponent?, views: Array<View>, bindings: Array<Any?>) : AbstractCardNumberProgressBinding(_bindingComponent, views[0], bindings[2] as View, bindings[5] as EditText, bindings[4] as TextView, bindings[3] as TextView, bindings[0] as TextView) {
    /**
     * A cached focus listener, created on the first pass that has a view model. Later passes reuse
     * it and only re-point its viewModel.
     */
    @JvmField
    var focusListener: FocusChangeListener? = null
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val errorView: View
    @JvmField
    val endText: TextView

    constructor(bindingComponent: DataBindingComponent?, views: Array<View>) : this(bindingComponent, views,
            ViewDataBinding.mapBindings(bindingComponent, views, 7, null, null))

    init {
        this.dividerView.setTag(null)
        this.input.setTag(null)
        this.startView.setTag(null)
        this.titleView.setTag(null)
        errorView = bindings[1] as View
        errorView.setTag(null)
        endText = bindings[6] as TextView
        endText.setTag(null)
        this.counterView.setTag(null)
        setRootTag(views)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets only bit 2, so the next pass updates the counter, error view and input handlers but
     * leaves the step texts as they are.
     */
    fun setStepItem(viewModel: PinEntryViewModel?) {
        this.viewModel = viewModel
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Id 12 stores the step item under bit 1, which only the step-text mask 5 reacts to.
            12 -> {
                this.statusItem = variable as CardNumberProgressStep?
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                notifyPropertyChanged(12)
                super.requestRebind()
            }
            // Id 10 goes through setStepItem, so both ways of setting the view model mark the same
            // bit.
            10 -> setStepItem(variable as PinEntryViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var indexText: String? = null
        var i = 0
        var cardNumberStart: String? = null
        var cardNumberEnd: String? = null
        var focusListenerJava: FocusChangeListener? = null
        var textChanged: Function1<String, Unit>? = null
        var flag = false
        var title: String? = null
        val dirtyFlags: Long = synchronized (this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val viewData: CardNumberProgressStep? = this.statusItem
        val viewModelData: PinEntryViewModel? = this.viewModel
        val textOnFieldDirtyFlag: Long = dirtyFlags and 5L
        // A null step item leaves the three texts null. They are still written when the mask
        // matches, which blanks the views.
        if (textOnFieldDirtyFlag != 0L && viewData != null) {
            title = viewData.title
            cardNumberStart = viewData.cardNumberStart
            cardNumberEnd = viewData.cardNumberEnd
        }
        val filledViewDirtyFlagAttrChanged: Long = dirtyFlags and 6L
        // Example: a view model with index 2 and filled true gives counter text "3", and false is
        // passed for the error view.
        if (filledViewDirtyFlagAttrChanged != 0L) {
            if (viewModelData != null) {
                val textOnPinEntryIndexDirtyFlag: PinEntryIndexViewModel = viewModelData as PinEntryIndexViewModel

                i = textOnPinEntryIndexDirtyFlag.getIndex()
                val filledViewAttrChanged: Boolean = textOnPinEntryIndexDirtyFlag.filled

                focusListenerJava = this.focusListener
                if (focusListenerJava == null) {
                    // The listener is created only once per binding. Later view models reuse the
                    // same instance through its viewModel field.
                    focusListenerJava = FocusChangeListener(2)
                    this.focusListener = focusListenerJava
                }
                focusListenerJava.viewModel = viewModelData
                textChanged = viewModelData.getAfterTextChanged()
                flag = filledViewAttrChanged
            }
            // the displayed position is one-based
            i++
            indexText = i.toString()
            // This also runs when there is no view model. In that case i stays 0 and the flag
            // starts false, so the counter shows "1" and true is passed for the error view.
            flag = !flag
        }

        if (filledViewDirtyFlagAttrChanged != 0L) {
            // The handlers come from the current view model. With none, null is passed, and
            // setOnFocusChangeListener(null) removes any earlier focus listener.
            ParcelHelper.setAfterTextChanged(this.input, textChanged)
            this.input.setOnFocusChangeListener(focusListenerJava)
            ParcelHelper.setVisibleGone(this.errorView, flag)
            TextViewBindingAdapter.setText(this.counterView, indexText)
        }
        if (textOnFieldDirtyFlag != 0L) {
            TextViewBindingAdapter.setText(this.startView, cardNumberStart)
            TextViewBindingAdapter.setText(this.titleView, title)
            TextViewBindingAdapter.setText(this.endText, cardNumberEnd)
        }
    }

    override fun hasPendingBindings(): Boolean {
        var result = true
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                result = false
            }
        }
        return result
    }

    /**
     * Bit 4 falls inside both mask 5 and mask 6, so a full invalidation refreshes every bound
     * view.
     */
    override fun invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }
}
