/*
 * Supplies the adaptive-screen base fragment with two things through its overridden hooks: the
 * panel's view model, obtained through the viewModel delegate, and its view, inflated from the
 * panel layout by inflateWithElement.
 */
package screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.services.ae.core.ui.android.model.AEScreenPanel
import rs.telleza.android.ae.adriatic.R

/** Fragment for a panel screen: the screen's element fills the layout's frame. */
class PanelScreen : AEScreenBaseFragment<AEScreenPanel, PanelViewModel>() {

    private val screenViewModel by viewModel<PanelViewModel>()

    override fun getViewModel(): PanelViewModel = screenViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflateWithElement(inflater, container, R.layout.fragment_adaptive_screen_panel)
}
