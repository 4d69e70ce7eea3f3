/*
 * Binds a BBAN input element's model onto an action icon, an auto-complete text field and its
 * text-input layout, and sends taps on the icon back to the view model. setVariable stores the
 * view model and sets dirty bit 1, and invalidateAll sets bit 2. Both then request a rebind.
 * executeBindings takes and clears those bits under the object's lock, then copies the model's
 * fields onto the views. The click listener is attached only when bit 2 is set, so it is wired on
 * a full invalidation pass and not on each view-model change.
 */
package app.binding

import adapters.ParcelHelper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callbacks.ClickCallback
import listeners.ClickListener
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.core.ui.widget.ActionImageView
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import inputs.BbanInputViewModel

/**
 * Binding slots are 0 for the root ConstraintLayout, 1 for the input layout, 2 for the text field
 * and 3 for the action icon. This order has to stay in step with the slot count of 4 that the
 * public constructor passes to mapBindings.
 */
class BbanInputBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AbstractBbanInputBinding(
    _bindingComponent, view, bindings[3] as ActionImageView,
    bindings[2] as AppCompatAutoCompleteTextView, bindings[1] as AlignedTextInputLayout
), ClickCallback {
    /**
     * Pending-change bits, read and written only inside synchronized(this). The initial -1 is
     * replaced by 2 as soon as init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val clickListener: ClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null)
    ) {
    }

    init {
        actionIcon.setTag(null)
        input.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        inputLayout.setTag(null)
        setRootTag(view)
        // The listener receives this binding as its ClickCallback. It is assigned here in init so
        // it exists before executeBindings attaches it to the icon.
        clickListener = ClickListener(1, 0, this)
        invalidateAll()
    }

    /**
     * The action id and view are ignored. Without a view model the tap is dropped; otherwise true
     * is pushed into the view model's actionClicked.
     */
    override fun _internalCallbackOnClick(actionId: Int, view: View?) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.actionClicked.update(true)
        }
    }

    override fun executeBindings() {
        // The bits are read and zeroed in one locked step. A setVariable that arrives while
        // binding is under way then sets fresh bits and leads to another pass, so its change is
        // not lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var inputType: Number? = null
        var action: ActionAbstract? = null
        var imageInfo: ImageInfo? = null
        var minLines: Int? = null
        var info: String? = null
        var str: String? = null
        var be: Boolean = false
        var be2: String? = null
        val viewModel: ElementViewModel? = this.viewModel
        // Mask 3 matches either bit, so a new view model (1) or an invalidation (2) reloads every
        // model value. Example: after invalidateAll the flags are 2, and 2 and 3 is 2, so both
        // this branch and the bit-2 listener branch run.
        val dirty_flags_3: Long = 3L and dirtyFlags
        if (dirty_flags_3 != 0L) {
            // If the view model or its model is null, every local keeps its default. The views are
            // then bound with null text, no line change and a false counter flag.
            var bbanData: AEBBANInputText? = if (viewModel !== null) viewModel.model as AEBBANInputText? else null
            if (bbanData != null) {
                inputType = bbanData.maxLines
                action = bbanData.action
                info = bbanData.hint
                // The locals go by the code, not their names: minLines holds counterMaxLength, and
                // inputType holds maxLines.
                minLines = bbanData.counterMaxLength
                str = bbanData.value
                be = bbanData.counterEnabled
                be2 = bbanData.helperText
            }
            if (action != null) {
                imageInfo = action.image
            }
        }
        if (dirtyFlags and 2L != 0L) {
            this.actionIcon.setOnClickListener(this.clickListener)
        }
        if (dirty_flags_3 != 0L) {
            ParcelHelper.setImage(this.actionIcon, imageInfo, null, null, null)
            val textView: TextView = this.input
            // A null maxLines leaves the field's line settings untouched. A count of 0 or 1 only
            // sets the maximum line count.
            if (inputType != null) {
                val count: Int = inputType.toInt()
                if (count > 1) {
                    // multi-line text input without an IME action
                    textView.setInputType(131073)
                    textView.setImeOptions(1)
                }
                textView.setMaxLines(count)
            }
            ParcelHelper.setValueWithTextChangedListener(this.input, str)
            this.inputLayout.setHint(info)
            this.inputLayout.setCounterEnabled(be)
            // The counter limit is applied only when non-null, so a null leaves the layout's
            // earlier limit in place.
            if (minLines != null) {
                this.inputLayout.setCounterMaxLength(minLines.toInt())
            }
            this.inputLayout.setHelperText(be2)
        }
    }

    /**
     * Reports true while any dirty bit is still set, that is, until executeBindings has taken
     * them.
     */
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

    /**
     * Only id 13 is accepted. It sets bit 1, so the next pass reloads the model but does not
     * reattach the click listener. Any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (13 == variableId) {
            this.viewModel = variable as BbanInputViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            notifyPropertyChanged(13)
            super.requestRebind()
            return true
        }
        return false
    }
}
