/*
 * Runs the SMS confirmation step of recovery against a RecoveryViewModel shared with the other
 * recovery screens. Each onResume may start the view model's timer, starts the SMS Retriever,
 * registers a receiver for its broadcast and then focuses the code input. onPause unregisters that
 * receiver, so the two calls stay paired for each resume and pause. onViewCreated binds the view
 * model's LiveData to the labels, a dialog and navigation.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.binding.RecoverySmsBinding
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import navigation.NavigationActions
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import receiver.SmsBroadcastReceiver
import rs.telleza.android.ae.adriatic.R
import helpers.FragmentUtils

class RecoverySMSFragment : BaseNavigationFragment<RecoverySmsBinding, RecoveryViewModel>() {

    /**
     * sharedViewModel scopes the view model to the activity, so the timer and code state outlive
     * this fragment.
     */
    private val vmd by sharedViewModel<RecoveryViewModel>()
    /**
     * Created once for each fragment instance and reused for every resume.
     */
    private val smsReceiver = SmsBroadcastReceiver(this, 4)

    override val viewModel: RecoveryViewModel
        get() = vmd

    override val layoutId get() = R.layout.fragment_recovery_sms
    override fun getRoutePath() = "activation/confirmation"

    override fun onPause() {
        super.onPause()
        // This matches the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        // startTimer is called only while the timer is unfinished and no progress is shown; once
        // the timer has finished, later resumes leave it alone.
        if (!viewModel.timerFinished.get() && !viewModel.isProgressShown) {
            viewModel.startTimer()
        }

        // The SMS Retriever listens for one matching message for a limited time, so it is started
        // again on every resume.
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // SEND_PERMISSION limits senders to Play services, and the receiver must be exported
            // because the broadcast comes from outside the app.
            requireContext().registerReceiver(smsReceiver, this, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        }

        // The task is posted rather than run directly, so focus and the keyboard are requested
        // only after the queued layout work.
        binding.keyInput.post(RecoveryFragmentTask(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // Any emission opens the dialog; the emitted value itself is ignored.
        viewModel.showPinDialog.observe(viewLifecycleOwner) {
            DialogUtils.showDialog(
                activity = requireActivity(),
                titleId = R.string.registration__title_not_your_phone_number,
                messageId = R.string.registration__lbl_not_your_phone_number_msg,
                posLabelId = R.string.common__btn_ok,
                negLabelId = R.string.common__lbl_find_branch,
                negClickCallback = notYourPhoneAction(this)
            )
        }

        viewModel.contactTheBankLabel.observe(viewLifecycleOwner) {
            binding.contactTheBankLabel.text = it
        }

        viewModel.pinEvent.observe(viewLifecycleOwner) {
            binding.smsTimer.text = it
        }

        // A valid code moves on to the next step. An invalid one disables the next button.
        // New checks only: the last valid code does not move on again when the user is sent back to this step.
        viewModel.codeValid.observeChange(viewLifecycleOwner) {
            if (it) {
                FragmentUtils.prepareNext(this@RecoverySMSFragment)
                navigator.navigate(NavigationActions.toNextStep())
            } else {
                // Only this line disables the button; nothing in this file enables it again.
                binding.nextButton.isEnabled = false
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        // resendRequested is reset to null each time the views are set up, so its observers start
        // from an empty value.
        viewModel.run { resendRequested.value = null }
    }
}

/** The "not your phone number" dialog's Find a branch: the branch locator opens. */
internal fun notYourPhoneAction(fragment: RecoverySMSFragment): () -> Unit = {
    fragment.startActivity(Intent(fragment.requireContext(), LBSActivity::class.java))
}
