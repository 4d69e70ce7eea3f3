/*
 * Holds the editable state of a contacts amount splitter element: the total, read once from the
 * model at construction, two running sums, and a map of entered amounts that submitAmounts
 * serializes into the element value. isEnabled reports the plain enabled flag, not enabledState.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.util.ObservableData
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEContactsAmountSplitter
import viewmodels.ScreenElementViewModel
import java.math.BigDecimal
import kotlin.coroutines.EmptyCoroutineContext

class ContactsAmountSplitterViewModel(
    screen: AEScreen,
    model: AEContactsAmountSplitter
) : ScreenElementViewModel(screen, model) {

    var enabled = true

    val enabledState: ObservableData<Boolean> = ObservableData(true)

    val resultState: ObservableData<Any> = ObservableData()

    val totalAmount: BigDecimal = model.amount.value

    var splitSum: BigDecimal = BigDecimal.ZERO

    var assignedSum: BigDecimal = BigDecimal.ZERO

    var amounts: MutableMap<String, String> = hashMapOf()

    val mapper = jacksonObjectMapper()

    /**
     * The block emits one empty list when the LiveData becomes active. The five-second timeout
     * keeps the block from being cancelled if observers leave and return within that time.
     */
    val contactsJob: LiveData<List<Any>> = liveData(
        context = EmptyCoroutineContext,
        timeoutInMs = 5_000L
    ) {
        emit(emptyList())
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    // Stores the entered amounts as Base64-encoded JSON in the element value.
    fun submitAmounts() {
        // Entries come out in hash-map order, and an empty map serializes to an empty JSON array.
        value = amounts
            .map { (key, value) -> KeyValuePair(key, value) }
            .let(mapper::writeValueAsBytes)
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }
    }

}
