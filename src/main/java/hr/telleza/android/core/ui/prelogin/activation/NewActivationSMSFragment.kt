/*
 * The SMS confirmation step of activation: on each resume it requests a code if none is pending,
 * then starts the Play services SMS Retriever and registers a receiver that is removed again in
 * onPause. In onViewCreated it observes the shared ActivationViewModel for dialog, contact,
 * timer-text and validation events. A successful code check moves on to either the recovery wizard
 * or the next step.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.binding.ActivationBindingBase
import hr.telleza.android.core.ui.extensions.hideKeyboard
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import app.nav.actions.ActionConstants
import navigation.NewActivationSmsArgs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import receiver.SmsBroadcastReceiver
import rs.telleza.android.ae.adriatic.R

class NewActivationSMSFragment : BaseNavigationFragment<ActivationBindingBase, ActivationViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_activation_sms

    /**
     * sharedViewModel ties the view model to the host activity, so flags such as smsRequested and
     * timerRunning outlive this fragment and are seen by the other activation screens.
     */
    override val viewModel: ActivationViewModel by sharedViewModel { parametersOf(null) }

    override val screenName: String = "activation/confirmation"

    private val navArgs: NewActivationSmsArgs by navArgs()

    override fun onResume() {
        super.onResume()

        // This is copied on each resume because the codeValid observer reads skipRecoveryStep from
        // the view model, not from the arguments.
        viewModel.skipRecoveryStep = navArgs.skipRecoveryStep

        // Returning to the screen, for example from LBSActivity, sends no second SMS while a
        // countdown runs or a request has already been made.
        if (viewModel.timerRunning.not() && viewModel.smsRequested.not()) {
            viewModel.requestSms()
        }

        // The retriever is restarted on each resume, together with the receiver registration below
        // that hears its broadcasts.
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The receiver stays exported so Play services can deliver the retrieved SMS
        requireContext().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)

        // post defers the scroll until layout is done, so fullScroll sees the final content height
        // and shows the bottom of the form.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so each resume/pause cycle adds and
        // removes the receiver exactly once.
        activity?.unregisterReceiver(smsReceiver)
    }

    /**
     * The receiver is built once with the fragment, so the same instance is registered on every
     * resume.
     */
    private val smsReceiver = SmsBroadcastReceiver(this, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setLifecycleOwner(viewLifecycleOwner)

        // The negative button opens LBSActivity, which pauses this fragment and so unregisters the
        // SMS receiver until the user returns.
        viewModel.showPinDialog.observe(viewLifecycleOwner, {
            DialogUtils.showAlertDialogWithResources(
                requireActivity(),
                R.string.registration__title_not_your_phone_number,
                R.string.registration__lbl_not_your_phone_number_msg,
                R.string.common__btn_ok,
                R.string.common__lbl_find_branch,
                onNegative = {
                    startActivity(Intent(requireContext(), LBSActivity::class.java))
                },
            )
        })

        // The cast expects the host to be ActivationActivity, and any other host would throw
        // ClassCastException.
        viewModel.contactBankLabelClick.observe(viewLifecycleOwner, {
            (activity as ActivationActivity).navigateToScreen("common/contacts")
        })

        viewModel.smsTimerText.observe(viewLifecycleOwner, {
            binding.helpText.setText(it)
        })

        // For example, with has_recovery_code_option true and skipRecoveryStep false the user goes
        // to the PIN and recovery wizard. If either condition fails, the user goes to
        // ActionConstants' next step.
        viewModel.codeValid.observe(viewLifecycleOwner, { isSuccess ->

            if (isSuccess) {
                requireActivity().hideKeyboard()

                val navController = findNavController()

                // The recovery code step is shown only when the build offers it and the arguments do not skip it
                val nextFragment = if (resources.getBoolean(R.bool.has_recovery_code_option) && !viewModel.skipRecoveryStep) {
                    ActionOnlyNavDirections(R.id.navigate_to_fragmentPinAndRecovery)
                } else {
                    ActionConstants.navigateToNextStep()
                }

                navController.navigate(nextFragment)
            } else {
                // A failed check leaves the user on this screen with the next button disabled, until a new code is
                // typed (the binding enables it again when errorText changes).
                binding.submitButton.setEnabled(false)
                viewModel.errorText.set(false)
            }
        })
    }

    /**
     * Clearing confirmationText and resendRequested keeps a previous visit's code and resend event
     * in the shared view model from showing again.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        binding.setLifecycleOwner(viewLifecycleOwner)
        viewModel.confirmationText.set("")
        viewModel.resendRequested.value = null
    }
}
