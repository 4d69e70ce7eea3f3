package hr.telleza.android.ae.core.elementsvm.interactive

import androidx.lifecycle.MutableLiveData
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elements.InteractiveValueElement
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * View model of an element that holds a value: it starts with the value the server sent and,
 * while the element is visible, sends it back under the element's key with the screen's data.
 */
open class AEInteractiveValueViewModel(screen: AEScreen, model: AEInteractiveValue) :
    AEInteractiveAbstractViewModel(screen, model), InteractiveValueElement {

    val value = MutableLiveData<String?>(model.value)

    override fun getValue(): String? = value.value

    fun setValue(newValue: String?) {
        if (newValue != value.value) value.value = newValue
    }

    override fun setStates(enabled: Boolean, states: Array<out String>?) = setStatus(enabled, null)

    override fun collectData(data: KeyValueList): KeyValueList {
        if (isVisible()) data.add(KeyValuePair(key, getValue()))
        return data
    }
}
