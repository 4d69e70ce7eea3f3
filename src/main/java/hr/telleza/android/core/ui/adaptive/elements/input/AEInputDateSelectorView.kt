package hr.telleza.android.core.ui.adaptive.elements.input

import android.text.InputType
import hr.telleza.services.ae.core.ui.android.model.AEInputDateSelector
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A date field: the date is typed (in the element's format) and is the value sent. */
class AEInputDateSelectorView(screen: AEScreen, model: AEInputDateSelector) : AEInputTextView<AEInputDateSelector>(screen, model) {

    override val inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
}
