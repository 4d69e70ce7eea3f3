/*
 * Connects a PinViewModel to a PIN prompt built from a keypad, a submit button, a MotionLayout and
 * a root LinearLayout. Bit 0x1 comes from the view model's errorMessage ObservableField through
 * onFieldChange, 0x2 from setVariable and 0x4 from invalidateAll. executeBindings consumes those
 * bits and updates only the views they cover. The keypad, OK and biometrics listeners are cached
 * in fields and re-aimed at the current view model whenever the keypad setup is rebuilt. Tapping
 * submit raises the view model's loading flag.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.pin.PinViewModel
import hr.telleza.android.core.ui.widget.AEToolbarView
import hr.telleza.android.core.ui.widget.KeyboardInputView
import callbacks.ClickCallback
import listeners.ClickListener
import rs.telleza.android.ae.adriatic.R.id as ViewIds
import t8.KeypadInputListener

class PinPromptBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : PinPromptBindingBase(bindingComponent, root, bindings[3] as KeyboardInputView, bindings[2] as TextView, bindings[1] as MotionLayout, bindings[0] as LinearLayout, bindings[4] as AEToolbarView), ClickCallback {
    @JvmField
    var mBiometricsListener: ViewModelListener? = null

    @JvmField
    var mKeypadListener: KeypadInputListener? = null

    @JvmField
    var mOkListener: ViewModelListener? = null

    /**
     * All bits set at first; invalidateAll in init immediately replaces this with 0x4.
     */
    @JvmField
    var mDirtyFlags = -0x1.toLong()

    /**
     * A single listener kept for the binding's lifetime and attached to submitButton on passes
     * carrying bit 0x4.
     */
    @JvmField
    val mCallback: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds),
    )

    init {
        // The four mapped views drop their layout binding tags once located.
        keypad.tag = null
        submitButton.tag = null
        motionLayout.tag = null
        rootLayout.tag = null
        setRootTag(root)
        // Forwards clicks to onClick with source id 1
        mCallback = ClickListener(1, 0, this)
        invalidateAll()
    }

    /**
     * Reports whether any dirty bit still needs executeBindings.
     */
    override fun hasPendingBindings() = synchronized(this) {
        mDirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing; 0x4 by itself satisfies the 0x7, 0x6 and 0x4 tests, so
            // the next pass refreshes everything.
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only local id 0, the errorMessage field registered below, is handled; other ids return
        // false.
        if (localFieldId != 0) {
            return false
        }
        return onChangeViewModelErrorMessage(`object` as ObservableField<*>?, fieldId)
    }

    private fun onChangeViewModelErrorMessage(ViewModelErrorMessage: ObservableField<*>?, fieldId: Int): Boolean {
        // Marks 0x1 so the next pass re-reads the error text without rebuilding listeners or PIN
        // lengths.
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
        // Variable id 13 is the only one this binding takes; others return false.
        if (13 == variableId) {
            viewModel = variable as PinViewModel?
            synchronized(this) {
                // 0x2 forces the keypad block to run; a null view model then clears its listeners,
                // sets length 0 and disables biometrics.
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
        // Reading and zeroing together under the lock means bits set during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val currentViewModel = viewModel
        var biometricsEnabled = false
        var pinLength = 0
        var pinError: String? = null
        var showPinError = false
        var keypadListener: KeypadInputListener? = null
        var okListener: ViewModelListener? = null
        var biometricsListener: ViewModelListener? = null
        if (dirtyFlags and 0x7L != 0L) {
            // Skipped on a 0x1-only pass; the keypad block below is skipped too, so the null/0
            // defaults never reach the keypad then.
            if (dirtyFlags and 0x6L != 0L && currentViewModel != null) {
                var listener = mBiometricsListener
                // Lazily built once and reused, with its viewModel replaced each time.
                if (listener == null) {
                    listener = ViewModelListener(26)
                    mBiometricsListener = listener
                }
                listener.viewModel = currentViewModel
                biometricsListener = listener

                var listener2 = mKeypadListener
                if (listener2 == null) {
                    listener2 = KeypadInputListener(26, 0)
                    mKeypadListener = listener2
                }
                listener2.viewModel = currentViewModel
                keypadListener = listener2

                var listener3 = mOkListener
                if (listener3 == null) {
                    // OK and biometrics each get their own ViewModelListener, built with different
                    // constructor arguments.
                    listener3 = ViewModelListener(1)
                    mOkListener = listener3
                }
                listener3.viewModel = currentViewModel
                okListener = listener3

                biometricsEnabled = currentViewModel.biometricsEnabled()
                // Example: errorInfo() non-null fixes the PIN at 4 digits, since min and max both
                // receive 4; otherwise both are 0.
                pinLength = if (currentViewModel.errorInfo() != null) 4 else 0
            }
            val errorMessage = currentViewModel?.errorMessage
            // Tracks the errorMessage of the view model bound now; a field that later changes is
            // reported through onFieldChange as local id 0.
            updateRegistration(0, errorMessage)
            if (errorMessage != null) {
                pinError = errorMessage.get() as String?
            }
            // True exactly when the field holds a non-null string; no view model or an empty field
            // leaves it false.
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
            // Only plays forward; clearing the error later updates the keypad text but leaves the
            // motion state at its end.
            if (showPinError) {
                motionLayout.transitionToEnd()
            }
        }
        if (dirtyFlags and 0x4L != 0L) {
            // Runs on the first pass after construction and after every later invalidateAll, the
            // only source of 0x4.
            submitButton.setOnClickListener(mCallback)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        // Nothing happens when no view model is bound; sourceId and the view are not used.
        val pinViewModel: PinViewModel? = viewModel
        pinViewModel?.run {
            loading.value = true
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Maps the toolbar and icon ids to slots 4 and 5 of the bindings array; slot 4 becomes
            // the base class's AEToolbarView.
            sViewsWithIds.put(ViewIds.toolbar, 4)
            sViewsWithIds.put(ViewIds.icon, 5)
        }
    }
}
