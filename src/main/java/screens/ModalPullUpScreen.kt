/*
 * Fragment for a pull-up modal that gives the base screen its view model and the pull-up layout,
 * leaving element placement to inflateWithElement.
 */
package screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.services.ae.core.ui.android.model.AEScreenModalPullUp
import rs.telleza.android.ae.adriatic.R

/** Fragment for a pull-up modal screen: the screen's element fills the layout's frame. */
class ModalPullUpScreen : AEScreenBaseFragment<AEScreenModalPullUp, PullUpViewModel>() {

    private val screenViewModel by viewModel<PullUpViewModel>()

    /**
     * Returns the delegate's instance, so the base class works with the same view model on every
     * call.
     */
    override fun getViewModel(): PullUpViewModel = screenViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflateWithElement(inflater, container, R.layout.fragment_adaptive_screen_modal_pull_up_vm)
}
