package selectors

import app.util.ObservableData
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEInputListSelector
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * View model of an input that opens a list selector: the selected value (input key and element
 * id), an error to show on it, and the key-value pairs the selected element brings along.
 */
class AEInputListSelectorViewModel(screen: AEScreen, model: AEInputListSelector) : ElementViewModel(screen, model) {

    val selection = ObservableData<KeyValuePair>()

    val error = ObservableData<KeyValuePair>()

    /** The key-value pairs of the selected element, sent with the selection. */
    var items: List<KeyValuePair>? = null

    override fun collectData(data: KeyValueList): KeyValueList {
        selection.value?.let { data.add(it) }
        items?.let { data.addAll(it) }
        return data
    }
}
