/*
 * Shows an input field for a BBAN with validation and an optional action icon. Its view model is
 * resolved lazily from Koin, from the screen's scope or the root scope. start applies the model's
 * hint, keyboard type, uppercase mode, alignment and initial value, then wires validation and the
 * view model's set-value events. As the user types, afterTextChanged strips hyphens, sends the
 * value to validation and pushes the normalized value through updateValue. Editor actions and
 * focus loss apply the input and reset the cursor. The action icon's image, visibility and enabled
 * state follow the enabled flag and the view model.
 */
@file:OptIn(KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements.input

import android.content.ComponentCallbacks
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import androidx.databinding.ViewDataBinding
import app.binding.BbanInputBinding
import org.koin.android.ext.android.getKoinScope
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import x9.AEInputState
import inputvm.AEBBANInputTextViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import rs.telleza.android.ae.adriatic.R
import element.AEElementState
import textutils.textOf
import validation.ValidationResult
import viewhelpers.normalize
import org.koin.core.parameter.parametersOf
import viewutils.applyHint
import viewutils.applyKeyboardType
import viewutils.bindActionImage
import viewutils.setShown

class AEBBANInputTextView(
    screen: AEScreen,
    model: AEBBANInputText
) : AEInputAbstractView<AEBBANInputText, AEBBANInputTextViewModel>(
    screen,
    model
) {
    private val bbanBinding = inflateBinding(R.layout.element_ae_bban_input_text_vm) as BbanInputBinding
    override fun getBinding(): ViewDataBinding = bbanBinding

    private val viewModelLazy: Lazy<AEBBANInputTextViewModel>

    init {
        // Resolves the view model from the screen's Koin scope, or from the root scope otherwise
        val parameters = { parametersOf(this.screen, this.model) }
        val owner = this.screen
        viewModelLazy = if (owner is ComponentCallbacks) {
            val scope = owner.getKoinScope()
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get(AEBBANInputTextViewModel::class, null, parameters)
            }
        } else {
            // Throws IllegalStateException when no Koin application has been started.
            val application = GlobalContext.getKoinApplicationOrNull() ?: error("KoinApplication has not been started")
            val scope = application.koin.scopeRegistry.rootScope
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get(AEBBANInputTextViewModel::class, null, parameters)
            }
        }
    }

    override val viewModel: AEBBANInputTextViewModel
        get() = viewModelLazy.value

    override val elementState: AEElementState
        get() = viewModel

    /**
     * Taken from the binding during construction, so the binding must be inflated before this
     * property, as it is.
     */
    override val textInputLayout: AlignedTextInputLayout = bbanBinding.inputLayout

    override fun getInputLayout(): AlignedTextInputLayout? = textInputLayout

    override fun showsHelperText(): Boolean = true

    override fun onEnabledChanged(state: AEInputState) {
        super.onEnabledChanged(state)
        // A disabled input is dimmed to 30% opacity rather than hidden.
        bbanBinding.inputLayout.alpha = if (state.enabled) 1.0f else 0.3f
    }

    override fun start() {
        super.start()

        textInputLayout.editText?.let { applyHint(it, model.hint) }

        bbanBinding.input.applyKeyboardType(model.keyboardType)
        bbanBinding.input.addTextChangedListener(this)

        // setTextNoAnimation keeps the hint from animating when the initial value is placed.
        model.initialValue?.let(textInputLayout::setTextNoAnimation)

        // The caps flag is combined with the existing input type. AllCaps is appended to the existing
        // filters, so typed and pasted text both become uppercase.
        if (model.uppercase) {
            bbanBinding.input.inputType = bbanBinding.input.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            bbanBinding.input.filters += InputFilter.AllCaps()
        }

        bbanBinding.input.textAlignment = if(model.centered) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_VIEW_START

        viewModel.inputValidation.v(viewModel.primarySource)
        viewModel.inputValidation.v(viewModel.secondarySource)
        viewModel.inputValidation.i(screen, this)

        // Only events whose key matches this element update the text. Hyphens are stripped first,
        // so "12-34" becomes "1234" before validation and updateValue.
        viewModel.setValueEvent.observe(screen) {
            if(it.key == this@AEBBANInputTextView.key) {
                val value = it.value?.replace("-", "")
                textInputLayout.setTextNoAnimation(value)
                viewModel.inputValidation.t(value)
                updateValue(value)
            }
            // The cursor is moved to the start on every event, whether or not the key matched.
            bbanBinding.input.setSelection(0)
        }

        bbanBinding.input.setSelection(0)

        // Helper-text visibility depends on the text length only in centered mode, so it is
        // refreshed on each edit only then.
        if(model.centered) {
            bbanBinding.input.doOnTextChanged { _, _, _, _ ->
                updateHelperText()
            }
        }
    }

    override fun updateAction(enabled: Boolean) {
        // When enabled, the image comes from the action logic's action; otherwise it comes from
        // the default action. Either may be null.
        val imageResId = if (enabled) model.actionLogic?.action?.image else model.defaultAction?.image
        if (enabled) {
            bindActionImage(bbanBinding.actionIcon, imageResId)
            // Visibility and enabled state are recomputed from the view model only when enabled
            // and an image exists. Otherwise the icon keeps its previous state.
            if(imageResId != null) {
                setActionVisible(viewModel.actionVisible.validate())
                setActionEnabled(viewModel.actionEnabled.validate())
            }
        } else {
            bindActionImage(bbanBinding.actionIcon, imageResId)
        }
    }

    override fun setActionEnabled(enabled: Boolean) {
        bbanBinding.actionIcon.isEnabled = enabled
    }

    override fun setActionVisible(visible: Boolean) {
        setShown(bbanBinding.actionIcon, visible)
    }

    override fun applyInput() {
        // Validation receives the raw text, while updateValue receives the normalized text.
        val value = textOf(bbanBinding.input)
        updateValue(normalize(value))
        viewModel.inputValidation.t(value)
    }

    override fun afterTextChanged(s: Editable?) {
        val value = s.toString().replace("-", "")
        // Writing the stripped text back fires afterTextChanged again. The second pass finds no
        // hyphens and does not rewrite. For example, "123-45" becomes "12345" with the cursor at
        // 5.
        if(s.toString() != value) {
            bbanBinding.input.setText(value)
            bbanBinding.input.setSelection(value.length)
        }
        viewModel.inputValidation.t(value)
        updateValue(normalize(value))
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            applyInput()
            validate()
            val validationResult = viewModel.inputValidation.value
            // When validation fails on Next or Done, the event is consumed without reaching the
            // base handler.
            if(validationResult?.valid == false) {
                return true
            }
        }
        // Other actions, and valid input, go to the base handler. The event is then reported as
        // handled regardless of its result.
        super.onEditorAction(v, actionId, event)
        return true
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        // When focus is lost, the cursor returns to the start so the beginning of the number is
        // visible.
        if(!hasFocus)
            bbanBinding.input.setSelection(0)
    }

    override fun updateHelperText() {
        model.helperText?.let {
            // In centered mode the helper text is hidden once the text reaches 5 characters. For
            // example, 4 characters still show it. With no helper text in the model, the error is
            // cleared instead.
            textInputLayout.setHelperText(if(bbanBinding.input.text.length >= 5 && model.centered) null else it)
        } ?: textInputLayout.setError(null)
    }
}
