/*
 * Collects a new PIN during activation and hands off to the PIN confirmation screen. The view
 * model is shared with the hosting activity, so the confirm screen reads the same PIN state. Each
 * time the view is created, the repeat error and confirmed PIN are reset. An observer on
 * pinSetEvent then clears the input and navigates onward.
 */
package hr.telleza.android.core.ui.prelogin.activation

import androidx.lifecycle.Observer
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import app.binding.PinBinding
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import android.os.Bundle
import android.view.View
import hr.telleza.android.core.ui.extensions.bindProgress
import holders.EmptyHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

class InitPinFragment : BaseNavigationFragment<PinBinding, ActivationViewModel>() {
    /**
     * Scoped to the activity through Koin with a null parameter, so both PIN screens use one
     * instance.
     */
    override val viewModel: ActivationViewModel by sharedViewModel { parametersOf(null) }

    override val screenPath: String = "activation/pin/set"

    override fun layoutId() = R.layout.fragment_input_pin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress is bound only while isProgressShown is false.
        if (!viewModel.isProgressShown) binding.progressContainer.bindProgress(requireContext(), navController)

        viewModel.apply {

            pinRepeatError.value = null

            confirmedPin = EmptyHolder.EMPTY

            // The observer is tied to viewLifecycleOwner, so it is removed together with this
            // view.
            pinSetEvent.observe(viewLifecycleOwner, Observer {

                // The input is cleared before navigating, so the field is empty if the user
                // returns here.
                binding.pinView.clear()

                navController.navigate(NavigationAction(R.id.navigate_to_fragmentConfirmPin))
            })
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.pinView.apply {
            setKeyboardShuffled(this@InitPinFragment.resources.getBoolean(R.bool.should_scramble_keyboard_on_activation))
        }

    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
