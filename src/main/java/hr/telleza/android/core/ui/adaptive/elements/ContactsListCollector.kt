package hr.telleza.android.core.ui.adaptive.elements

import androidx.lifecycle.LiveDataScope
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.core.ui.contacts.ContactsLoader
import hr.telleza.services.ae.core.ui.android.model.AEContactsAmountSplitter
import java.math.RoundingMode

suspend fun collectContacts(
    hostActivity: AEScreen,
    model: AEContactsAmountSplitter,
    viewModel: ContactsAmountSplitterViewModel,
    collector: LiveDataScope<ArrayList<*>>
) {
    // Reads the contacts whose "data1" column matches the model's values.
    val contacts = ContactsLoader.loadContacts(hostActivity.requireContext().contentResolver, "data1", model.contactNumbers)
    // Splits the total into equal shares for the model's contact values plus one, rounded down.
    viewModel.assignedSum =
        viewModel.totalAmount.divide(
            (model.contactNumbers.distinct().size + 1).toBigDecimal(),
            model.amountFormat.decimalPlaces, RoundingMode.DOWN
        )

    // Only the contacts' shares are counted here, so the remaining share keeps whatever rounding
    // DOWN left over.
    viewModel.splitSum = viewModel.assignedSum.multiply(model.contactNumbers.distinct().size.toBigDecimal())
    // Example: 100.00 over 2 contacts at 2 places gives 33.33 each, splitSum 66.66 and a result of
    // 33.34. With no contacts the result is the whole total.
    viewModel.resultState.value = viewModel.totalAmount - viewModel.splitSum
    // Maps every contact value to its share.
    viewModel.amounts = model.contactNumbers.map { it to viewModel.assignedSum.toString()}.toMap().toMutableMap()
    viewModel.submitAmounts()
    collector.emit(contacts)
}
