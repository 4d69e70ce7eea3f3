package app.navigation

import androidx.lifecycle.ViewModel
import app.util.ObservableData

/** The consent screen's two answers: the layout's confirm and reject buttons signal them to the fragment. */
class ConsentViewModel : ViewModel() {

    val confirmEvent = ObservableData<Unit>()

    val rejectEvent = ObservableData<Unit>()

    fun confirm() = confirmEvent.update(Unit)

    fun reject() = rejectEvent.update(Unit)
}
