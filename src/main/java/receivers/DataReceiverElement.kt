package receivers

import hr.telleza.android.ae.core.architecture.KeyValueList

/** An element that takes the data a screen returns to it (ActionReturnData). */
interface DataReceiverElement {
    fun setData(data: KeyValueList)
}
