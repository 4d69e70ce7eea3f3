package x9

import androidx.lifecycle.MutableLiveData
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.LogicAbstract
import hr.telleza.services.ae.core.android.model.LogicAnd
import hr.telleza.services.ae.core.android.model.LogicCompare
import hr.telleza.services.ae.core.android.model.LogicFinal
import hr.telleza.services.ae.core.android.model.LogicNot
import hr.telleza.services.ae.core.android.model.LogicOr
import hr.telleza.services.ae.core.android.model.LogicValue

/**
 * The result of an element's or action's logic (enabling, visibility, validity) as observable
 * data. With no logic the result is [default]. A value the logic looks up is read from the data
 * of the screen's element with that key; a comparison takes the value the server computed for it.
 */
class ActionItemViewModel(
    private val screen: AEScreenFragment,
    private val logic: LogicAbstract?,
    private val default: Boolean
) : MutableLiveData<Boolean>() {

    /** The logic's current result (evaluated now). */
    val state: AEInputState
        get() = AEInputState(validate())

    /** Evaluates the logic again, publishes the result and returns it. */
    fun validate(): Boolean {
        val result = logic?.let { evaluate(it) } ?: default
        if (value != result) value = result
        return result
    }

    private fun evaluate(logic: LogicAbstract): Boolean = when (logic) {
        is LogicFinal -> logic.value
        is LogicAnd -> evaluate(logic.op1) && evaluate(logic.op2)
        is LogicOr -> evaluate(logic.op1) || evaluate(logic.op2)
        is LogicNot -> !evaluate(logic.op)
        is LogicCompare -> logic.initValue ?: false
        is LogicValue -> lookup(logic.lookupKey)?.let { current ->
            logic.lookupValue?.let { it == current } ?: current.isNotEmpty()
        } ?: logic.initValue ?: logic.enabled
        else -> default
    }

    /** The value the element with the key sends (through its presenter, the holder of its data). */
    private fun lookup(key: String): String? =
        screen.getElementState(key)?.getPresenter()?.appendData(KeyValueList())?.firstOrNull { it.key == key }?.value
}
