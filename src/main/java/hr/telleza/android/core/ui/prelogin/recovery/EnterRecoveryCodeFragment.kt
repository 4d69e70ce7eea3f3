/*
 * Drives the screen where the user types the recovery code. It works on the same
 * `RecoveryViewModel` instance as the user-id screen. When the view is built it clears the stored
 * code and then reacts to the view model's live values. One value reveals the code text, another
 * opens a "forgot code" dialog, the send result shows the progress dialog or returns to the
 * user-id screen, and a token success moves on to SMS recovery. On resume a running countdown is
 * replaced, and `setupView` starts the forgot-code timer.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import android.app.Dialog
import android.os.Bundle
import android.view.View
import common.ConsentDialogs
import timers.PinTimer
import app.binding.EnterRecoveryCodeFragmentBinding
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import navigation.NavigationAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import gd.Failure
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R
import holders.EmptyHolder

class EnterRecoveryCodeFragment : BaseNavigationFragment<EnterRecoveryCodeFragmentBinding, RecoveryViewModel>() {

    override val screenPath: String = "activation/recovery/enter/code"

    /**
     * Created only on first use, because `requireContext()` throws before the fragment is
     * attached; the same dialog instance is shown on loading and dismissed on failure or on token
     * success.
     */
    private val progress: Dialog by lazy {
        ConsentDialogs.createProgressDialog(requireContext())
    }

    /**
     * `sharedViewModel` resolves the view model from the host activity's scope, so the pin,
     * messages and results set on the user-id screen are seen here.
     */
    override val viewModel: RecoveryViewModel by sharedViewModel()

    override val layoutId: Int get() {
        return R.layout.fragment_recovery_enter_code
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewModel.forgotRecoveryCodeTimer.start()
        // Whether the keypad digits are shuffled comes from a boolean resource, not from code.
        binding.keyboardInput.setKeyboardShuffled(resources.getBoolean(R.bool.should_scramble_keyboard_on_recovery))
    }

    override fun onResume() {
        super.onResume()
        // Restart a running countdown from the full timeout when the screen comes back
        viewModel.run {
            // Nothing is started when no countdown exists yet; a timer is only replaced, never
            // created here.
            if (countDownTimer != null) {
                timerFinished.set(false)
                timerRunning = false
                countDownTimer?.cancel()
                // The flags are reset before the new timer is built, so it begins as not running
                // and not finished; with a 30-second timeout the new duration is 29,999 ms.
                countDownTimer = PinTimer(this, fallbackTimeoutSeconds * 1000L - 1L, 2)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset any previously entered code
        viewModel.codeCounter.value = null
        viewModel.pin = EmptyHolder.EMPTY

        viewModel.run {
            // Only true acts, so once shown the text stays visible even if the value later turns
            // false.
            codeEnabled.observe(viewLifecycleOwner) { enabled ->
                if (enabled) binding.showCodeText.visibility = View.VISIBLE
            }

            // Only the timer's new value opens the dialog (not the false it starts with, nor a past one).
            codeVisible.observeChange(viewLifecycleOwner) { _ ->
                DialogUtils.showAlertDialogWithResources(
                    requireActivity(),
                    R.string.recovery__title_forgot_recovery_code,
                    R.string.recovery__lbl_forgot_recovery_code_msg,
                    R.string.common__btn_contact_us,
                    R.string.common__btn_close,
                    {
                        (activity as ActionHandler).handleAction(
                            ActionNavigatePublic().apply {
                                tag = "common/contacts"
                                enabled = false
                            }
                        )
                    })
            }

            // New results only: a refusal that sent the user back is not replayed when this screen opens again.
            recoverySent.observeChange(viewLifecycleOwner) {
                when (it) {
                    is PinLoadingResponse -> {
                        this@EnterRecoveryCodeFragment.progress.show()
                    }

                    is PinSuccessResponse -> {
                        // The progress dialog stays up here; it is dismissed by the `tokenState`
                        // success branch.
                        binding.keyboardInput.clear()
                    }

                    is Failure -> {
                        this@EnterRecoveryCodeFragment.progress.dismiss()
                        // Passing false keeps the user-id screen on the stack, so the user lands
                        // back on it to try again.
                        navController.popBackStack(R.id.fragmentEnterUserId, false)
                    }
                }
            }

            // This uses `observe`, so it also receives the value already held when the view is
            // created; states other than success are ignored.
            tokenState.observe(viewLifecycleOwner) {
                when (it) {
                    is PinSuccessResponse -> {
                        binding.keyboardInput.clear()
                        this@EnterRecoveryCodeFragment.progress.dismiss()
                        navController.navigate(NavigationAction(R.id.navigate_to_fragmentSMSRecovery))
                    }
                }
            }
        }
    }
}
