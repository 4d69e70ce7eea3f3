/*
 * Renders a collapsible settings group. It is built the same way as the details view but inflates
 * its own layout and resolves a GroupCollapsibleSettingsViewModel from Koin, using the screen and
 * model as parameters. It adds no start logic of its own, so the inherited start only forwards
 * view model actions to the screen, and the layout is never rewired for any column count.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements.groups

import android.content.ComponentCallbacks
import android.view.ViewGroup
import collapsible.AdaptiveCollapsible
import collapsible.GroupCollapsibleSettingsViewModel
import app.binding.ElementAeGroupCollapsibleSettingsBinding
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleSettings
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

class AEGroupCollapsibleSettingsView(screen: AEScreen, model: AEGroupCollapsibleSettings) : AEGroupCollapsibleAbstractView<AEGroupCollapsibleSettings, AdaptiveCollapsible>(screen, model) {
    private val binding = inflateBinding(R.layout.element_ae_group_collapsible_settings) as ElementAeGroupCollapsibleSettingsBinding
    override fun getBinding() = binding

    /**
     * The lazy is synchronized, so the view model is created once on first read and then shared by
     * viewModel, collapsibleViewModel and getPresenter.
     */
    val viewModelLazy: Lazy<Any?>

    init {
        // Resolves the view model from the screen's Koin scope, or from the root scope otherwise
        val parameters = { parametersOf(this.screen, this.model) }
        val currentScreen = this.screen
        // The screen's own Koin scope is used when it implements ComponentCallbacks; otherwise the
        // root scope is used, and construction throws IllegalStateException if Koin has not been
        // started.
        viewModelLazy = if (currentScreen is ComponentCallbacks) {
            val scope = currentScreen.getKoinScope()
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<GroupCollapsibleSettingsViewModel>(GroupCollapsibleSettingsViewModel::class, null, parameters)
            }
        } else {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koin.scopeRegistry.rootScope
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<GroupCollapsibleSettingsViewModel>(GroupCollapsibleSettingsViewModel::class, null, parameters)
            }
        }
    }

    override val viewModel: AdaptiveCollapsible
        get() = viewModelLazy.value as GroupCollapsibleSettingsViewModel
    override val collapsibleViewModel: AdaptiveCollapsible
        get() = viewModelLazy.value as GroupCollapsibleSettingsViewModel
    /**
     * Child elements of the group are added into this container.
     */
    override val viewGroup: ViewGroup
        get() = binding.container

override fun getPresenter(): AEElementState =
        viewModelLazy.value as GroupCollapsibleSettingsViewModel

}
