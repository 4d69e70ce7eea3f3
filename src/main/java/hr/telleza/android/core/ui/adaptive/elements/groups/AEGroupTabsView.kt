/*
 * Shows a tab group by inflating a tabs layout at construction. setupViews hands the layout's
 * container and tab layout to the base tab view.
 */
package hr.telleza.android.core.ui.adaptive.elements.groups

import androidx.databinding.ViewDataBinding
import app.binding.TabsContainerBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.core.ui.adaptive.elements.base.AEGroupTabsBaseView
import hr.telleza.services.ae.core.ui.android.model.AEGroupTabs
import rs.telleza.android.ae.adriatic.R

internal class AEGroupTabsView (
    screen: AEScreen,
    model: AEGroupTabs
) : AEGroupTabsBaseView<TabsContainerBinding>(
    screen,
    model) {

    private val tabsBinding = inflateBinding(R.layout.element_ae_group_tabs) as TabsContainerBinding
    override fun getBinding(): ViewDataBinding = tabsBinding

    /**
     * Assigns the base view's container and tabs fields from the inflated binding.
     */
    override fun setupViews() {
        container = tabsBinding.container
        tabs = tabsBinding.tabLayout
    }
}
