package hr.telleza.android.core.ui.adaptive.actions

import androidx.lifecycle.MutableLiveData
import hr.telleza.services.ae.core.ui.android.model.SearchData

/** The search bar of an action's list: its [searchData], and each query typed, passed on as [events]. */
class AdaptiveActionsHandler(val searchData: SearchData?) {

    val events = MutableLiveData<String>()

    /** The search view's query-change callback. */
    val onQueryChanged: (String) -> Unit = { events.value = it }
}
