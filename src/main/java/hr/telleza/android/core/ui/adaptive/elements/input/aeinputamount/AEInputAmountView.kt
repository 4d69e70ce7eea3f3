package hr.telleza.android.core.ui.adaptive.elements.input.aeinputamount

import android.text.InputType
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputTextView
import hr.telleza.services.ae.core.ui.android.model.AEInputAmount
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** An amount field: a text field that takes a decimal number. */
class AEInputAmountView(screen: AEScreen, model: AEInputAmount) : AEInputTextView<AEInputAmount>(screen, model) {
    override val inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
}
