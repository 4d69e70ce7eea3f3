package app.navigation

import androidx.lifecycle.ViewModel
import app.util.ObservableData

/** The confirmation screen's model: the layout's close button signals [closeEvent] to the fragment. */
class ConfirmationViewModel : ViewModel() {
    val closeEvent = ObservableData<Unit>()

    fun close() = closeEvent.update(Unit)
}
