package hr.telleza.android.core.ui.adaptive.elements.groups

import android.content.ComponentCallbacks
import android.view.ViewGroup
import collapsible.AdaptiveCollapsible
import collapsible.GroupCollapsibleSettingsViewModel
import app.binding.ElementAeGroupCollapsibleSettingsBinding
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.AEElementAbstractViewModel
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleSettings
import koincontext.GlobalKoinContext
import koinscope.KoinScopes
import rs.telleza.android.ae.adriatic.R
import viewhelpers.AEViewHelpers

class AEGroupCollapsibleSettingsView(screen: AEScreen, model: AEGroupCollapsibleSettings) : AEGroupCollapsibleAbstractView<AEGroupCollapsibleSettings, AdaptiveCollapsible>(screen, model) {
    override val binding: ElementAeGroupCollapsibleSettingsBinding = inflateBinding(R.layout.element_ae_group_collapsible_settings)

    val viewModelLazy: Lazy<Any?>

    init {
        // Resolves the view model from the screen's Koin scope, or from the root scope otherwise
        val parameters = { AEViewHelpers.parametersOf(this.screen, this.model) }
        // Copied to a local so the ComponentCallbacks check below can smart cast it.
        val currentScreen = this.screen
        viewModelLazy = if (currentScreen is ComponentCallbacks) {
            val scope = KoinScopes.getKoinScope(currentScreen)
            // Resolved once on first access under a lock; the three overrides below share this
            // instance.
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, GroupCollapsibleSettingsViewModel::class, null)
            }
        } else {
            // Checked in init, so construction fails when Koin is not started and the screen is
            // not a ComponentCallbacks.
            val application = GlobalKoinContext.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = application.koin.rootScope
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, GroupCollapsibleSettingsViewModel::class, null)
            }
        }
    }

    /**
     * Each getter throws ClassCastException if something other than
     * GroupCollapsibleSettingsViewModel was resolved.
     */
    override val viewModel: AEElementAbstractViewModel
        get() = viewModelLazy.value as GroupCollapsibleSettingsViewModel
    override val collapsibleViewModel: AdaptiveCollapsible
        get() = viewModelLazy.value as GroupCollapsibleSettingsViewModel
    override val viewGroup: ViewGroup
        get() = binding.container

override val presenter: AEElementState
        get() = viewModelLazy.value as GroupCollapsibleSettingsViewModel

}
