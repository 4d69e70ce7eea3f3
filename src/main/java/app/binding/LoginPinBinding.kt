/*
 * Binds a LoginViewModel to a PIN-entry screen made of a keypad, a submit button and a
 * MotionLayout. Changes arrive three ways, and each sets a bit in mDirtyFlags and asks for a
 * rebind: setVariable (view model replaced, 0x2), onFieldChange (the errorMessage LiveData
 * changed, 0x1) and invalidateAll (0x4). executeBindings later reads and clears those bits and
 * pushes only the affected values to the views. The keypad, OK and biometrics listeners are
 * created once and reused, each re-pointed at the current view model on every rebuild. A submit
 * click sets the view model's loading flag.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import h8.KeypadListener
import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel
import hr.telleza.android.core.ui.widget.KeyboardInputView
import callbacks.ClickCallback
import listeners.ClickListener
import rs.telleza.android.ae.adriatic.R.id as ViewIds

class LoginPinBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : LoginPinBindingBase(bindingComponent, root, bindings[3] as KeyboardInputView, bindings[2] as TextView, bindings[1] as MotionLayout, bindings[4] as Toolbar), ClickCallback {
    @JvmField
    var mBiometricsListener: ViewModelListener? = null

    @JvmField
    var mKeypadListener: KeypadListener? = null

    @JvmField
    var mOkListener: OkButtonListener? = null

    @JvmField
    var mDirtyFlags = -0x1.toLong()

    @JvmField
    val mCallback: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds),
    )

    init {
        // Clears the binding tags these views carried in the layout once mapBindings has located
        // them.
        keypad.tag = null
        submitButton.tag = null
        (bindings[0] as LinearLayout).tag = null
        motionLayout.tag = null
        setRootTag(root)
        // Forwards clicks to onClick with source id 1
        mCallback = ClickListener(1, 0, this)
        invalidateAll()
    }

    /**
     * Ignores sourceId and the view; with no view model bound the click does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        viewModel?.run {
            loading.value = true
        }
    }

    /**
     * True while any dirty bit is waiting for executeBindings.
     */
    override fun hasPendingBindings() = synchronized(this) {
        mDirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs, so pending 0x1/0x2 bits are dropped; 0x4 alone still runs
            // every branch of executeBindings, because the 0x7 and 0x6 masks both contain it.
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local id 0 is the errorMessage LiveData registered in executeBindings; any other id
        // reports no change.
        if (localFieldId != 0) {
            return false
        }
        return onChangeViewModelError(`object` as MutableLiveData<*>?, fieldId)
    }

    private fun onChangeViewModelError(ViewModelError: MutableLiveData<*>?, fieldId: Int): Boolean {
        // Marking 0x1 refreshes only the error text and the motion transition, not the keypad
        // setup.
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
        // Only variable id 13 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (13 == variableId) {
            viewModel = variable as LoginViewModel?
            synchronized(this) {
                // Bit 0x2 makes the next pass rebuild the keypad setup; with a null view model
                // that pass gives the keypad null listeners, PIN length 0 and biometrics disabled.
                mDirtyFlags = mDirtyFlags or 0x2
            }
            notifyPropertyChanged(13)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so a change arriving while binding runs sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val currentViewModel = viewModel
        var biometricsEnabled = false
        var pinLength = 0
        var pinError: String? = null
        var showPinError = false
        var keypadListener: KeypadListener? = null
        var okListener: OkButtonListener? = null
        var biometricsListener: ViewModelListener? = null
        if (dirtyFlags and 0x7L != 0L) {
            // On a 0x1-only pass these locals stay null/0, but the keypad block below is skipped
            // too, so the keypad keeps its earlier listeners and lengths.
            if (dirtyFlags and 0x6L != 0L && currentViewModel != null) {
                var listener = mBiometricsListener
                // Kept in the field so the keypad receives the same listener object each pass,
                // with only its viewModel swapped.
                if (listener == null) {
                    listener = ViewModelListener(0)
                    mBiometricsListener = listener
                }
                listener.viewModel = currentViewModel
                biometricsListener = listener

                var listener2 = mKeypadListener
                if (listener2 == null) {
                    listener2 = KeypadListener(28, 0)
                    mKeypadListener = listener2
                }
                listener2.viewModel = currentViewModel
                keypadListener = listener2

                var listener3 = mOkListener
                if (listener3 == null) {
                    listener3 = OkButtonListener()
                    mOkListener = listener3
                }
                listener3.viewModel = currentViewModel
                okListener = listener3

                biometricsEnabled = currentViewModel.biometricsEnabled()
                // Min and max length both take this value, e.g. errorInfo() non-null gives exactly
                // 4 digits, null gives 0 for both.
                pinLength = if (currentViewModel.errorInfo() != null) 4 else 0
            }
            val errorMessage = currentViewModel?.errorMessage
            // Re-registering each pass tracks the errorMessage of whichever view model is bound
            // now, so its changes reach onFieldChange under local id 0.
            updateLiveDataRegistration(0, errorMessage)
            if (errorMessage != null) {
                pinError = errorMessage.value as String?
            }
            // A non-null message gives showPinError true; a null value or no view model leaves
            // pinError null and showPinError false.
            showPinError = pinError != null
        }
        if (dirtyFlags and 0x6L != 0L) {
            keypad.setKeypadListener(keypadListener)
            keypad.setMaxPinLength(pinLength)
            keypad.setMinPinLength(pinLength)
            keypad.setOkButtonListener(okListener)
            keypad.setBiometricsButtonListener(biometricsListener)
            keypad.setBiometricsButtonEnabled(biometricsEnabled)
        }
        if (dirtyFlags and 0x7L != 0L) {
            keypad.setPinError(pinError)
            // Only moves toward the end state; a later null error clears the keypad text but does
            // not reverse the transition.
            if (showPinError) {
                motionLayout.transitionToEnd()
            }
        }
        if (dirtyFlags and 0x4L != 0L) {
            // Bit 0x4 comes only from invalidateAll, so the listener is set after construction and
            // after each later invalidateAll.
            submitButton.setOnClickListener(mCallback)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Toolbar and icon are found by id and put in slots 4 and 5 of the bindings array;
            // slot 4 is passed to the base class as its Toolbar.
            sViewsWithIds.put(ViewIds.toolbar, 4)
            sViewsWithIds.put(ViewIds.icon, 5)
        }
    }
}
