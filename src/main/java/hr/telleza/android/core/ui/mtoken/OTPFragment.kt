/*
 * Shows a one-time password from the view model shared across the prelogin token graph, runs a
 * progress timer started partway through the OTP period, and copies the code on request. On view
 * creation it first registers observers for mdsToken and copyClick. It then marks the token timer
 * active and, when an auth method exists, computes an OTP and posts it to mdsToken. Each posted
 * value updates the text and restarts the progress timer. onDestroy stops pending timer callbacks.
 */
package hr.telleza.android.core.ui.mtoken

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.navigation.navGraphViewModels

import app.binding.FragmentOtpBinding

import hr.telleza.android.core.ui.base.BaseNavigationFragment

import rs.telleza.android.ae.adriatic.R

import extensions.copyToClipboard
import hr.telleza.android.ae.core.screens.ScreenAnalytics

class OTPFragment : BaseNavigationFragment<FragmentOtpBinding, MTokenViewModel>() {
    // Shared with the other screens of the prelogin token navigation graph
    private val viewModelDelegate by navGraphViewModels<MTokenViewModel>(R.id.nav_prelogin_token)

    override val viewModel: MTokenViewModel get() = viewModelDelegate

    override val route: String = "token/view/otp"

    override fun setupViews(savedInstanceState: Bundle?) = Unit

    override val layoutId get() = R.layout.fragment_otp

    /**
     * Removes the pending runnable so the timer stops posting after the fragment is gone, and
     * resets endTimeMillis to zero.
     */
    override fun onDestroy() {
        super.onDestroy()

        binding.run {
            progressView.timerHandler.removeCallbacks(progressView.timerRunnable)
            progressView.endTimeMillis = STATE_NONE.toLong()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            mdsToken.observe(viewLifecycleOwner) { otp ->
                binding.run {
                    // The OTP arrives as a char array; a null value clears the text.
                    otpText.text = otp?.let { String(it) }
                    // With 20 seconds elapsed, startTimeMillis becomes uptime minus 20000 ms;
                    // without an auth method nothing is subtracted.
                    progressView.run {
                        // Start the progress as if it had already run for the elapsed part of the OTP lifetime
                        startTimeMillis =
                            SystemClock.uptimeMillis() - (viewModel.app.authMethod?.getElapsedTime(null)?.times(1000)?.toInt() ?: STATE_NONE)
                        // Zero delay, so the runnable runs as soon as the main handler reaches it.
                        timerHandler.postDelayed(timerRunnable, STATE_NONE.toLong())
                    }
                }
            }

            copyClick.observe(viewLifecycleOwner) {
                // Logs an analytics event, then copies the text currently shown, which is the
                // latest OTP the observer received.
                ScreenAnalytics(requireContext()).tracker.trackEvent("tokenOtpCopy", null, null)

                with(requireActivity()) {
                    binding.run { copyToClipboard(otpText.text.toString(), null) }
                }
            }

            activeTimer = ActiveTimer.TOKEN
            // OTP bytes are decoded with the platform default charset; without an auth method
            // mdsToken keeps its current value.
            app.authMethod?.let { mdsToken.value = String(it.calculateOtp(null).bytes).toCharArray() }
        }
    }

    companion object {
        /**
         * Serves as a zero elapsed offset, a zero post delay and the end-time reset value.
         */
        const val STATE_NONE = 0
    }
}
