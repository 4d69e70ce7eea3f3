package inputs

import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** The BBAN input's view model (a text input's). */
open class BbanInputViewModel(screen: AEScreenFragment, model: AdaptiveElement) : InputTextViewModel(screen, model)
