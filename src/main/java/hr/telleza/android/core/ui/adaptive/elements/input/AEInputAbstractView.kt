package hr.telleza.android.core.ui.adaptive.elements.input

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import element.AEElementState
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEInput
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.AEInputState
import x9.ActionItemViewModel

/**
 * An input field of a screen: it keeps the value typed or chosen, sends it under the element's key, checks it
 * against the element's logic when the field loses focus or the keyboard's Next/Done is pressed, and moves the
 * focus on to the next input.
 */
abstract class AEInputAbstractView<MODEL : AEInput, VIEW_MODEL : ElementViewModel>(
    screen: AEScreen,
    model: MODEL
) : AEAbstractView<MODEL, VIEW_MODEL>(screen, model), TextWatcher, TextView.OnEditorActionListener,
    View.OnFocusChangeListener {

    /** The view model the screen reads this element's state from. */
    open val elementViewModel: ElementViewModel
        get() = viewModel

    /** The element's presenter. */
    open val elementState: AEElementState
        get() = viewModel

    override fun getPresenter(): AEElementState = elementState

    val key: String
        get() = model.key

    /** The value sent with the screen's data; the server's value at first. */
    var value: String? = model.value

    /** This input's place among the screen's views (-1: unknown) and the input the focus moves on to. */
    var position: Int = -1
    var nextView: AEInputAbstractView<*, *>? = null

    /** Whether the field is picked by a click rather than typed into. */
    open val isClickable = false

    abstract val textInputLayout: AlignedTextInputLayout?

    open fun getInputLayout(): AlignedTextInputLayout? = textInputLayout

    open fun showsHelperText(): Boolean = false

    private val logic by lazy { ActionItemViewModel(screen, model.logic, true) }

    override fun start() {
        super.start()
        setupObservers()
        updateAction(elementViewModel.isEnabled())
        updateHelperText()
    }

    /** Listens to the field: its text, focus and keyboard actions (a picked field only to its focus). */
    open fun setupObservers() {
        getInputLayout()?.editText?.let {
            it.onFocusChangeListener = this
            if (!isClickable) it.setOnEditorActionListener(this)
        }
    }

    override fun onEnabledChanged(result: AEInputState) {
        applyState(result)
    }

    open fun applyState(state: AEInputState) {
        getInputLayout()?.isEnabled = state.enabled
        updateAction(state.enabled)
    }

    /** The field's action icon follows the field's enabled state. */
    open fun updateAction(enabled: Boolean) {
        setActionEnabled(enabled)
    }

    open fun setActionEnabled(enabled: Boolean) {}

    open fun setActionVisible(visible: Boolean) {}

    open fun updateHelperText() {
        getInputLayout()?.isHelperTextEnabled = showsHelperText()
    }

    fun updateValue(newValue: String?) {
        value = newValue
    }

    /** Takes a chosen value and checks it. */
    fun applyValue(newValue: String?) {
        updateValue(newValue)
        validate()
    }

    /** Takes what the field shows as the value. */
    open fun applyInput() {
        updateValue(getInputLayout()?.editText?.text?.toString())
    }

    /** Checks the element's logic; a failed check marks the field as in error. */
    fun validate(): Boolean {
        val valid = logic.validate()
        if (valid) clearError() else getInputLayout()?.isErrorEnabled = true
        return valid
    }

    open fun clearError() {
        getInputLayout()?.error = null
    }

    /** Moves the focus on to the next input. */
    open fun registerNextView() {
        nextView?.getInputLayout()?.editText?.requestFocus()
    }

    override fun appendData(data: KeyValueList): KeyValueList {
        elementState.appendData(data)
        if (data.none { it.key == key }) data.add(KeyValuePair(key, value))
        return data
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        updateValue(s?.toString())
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            applyInput()
            validate()
            return false
        }
        if (actionId != EditorInfo.IME_ACTION_NEXT) return false
        registerNextView()
        return true
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            applyInput()
            validate()
        }
    }
}
