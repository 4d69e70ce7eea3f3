package hr.telleza.android.core.ui.adaptive.elements

import hr.telleza.android.core.ui.adaptive.elements.input.AEInputTextView
import hr.telleza.services.ae.core.ui.android.model.AESegmentedInputText
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A code typed in one field; what is typed is the value sent. */
class AESegmentedInputTextView(screen: AEScreen, model: AESegmentedInputText) :
    AEInputTextView<AESegmentedInputText>(screen, model)
