/*
 * A pass-through step in activation. Binding sets a flag in the shared ActivationViewModel, and
 * the observer added in onViewCreated reacts by navigating to the ActionConstantsAlt next step.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.os.Bundle
import android.view.View
import app.binding.FragmentPinAndRecoveryBinding
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import app.nav.actions.ActionConstantsAlt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

class PinAndRecoveryFragment : BaseNavigationFragment<FragmentPinAndRecoveryBinding, ActivationViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_pin_and_recovery

    override val viewModel: ActivationViewModel by sharedViewModel { parametersOf(null) }

    override val screenName: String = "activation/wizard"

    /** The wizard has no screen of its own: it hands on to its first step (the PIN) at once. */
    override fun onBindView(savedInstanceState: Bundle?) {
        viewModel.pinAndRecoveryCompleted.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData hands its latest value to a new observer once the view lifecycle is started, so
        // navigation happens whether the flag was set before or after this observer was added.
        viewModel.pinAndRecoveryCompleted.observe(viewLifecycleOwner, {
            navController().navigate(ActionConstantsAlt.navigateToNextStep())
        })
    }
}
