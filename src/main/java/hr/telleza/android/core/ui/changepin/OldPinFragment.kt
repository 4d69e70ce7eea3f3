/*
 * First screen of the change-PIN flow. It resets oldPin so that the view model's next entry is
 * taken as the old PIN, and it starts the forgot-PIN timer. It then wires the shared view model's
 * signals to the UI. When the timer fires, a dialog offers to open the public contacts page
 * through the activity's ActionHandler. A true resetKeyboard clears the keyboard, and
 * navigateToNew moves to the new-PIN screen with the title from action.
 */
package hr.telleza.android.core.ui.changepin

import android.os.Bundle
import android.view.View
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import app.binding.FragmentOldPinBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.actions.ActionHandler
import za.OldPinTitleAction
import holders.EmptyHolder as EmptyState

internal class OldPinFragment : BaseNavigationFragment<FragmentOldPinBinding, ChangePinViewModel>() {

    override val viewModel: ChangePinViewModel get() {
        return changePinViewModel
    }

    private val changePinViewModel: ChangePinViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override val layoutId get() = R.layout.fragment_old_pin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Clearing oldPin restarts the flow at stage 1 every time the view is created,
            // including when the user returns here.
            oldPin = EmptyState.EMPTY
            // Nor is the last attempt's result replayed when the confirmation screen opens again.
            changePinResult.value = null
            // The timer restarts with each view creation, and any call to enterPin cancels it.
            timer.start()
            // Only the timer's new value opens the dialog (not the false it starts with, nor a past one).
            showForgotPin.observeChange(viewLifecycleOwner) {
                DialogUtils.show(
                    requireActivity(),
                    title = R.string.prelogin__title_forgot_pin,
                    message = R.string.prelogin__lbl_forgot_pin_msg,
                    positiveButton = R.string.common__btn_contact_us,
                    negativeButton = R.string.common__btn_close,
                    positiveClick = {
                        (activity as ActionHandler).execute(ActionNavigatePublic().apply {
                            tag = "common/contacts"
                            enabled = false
                        })
                    },
                    negativeClick = null,
                    neutralButton = null
                )
            }
            // Only a true value clears the keyboard, and false is ignored.
            resetKeyboard.observe(viewLifecycleOwner) { shouldReset ->
                if (shouldReset)
                    binding.keyboard.clear()
            }
            // New entries only: coming back here (a refused old PIN) does not replay the last one.
            navigateToNew.observeChange(viewLifecycleOwner) {
                binding.keyboard.clear()
                navController().navigate(OldPinTitleAction(action.titleNew))
            }
        }
    }

    override fun setupKeyboard(savedInstanceState: Bundle?){
        with(binding.keyboard) {
            setInfoMessage(viewModel.action.titleOldStyle)
            setKeyboardShuffled(this.resources.getBoolean(R.bool.should_scramble_change_pin_keyboard))
        }
    }
}
