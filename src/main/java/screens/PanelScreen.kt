package screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.services.ae.core.ui.android.model.AEScreenPanel
import rs.telleza.android.ae.adriatic.R

/** Fragment for a panel screen: the screen's element fills the layout's frame. */
class PanelScreen : AEScreenBaseFragment<AEScreenPanel, PanelViewModel>() {

    private val screenViewModel by viewModel<PanelViewModel>()

    override fun getViewModel(): PanelViewModel = screenViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_adaptive_screen_panel, container, false)
        screen.element?.let { element ->
            setMainElement(elementFactory().createElementView(this, element))
            (binding.root as ViewGroup).addView(mainElement?.view)
        }
        return binding.root
    }
}
