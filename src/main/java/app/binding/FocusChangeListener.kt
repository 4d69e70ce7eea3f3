package app.binding

import android.view.View
import pinentry.PinEntryViewModel

/** A stepped-entry field's focus listener: the field with the focus is the active step of [viewModel]. */
class FocusChangeListener(private val sourceId: Int) : View.OnFocusChangeListener {

    @JvmField
    var viewModel: PinEntryViewModel? = null

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        viewModel?.active?.set(hasFocus)
    }
}
