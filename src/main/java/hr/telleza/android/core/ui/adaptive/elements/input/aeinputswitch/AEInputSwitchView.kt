package hr.telleza.android.core.ui.adaptive.elements.input.aeinputswitch

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import hr.telleza.android.core.ui.adaptive.elements.AEInputCheckboxView
import hr.telleza.services.ae.core.ui.android.model.AEInputSwitch
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** An on/off switch: on when its value is "true", and its value follows the switch. */
class AEInputSwitchView(screen: AEScreen, model: AEInputSwitch) : AEInputCheckboxView<AEInputSwitch>(screen, model) {
    override fun makeButton(): CompoundButton = SwitchCompat(screen.requireContext())
}
