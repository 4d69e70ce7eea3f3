package inputvm

import app.util.ObservableData
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import inputs.BbanInputViewModel
import validation.InputValidation
import validation.ValidationResult
import x9.ActionItemViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * The BBAN field's view model: the values pushed to inputs by key, the field's server and initial values that are
 * checked as they come, the check (a BBAN holds only digits, with letters where the field is upper case; an empty
 * field is left to the element's logic; a value that fails shows the element's helper text, the form it asks for, as its error) and whether the action icon shows and is enabled, by the action's logic.
 */
class AEBBANInputTextViewModel(screen: AEScreen, model: AEBBANInputText) : BbanInputViewModel(screen, model) {

    val setValueEvent = ObservableData<KeyValuePair>()

    val primarySource = ObservableData<String?>(model.value)

    val secondarySource = ObservableData<String?>(model.initialValue)

    val inputValidation = InputValidation { value ->
        ValidationResult(value.isNullOrEmpty() || value.all { it.isDigit() || (model.uppercase && it.isLetter()) }, model.helperText)
    }

    val actionVisible = ActionItemViewModel(screen, model.actionLogic?.logicBefore, true)

    val actionEnabled = ActionItemViewModel(screen, model.actionLogic?.logicAfter, true)
}
