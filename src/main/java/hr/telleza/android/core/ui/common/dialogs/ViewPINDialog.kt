/*
 * A fragment shown as a dialog that displays a card PIN for its ActionViewCardPIN argument,
 * passing that argument to CardPinViewModel when the view model is created. Any event from the
 * view model dismisses it. Dismissing also stops the token progress view's timer.
 */
package hr.telleza.android.core.ui.common.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.arguments.BundleArgument
import app.ui2.BaseBindingFragment
import cardpin.CardPinViewModel
import app.binding.DialogViewPinBinding
import hr.telleza.services.ae.core.ui.android.model.ActionViewCardPIN
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

class ViewPINDialog: BaseBindingFragment<DialogViewPinBinding, CardPinViewModel>() {
    /**
     * Kept in the fragment arguments, so it must be set before cardPinViewModel is first used,
     * because the factory below reads it lazily.
     */
    var data: ActionViewCardPIN by BundleArgument<ActionViewCardPIN>()

    private val cardPinViewModel: CardPinViewModel by viewModel {
        parametersOf(data)
    }

    override val layoutId: Int
        get() = R.layout.dialog_view_pin

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun getViewModel() = cardPinViewModel

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stop the pending timer callback of the progress view
        val progressView = binding.tokenProgressView
        // Removing the pending runnable and resetting endTimeMillis stops the timer from running
        // after the dialog has closed.
        progressView.timerHandler.removeCallbacks(progressView.timerRunnable)
        progressView.endTimeMillis = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event's value is ignored, so every emission closes the dialog.
        cardPinViewModel.events.observe(viewLifecycleOwner) { dismiss() }
    }

    companion object
}
