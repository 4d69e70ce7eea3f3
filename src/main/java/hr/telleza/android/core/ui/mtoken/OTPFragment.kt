package hr.telleza.android.core.ui.mtoken

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.navigation.fragment.navGraphViewModels

import app.binding.FragmentOtpBinding

import hr.telleza.android.core.ui.base.BaseNavigationFragment

import rs.telleza.android.ae.adriatic.R

import util.copyToClipboard

class OTPFragment : BaseNavigationFragment<FragmentOtpBinding, MTokenViewModel>() {
    // Shared with the other screens of the prelogin token navigation graph
    private val viewModelDelegate by navGraphViewModels<MTokenViewModel>(R.id.nav_prelogin_token)

    override val viewModel: MTokenViewModel get() = viewModelDelegate

    override val route: String = "token/view/otp"

    override fun setupViews(savedInstanceState: Bundle?) = Unit

    override val layoutId get() = R.layout.fragment_otp

    /**
     * Stops the pending progress tick so the timer does not keep posting to the view after the
     * fragment is destroyed, and zeroes its end time.
     */
    override fun onDestroy() {
        super.onDestroy()

        getBinding().run {
            progressView.handler.removeCallbacks(progressView.timerRunnable)
            progressView.endTimeMillis = STATE_NONE.toLong()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            otp.observe(viewLifecycleOwner) { otp ->
                getBinding().run {
                    otpText.text = String(otp)
                    // With 20 seconds remaining, startTimeMillis becomes uptime minus 20000 ms;
                    // without an auth method nothing is subtracted.
                    progressView.run {
                        // Start the progress as if it had already run for the elapsed part of the OTP lifetime
                        startTimeMillis =
                            SystemClock.uptimeMillis() - (viewModel.session.authMethod?.getRemainingSeconds(null)?.times(1000)?.toInt() ?: STATE_NONE)
                        // A zero delay runs the first tick on the next pass of the view's message
                        // queue.
                        handler.postDelayed(timerRunnable, STATE_NONE.toLong())
                    }
                }
            }

            copyClicked.observe(viewLifecycleOwner) {
                getComponent().getAnalyticsTracker().track("tokenOtpCopy")

                with(requireActivity()) {
                    getBinding().run { copyToClipboard(otpText.text.toString(), null) }
                }
            }

            // Set after the observers are registered; with no auth method no new OTP is generated.
            session.authMethod?.let { otp.value = it.generateOtp(null).otp }
        }
    }

    companion object {
        const val STATE_NONE = 0
    }
}
