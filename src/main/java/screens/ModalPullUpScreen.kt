package screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.services.ae.core.ui.android.model.AEScreenModalPullUp
import rs.telleza.android.ae.adriatic.R

/** Fragment for a pull-up modal screen: the screen's element fills the layout's frame. */
class ModalPullUpScreen : AEScreenBaseFragment<AEScreenModalPullUp, PullUpViewModel>() {

    private val screenViewModel by viewModel<PullUpViewModel>()

    override fun getViewModel(): PullUpViewModel = screenViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_adaptive_screen_modal_pull_up_vm, container, false)
        screen.element?.let { element ->
            setMainElement(elementFactory().createElementView(this, element))
            (binding.root as ViewGroup).addView(mainElement?.view)
        }
        return binding.root
    }
}
