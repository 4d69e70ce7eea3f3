/*
 * Shows an input whose value is picked through a selector action instead of typed. A Koin-resolved
 * view model publishes selections, and the view looks each one up in the matching
 * ActionListSelectorDialogEx page to show its label, subtitle and items. Tapping the click area
 * runs the selector action and records the next input view. After a selection is applied, that
 * next view's registration runs if it is shown, and the keyboard opens.
 */
package hr.telleza.android.core.ui.adaptive.elements.input

import android.content.ComponentCallbacks
import androidx.databinding.ViewDataBinding
import element.AEElementState
import selectors.AEInputListSelectorViewModel
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.android.core.ui.extensions.showKeyboard
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout
import hr.telleza.services.ae.core.ui.android.model.AEInputListSelector
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import app.binding.ElementAeInputListSelectorBinding
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import t8.toCharSequence
import x9.AEInputState
import y6.getKoinScope
import adapters.ButtonStyleAdapter.setStyledText
import z.findAction

class AEInputListSelectorView(
    screen: AEScreen,
    model: AEInputListSelector
) : AEInputAbstractView<AEInputListSelector, AEInputListSelectorViewModel>(screen, model) {

    // Resolved from the screen's Koin scope, or from the root scope when the screen has none.
    @OptIn(KoinInternalApi::class)
    override val viewModel: AEInputListSelectorViewModel by run {
        // The scope is picked once when the view is built, but the view model is created lazily on
        // first access, only once, with the screen and model as parameters.
        val scope: Scope = if (screen is ComponentCallbacks) {
            screen.getKoinScope()
        } else {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koin.scopeRegistry.rootScope
        }
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get<AEInputListSelectorViewModel>(null) { parametersOf(screen, model) }
        }
    }

    override val elementViewModel: ElementViewModel
        get() = viewModel

    override val elementState: AEElementState
        get() = viewModel

    override val isClickable = true
    override fun getBinding(): ViewDataBinding = binding

    private val binding : ElementAeInputListSelectorBinding =
        inflateBinding(R.layout.element_ae_input_list_selector)
            as ElementAeInputListSelectorBinding

    override val textInputLayout: AlignedTextInputLayout = binding.textInputLayout

    override fun setupObservers() {
        super.setupObservers()

        binding.clickArea.setOnClickListener {
            registerNextView()
        }

        // Applies the value already held at setup time, so a value set before the observers exist
        // is still shown.
        findAction(
            model.selectorAction,
            null
        )?.let {
            if (it is ActionListSelectorDialogEx)
                setValueFromActionListSelector(value, it)
        }

        // Each later selection from the view model goes through the same lookup, using the pair's
        // value as the id.
        viewModel.selection.observe(screen) { pair ->
            findAction(
                model.selectorAction,
                null
            )?.let {
                if (it is ActionListSelectorDialogEx)
                    setValueFromActionListSelector(pair.value, it)
            }
        }

        // Errors are published for many keys, and only those whose key equals this element's key
        // are shown here.
        viewModel.error.observe(screen) { pair ->
            if (pair.key == key) {
                binding.textInputLayout.isErrorEnabled = true
                binding.textInputLayout.error = pair.value
            }
        }
    }

    fun setValueFromActionListSelector(
        value: String?,
        actionEx: ActionListSelectorDialogEx?) {

        // Takes the first element whose id equals value. For example, value "b" with ids a, b, b
        // picks the first b, and no match gives null.
        val selectedValue = actionEx
            ?.pagination
            ?.elements
            ?.asSequence()
            ?.filter { it.id == value }
            ?.firstOrNull()

        // If the element is missing, not LESelectable, or the screen has no context, the label is
        // left as it was, but the error is still cleared below.
        if (selectedValue != null && screen.context != null) {
            if (selectedValue is LESelectable) {
                binding.textInputLayout.apply {
                    // Hint animation is off only while the text is set, so the hint does not
                    // animate for this programmatic change.
                    setHintAnimationEnabled(false)
                    setStyledText(binding.input, selectedValue.selectedLabel)
                    setHintAnimationEnabled(true)

                    // A missing subtitle clears the helper text, so a previous selection's
                    // subtitle does not linger.
                    selectedValue.subtitle?.let {
                        this.helperText = toCharSequence(it)
                    } ?: run {
                        helperText = null
                    }
                }
                viewModel.items = selectedValue.items
                actionEx?.selectedValue = value
                applyValue(value)
            }
        }

        clearError()
        nextView?.apply {
            if (this.view.isShown()) {
                registerNextView()
                this@AEInputListSelectorView.screen.activity?.showKeyboard()
            }
        }
    }

    override fun applyState(state: AEInputState) {
        super.applyState(state)

        binding.apply {
            clickArea.isEnabled = state.enabled
            // A disabled input is dimmed to 0.3 alpha, and its click area ignores taps.
            val alpha = if (state.enabled) 1f else 0.3f
            textInputLayout.alpha = alpha
            icon.alpha = alpha
        }
    }

    override fun clearError() {
        // This does nothing when no error is shown. Otherwise it turns helper text back on so the
        // subtitle can show again.
        if (binding.textInputLayout.isErrorEnabled) {
            binding.textInputLayout.apply {
                isErrorEnabled = false
                isHelperTextEnabled = true
                error = null
            }
        }
    }

    override fun registerNextView() {
        screen.execute(model.selectorAction)

        // Throws ClassCastException if the screen is not an AEScreenBaseFragment.
        val fragment = screen as AEScreenBaseFragment<*, *>
        // With position 2 and 4 views, nextView becomes views[3]. At the last position, or at -1,
        // nextView keeps its earlier value.
        if (position > -1 && position + 1 < fragment.views.size) {
            nextView = fragment.views[position + 1].get() as AEInputAbstractView<*, *>?
        }
    }
}
