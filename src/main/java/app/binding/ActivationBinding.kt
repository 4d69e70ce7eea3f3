/*
 * Binds an activation screen's views to an ActivationViewModel using a bit mask of pending
 * changes. Observable callbacks, setVariable and invalidateAll set bits in mDirtyFlags under a
 * lock, and requestRebind schedules a pass. executeBindings then swaps the mask for zero, reads
 * only the view-model values whose bits are set, and updates the matching views. The first pass,
 * started from invalidateAll, also wires the click, editor-action and text-watcher listeners.
 * Those listeners route user input back into _internalCallbackOnClick, onEditorAction and the
 * inverse listener, which copies typed text into confirmationText.
 */
package app.binding

import adapters.ParcelHelper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import callbacks.ClickCallback
import listeners.ClickListener
import callback.EditorActionCallback
import callback.EditorActionListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import rs.telleza.android.ae.adriatic.R

/**
 * The views array comes from mapBindings, and each slot index is cast to the view type the base
 * constructor expects. Slot 5 is kept here as resendButton.
 */
class ActivationBinding private constructor(
component           : DataBindingComponent?,
view                : View,
os                  : Array<out Any?>
): ActivationBindingBase(
component,
view,
os[0] as LinearLayout,
os[2] as ImageView,
os[7] as TextInputEditText,
os[6] as TextInputLayout,
os[8] as AppCompatButton,
os[4] as AppCompatTextView,
os[1] as AppCompatTextView,
os[3] as AppCompatTextView
), EditorActionCallback, ClickCallback {

    /**
     * This is the inverse half of the two-way PIN binding. When the text watcher reports an edit,
     * the pinInput text is written into confirmationText, which then sets bit 0x8 through
     * onChangeViewModelConfirmationText.
     */
    val mCallback: InverseBindingListener = InverseBindingListener { viewModel?.confirmationText?.set(pinInput.text?.toString()) }
    /**
     * Bits 0x1 to 0x10 mark the five observed view-model fields in registration-slot order, 0x20
     * marks a new view model and 0x40 marks a full rebind. The init block replaces the starting -1
     * with 0x40 through invalidateAll.
     */
    var mDirtyFlags     : Long                               = -0x1L

    val resendButton    : AppCompatTextView = os[5] as AppCompatTextView

    val editorActionListener                               = EditorActionListener(this, 4)
    /**
     * The first ClickListener argument is the action id that _internalCallbackOnClick switches on:
     * back sends 1, resendLink sends 2, resendButton sends 3 and submitButton sends 5.
     */
    val resendListener    : ClickListener                  = ClickListener(2, 0, this)
    val helpListener      : ClickListener                  = ClickListener(5, 0, this)
    val nextListener      : ClickListener                  = ClickListener(3, 0, this)
    val backListener      : ClickListener                  = ClickListener(1, 0, this)

    init {
        rootLayout.tag      = null
        backButton.tag      = null
        pinInput.tag        = null
        pinLayout.tag       = null
        resendButton.tag    = null
        submitButton.tag    = null
        resendLink.tag      = null
        messageText.tag     = null
        helpText.tag        = null

        this.setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {

        var currentDirtyFields: Long
        // The mask is read and cleared in one locked step, so a change reported during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            currentDirtyFields = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        val data = this.viewModel

        // On a full rebind, record whether the help button is configured (0x400) or not (0x200)
        if ((currentDirtyFields and 0x40L) != 0L) {
            currentDirtyFields = currentDirtyFields or if (backButton.resources
                    .getBoolean(R.bool.has_help_button_on_activation)
            ) 0x400L else 0x200L
        }

        var errorText                   = false
        var attemptsLeftInt             : ObservableInt?        = null
        var attemptsLeft                = 0
        var resendText                  : String?               = null
        var onInputChanged              : ((String) -> Unit)?   = null
        var message                     : String?               = null
        var timeFinished                = false
        var helpVisible                 = false
        var inputText                   : String?               = null
        var resendText1                 : String?               = null

        // 0x7f matches any of the seven input bits. Each nested mask combines one field's bit with
        // 0x20 and 0x40, so that field is reread when it changes, when the view model is replaced,
        // or on a full rebind. For example, if only attemptsLeft changed, the mask is 0x2 and only
        // the 0x62 and 0x66 branches run.
        if ((currentDirtyFields and 0x7fL) != 0L) {
            if ((currentDirtyFields and 0x61L) != 0L) {
                val errorTextRaw            = data?.errorText
                // This ties registration slot 0 to this observable, so its later changes come back
                // through onFieldChange with type 0.
                this.updateRegistration(0,  errorTextRaw     )
                // safeUnbox turns a null value, or a missing view model, into false.
                errorText = ViewDataBinding.safeUnbox(errorTextRaw?.get() as Boolean?)
            }
            if ((currentDirtyFields and 0x62L) != 0L) {
                attemptsLeftInt             = data?.attemptsLeft
                this.updateRegistration(1,  attemptsLeftInt    )
                // With no view model, attemptsLeft falls back to 0 and the resend link text is
                // still formatted with that 0.
                attemptsLeft                = attemptsLeftInt?.get() ?: 0
                resendText                  = resendLink.resources
                    .getString(
                        R.string.registration__lbl_second_step_resend_sms_link,
                        attemptsLeft
                    )
            }
            // These values have no listener registration, so they refresh only on a view-model
            // change or a full rebind.
            if ((currentDirtyFields and 0x60L) != 0L) {
                onInputChanged              = data?.onInputChanged
                val loadingResult           = data?.activationResult
                message                     = loadingResult?.message
            }
            // This mask also includes the attemptsLeft bit because the resend visibilities
            // computed below depend on both values.
            if ((currentDirtyFields and 0x66L) != 0L) {
                val timerFinishedObservable = data?.timerFinished
                this.updateRegistration(2,  timerFinishedObservable     )
                timeFinished                = timerFinishedObservable?.get() ?: false
                // Internal branch bits record the timer state for later steps: 0x100 and 0x1000
                // when the timer has finished, 0x80 and 0x800 when it has not.
                currentDirtyFields = if (timeFinished) {
                    currentDirtyFields or 0x100L or 0x1000L
                } else {
                    currentDirtyFields or 0x80L or 0x800L
                }
                if ((currentDirtyFields and 0x64L) != 0L) {
                    helpVisible             = !timeFinished
                }
            }
            if ((currentDirtyFields and 0x68L) != 0L) {
                val bothObservables         = data?.confirmationText
                this.updateRegistration(3,  bothObservables     )
                inputText                   = bothObservables?.get() as String?
            }
            // resendRequested is a LiveData, so it needs updateLiveDataRegistration. Its string is
            // later set as the PIN layout's error.
            if ((currentDirtyFields and 0x70L) != 0L) {
                val resendRaw               = data?.resendRequested
                this.updateLiveDataRegistration(4, resendRaw             )
                resendText1                 = resendRaw?.value as String?
            }
        }

        var resendVisibility            = false
        var resendButtonVisible         = false
        // This block can run only after the timer branch set 0x100 and 0x1000. attemptsLeft is
        // read again here because its own branch may have been skipped. With 2 attempts left, the
        // resend link is shown and resendButton is hidden; with 0 attempts it is the other way
        // round.
        if ((currentDirtyFields and 0x1100L) != 0L) {
            if (data != null) {
                attemptsLeftInt         = data.attemptsLeft
            }
            this.updateRegistration(1,  attemptsLeftInt    )
            if (attemptsLeftInt != null) {
                attemptsLeft            = attemptsLeftInt.get()
            }
            resendVisibility            = (currentDirtyFields and 0x1000L) != 0L && attemptsLeft > 0
            resendButtonVisible         = (currentDirtyFields and 0x100L) != 0L && attemptsLeft == 0
        }

        // While the timer runs, both resend views are hidden. If none of the 0x66 inputs changed,
        // the flags are reset but not applied below, so the views keep their current visibility.
        val flagsAfterLoad = currentDirtyFields and 0x66L
        if (flagsAfterLoad != 0L) {
            if (!timeFinished) {
                resendButtonVisible     = false
            }
            if (!timeFinished) {
                resendVisibility        = false
            }
        } else {
            resendButtonVisible         = false
            resendVisibility            = false
        }

        // Listeners and the help-button resource are applied only on a full rebind, because they
        // do not depend on view-model values. A hidden back button uses INVISIBLE, so it still
        // takes up its space in the layout.
        if ((currentDirtyFields and 0x40L) != 0L) {
            backButton.setOnClickListener(this.backListener)
            backButton.visibility = if (backButton.resources
                    .getBoolean(R.bool.has_help_button_on_activation)
            ) View.VISIBLE else View.INVISIBLE
            pinInput.setOnEditorActionListener(this.editorActionListener)
            // Only the after-change hook is supplied, which makes every edit call mCallback.
            TextViewBindingAdapter
                .setTextWatcher(
                    pinInput, null, null, null,
                    this.mCallback
                )
            resendButton.setOnClickListener(this.nextListener)
            submitButton.setOnClickListener(this.helpListener)
            resendLink.setOnClickListener(this.resendListener)
        }

        if((currentDirtyFields and 0x68L) != 0L) {
            TextViewBindingAdapter
                .setText(pinInput, inputText)
        }
        if((currentDirtyFields and 0x60L) != 0L) {
            // onInputChanged is null when there is no view model, and that null is passed on as it
            // is.
            ParcelHelper.setOnTextChanged(
                pinInput, onInputChanged
            )
            TextViewBindingAdapter
                .setText(messageText, message)
        }

        if((currentDirtyFields and 0x70L) != 0L) {
            pinLayout.error                          = resendText1
        }

        if(flagsAfterLoad != 0L) {
            ParcelHelper.setVisible(resendButton, resendButtonVisible)
            ParcelHelper.setVisible(resendLink, resendVisibility )
        }

        if((currentDirtyFields and 0x61L) != 0L) {
            // submitButton is enabled exactly when errorText is true.
            submitButton.isEnabled   = errorText
        }

        if((currentDirtyFields and 0x62L) != 0L) {
            TextViewBindingAdapter
                .setText(resendLink, resendText)
        }


        if((currentDirtyFields and 0x64L) != 0L) {
            // helpText is passed true only while the timer has not finished.
            ParcelHelper.setVisible(helpText, helpVisible)
        }
    }

    override fun invalidateAll() {
        // Overwriting the mask instead of OR-ing into it drops no work, because 0x40 is part of
        // every branch mask in executeBindings.
        synchronized(this) { this.mDirtyFlags = 0x40L }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {  return this.mDirtyFlags != 0L  }
    }

    public override fun onFieldChange(
        type            : Int,
        any             : Any?,
        fieldInt        : Int
    ): Boolean {
        // type is the registration slot used in executeBindings, and each case sets that field's
        // bit. A true result makes the framework request a rebind.
        return when(type) {

            0               -> {
                any         as ObservableField<*>?
                onChangeViewModelErrorText(fieldInt)
            }

            1               -> {
                any         as ObservableInt?
                onChangeViewModelAttemptsLeft(fieldInt)
            }

            2               -> {
                any         as ObservableBoolean?
                onChangeViewModelTimerFinished(fieldInt)
            }

            3               -> {
                any         as ObservableField<*>?
                onChangeViewModelConfirmationText(fieldInt)
            }

            4               -> {
                any         as LiveData<*>?
                onChangeViewModelResend(fieldInt)
            }

            else            -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Variable id 13 replaces the view model and sets 0x20. This reruns every branch that
            // reads the view model, but not the listener wiring under 0x40.
            13 -> {
                this.viewModel = variable as ActivationViewModel?
                synchronized(this) {
                    this.mDirtyFlags = mDirtyFlags or 0x20L
                }
                this.notifyPropertyChanged(13)
                super.requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun onEditorAction(
        editorView: TextView?, actionId: Int
    ): Boolean {
        // Only NEXT and DONE validate the current confirmationText. The method returns false in
        // every case, so the action is never reported as consumed.
        viewModel?.let {
            if(actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                it.validateCode(it.confirmationText.get() as String?)
            }
            return false
        }
        return false
    }

    /**
     * mapBindings fills nine slots. No id map is given, so every view is located through its
     * binding tag.
     */
    constructor(view: View, component: DataBindingComponent?): this(
        component,
        view,
        ViewDataBinding
            .mapBindings(
                component, view, 9,
                null, null
            )
    )

    override fun _internalCallbackOnClick(action: Int, view: View?) {
        // Nothing happens here without a view model. Action 2 requests a resend, 5 validates the
        // current code, 3 sets contactBankLabelClick and 1 sets showPinDialog.
        when(action) {
            2 -> viewModel?.onResendSMSClick()
            5 -> {
                viewModel?.let { vm ->
                    vm.confirmationText?.let {
                        vm.validateCode(it.get() as String?)
                    }
                }
            }
            3 -> viewModel?.contactBankLabelClick?.value = true
            1 -> viewModel?.showPinDialog?.value = true
        }
    }

    /**
     * Each onChange method accepts only field id 0 and sets its own bit. Any other id returns
     * false, so no rebind is requested.
     */
    private fun onChangeViewModelErrorText(fieldId: Int): Boolean {
        return when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L; true
                }
            }
            else -> false
        }
    }

    fun onChangeViewModelAttemptsLeft(fieldId: Int): Boolean {
        return when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L

                    true
                }
            }
            else -> false
        }
    }

    fun onChangeViewModelTimerFinished(fieldId: Int): Boolean {
        return when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                    true
                }
            }
            else -> false
        }
    }

    fun onChangeViewModelConfirmationText(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = mDirtyFlags or 0x8L
                }
                true
            }
            else -> false
        }
    }

    fun onChangeViewModelResend(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                true
            }
            else -> false
        }
    }
}
