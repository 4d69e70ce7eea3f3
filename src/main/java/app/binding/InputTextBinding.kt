/*
 * Binds a text input element's model (value, hint, helper text, counter and line limit) onto a
 * TextInputEditText inside an AlignedTextInputLayout, plus an action icon whose taps mark the view
 * model's actionClicked. Variable id 13 stores the view model and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings clears both bits under the lock and reloads the model
 * when either is set. It attaches the click listener only when bit 2 is set.
 */
package app.binding

import adapters.ParcelHelper
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callbacks.ClickCallback
import listeners.ClickListener
import com.google.android.material.textfield.TextInputEditText
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.core.ui.widget.ActionImageView
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.ui.android.model.AEInputText
import inputs.InputTextViewModel

/**
 * Slot 0 is the root ConstraintLayout, 1 the input layout, 2 the edit text and 3 the action icon.
 * These fill the 4 slots that the public constructor maps.
 */
class InputTextBinding private constructor(_bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : InputFieldBinding(_bindingComponent, view, bindings[3] as ActionImageView, bindings[2] as TextInputEditText, bindings[1] as AlignedTextInputLayout), ClickCallback {
    /**
     * Change bits, guarded by synchronized(this). The initial -1 becomes 2 when init runs
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val clickListener: ClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null as ViewDataBinding.IncludedLayouts?, null as SparseIntArray?)) {
    }

    init {
        this.actionIcon.setTag(null as Any?)
        this.input.setTag(null as Any?)
        (bindings[0] as ConstraintLayout).setTag(null as Any?)
        this.inputLayout.setTag(null as Any?)
        setRootTag(view)
        // Built with this binding as its ClickCallback, before the rebind that attaches it to the
        // icon.
        this.clickListener = ClickListener(1, 0, this)
        invalidateAll()
    }

    /**
     * Does nothing without a view model. Otherwise it marks actionClicked true, whatever action id
     * or view arrives.
     */
    override fun _internalCallbackOnClick(actionId: Int, view: View?) {
        val viewModel = this.mViewModel
        if (viewModel != null) {
            viewModel.actionClicked.update(true)
        }
    }

    override fun executeBindings() {
        // Taking and zeroing the bits in one locked block means a change made during this pass
        // sets new bits for a later pass instead of being wiped.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            this.mDirtyFlags = 0
            flags
        }
        var maxLines: Number? = null
        var action: ActionAbstract? = null
        var imageInfo: ImageInfo? = null
        var counterMaxLength: Int? = null
        var hint: String? = null
        var text: String? = null
        var counterEnabled: Boolean = false
        var helperText: String? = null
        val viewModel: ElementViewModel? = this.mViewModel
        // Example: a new view model gives flags 1, and 1 and 3 is 1, so every value is reloaded
        // but the bit-2 listener step is skipped.
        val changedFlags: Long = 3L and dirtyFlags
        if (changedFlags != 0L) {
            // A missing view model or model leaves null values and a false counter flag, and these
            // are still written to the views.
            val inputData: AEInputText? = if (viewModel != null) viewModel.model as AEInputText? else null
            if (inputData != null) {
                maxLines = inputData.maxLines
                action = inputData.action
                hint = inputData.hint
                counterMaxLength = inputData.counterMaxLength
                text = inputData.value
                counterEnabled = inputData.counterEnabled
                helperText = inputData.helperText
            }
            if (action != null) {
                imageInfo = action.image
            }
        }
        if (dirtyFlags and 2L != 0L) {
            this.actionIcon.setOnClickListener(this.clickListener)
        }
        if (changedFlags != 0L) {
            ParcelHelper.setImage(this.actionIcon, imageInfo, null, null, null)
            val textView: TextView = this.input
            if (maxLines != null) {
                val count: Int = maxLines.toInt()
                // Example: maxLines 3 applies the multi-line settings and then caps the field at 3
                // lines. maxLines 1 only sets the cap, and null skips both.
                if (count > 1) {
                    // multi-line text input without an IME action
                    textView.setInputType(131073)
                    textView.setImeOptions(1)
                }
                textView.setMaxLines(count)
            }
            ParcelHelper.setValueWithTextChangedListener(this.input, text)
            this.inputLayout.setHint(hint)
            this.inputLayout.setHelperText(helperText)
            // The limit is set only when non-null, and before the counter is switched on or off.
            if (counterMaxLength != null) {
                this.inputLayout.setCounterMaxLength(counterMaxLength.toInt())
            }
            this.inputLayout.setCounterEnabled(counterEnabled)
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
            this.mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Accepts only id 13. It marks bit 1 and requests a rebind; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return if (13 == variableId) {
            this.mViewModel = variable as InputTextViewModel?
            synchronized(this) {
                this.mDirtyFlags = 1L or this.mDirtyFlags
            }
            notifyPropertyChanged(13)
            super.requestRebind()
            true
        } else {
            false
        }
    }
}
