package validation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputAbstractView

/** The outcome of checking an input's value, with the message to show when it is not valid. */
data class ValidationResult(val valid: Boolean, val message: String? = null)

/**
 * Checks an input's value by [rule]: each value tested ([t]) or given by a source ([v]) publishes its result,
 * which the input's field shows ([i]).
 */
class InputValidation(private val rule: (String?) -> ValidationResult) : MediatorLiveData<ValidationResult>() {

    fun v(source: LiveData<String?>) = addSource(source) { t(it) }

    fun t(value: String?) {
        setValue(rule(value))
    }

    fun i(owner: LifecycleOwner, input: AEInputAbstractView<*, *>) = observe(owner) { result ->
        if (result.valid) input.clearError() else input.getInputLayout()?.error = result.message
    }
}
