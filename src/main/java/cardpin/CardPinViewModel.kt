package cardpin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ObservableData
import hr.telleza.services.ae.core.ui.android.model.ActionViewCardPIN
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The card PIN dialog of [pin]: the PIN stays on screen for the action's timer (seconds), then [events] closes it. */
class CardPinViewModel(val pin: ActionViewCardPIN) : ViewModel() {

    val events = ObservableData<Unit>()

    init {
        viewModelScope.launch {
            delay(pin.timerDuration * 1000L)
            events.update(Unit)
        }
    }
}
