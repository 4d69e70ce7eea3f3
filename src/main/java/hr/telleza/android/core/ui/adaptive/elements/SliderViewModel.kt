/*
 * Exposes a slider element whose value is copied from the model on initialize and whose released
 * position is published through valueState; it always reports itself enabled.
 */
package hr.telleza.android.core.ui.adaptive.elements

import app.util.ObservableData
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.ui.android.model.AESlider
import viewmodels.ScreenElementViewModel

internal class SliderViewModel(
    screen: AEScreen,
    model: AESlider
) : ScreenElementViewModel(screen, model) {

    val valueState: ObservableData<Any> = ObservableData<Any>()

    val onStopTracking: (T: Any?) -> Unit = { valueState.value = it }

    override fun initialize() {
        super.initialize()
        value = (model as AESlider).value
    }

    override fun isEnabled() = true

}
