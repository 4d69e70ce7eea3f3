/*
 * Renders a collapsible details group. It inflates its layout binding and resolves a
 * GroupCollapsibleDetailsViewModel lazily through Koin, passing the screen and model as
 * parameters. That one instance is exposed as viewModel, collapsibleViewModel and presenter, and
 * child elements go into binding.container. On start, once the base class has wired action
 * forwarding, a three-column model rewires the constraints so the container sits at the top and
 * the show-more button sits beneath it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements.groups

import android.content.ComponentCallbacks
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import collapsible.AdaptiveCollapsible
import collapsible.GroupCollapsibleDetailsViewModel
import app.binding.ElementAeGroupCollapsibleDetailsBinding
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleDetails
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

class AEGroupCollapsibleDetailsView(screen: AEScreen, model: AEGroupCollapsibleDetails) : AEGroupCollapsibleAbstractView<AEGroupCollapsibleDetails, AdaptiveCollapsible>(screen, model) {
    /**
     * Declared before the init block, so the layout is inflated before the view model lazy is set
     * up.
     */
    private val binding = inflateBinding(R.layout.element_ae_group_collapsible_details) as ElementAeGroupCollapsibleDetailsBinding
    override fun getBinding() = binding

    /**
     * Typed as Any? and cast on each read; SYNCHRONIZED means the first read from any thread
     * creates the instance and every later read returns that same one.
     */
    val viewModelLazy: Lazy<Any?>

    init {
        // Resolves the view model from the screen's Koin scope, or from the root scope otherwise
        val parameters = { parametersOf(this.screen, this.model) }
        val currentScreen = this.screen
        // A screen that implements ComponentCallbacks supplies its own Koin scope; otherwise the
        // global Koin must already be started, or construction throws IllegalStateException here.
        viewModelLazy = if (currentScreen is ComponentCallbacks) {
            val scope = currentScreen.getKoinScope()
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<GroupCollapsibleDetailsViewModel>(GroupCollapsibleDetailsViewModel::class, null, parameters)
            }
        } else {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koin.scopeRegistry.rootScope
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<GroupCollapsibleDetailsViewModel>(GroupCollapsibleDetailsViewModel::class, null, parameters)
            }
        }
    }

    /**
     * All three accessors read the same lazy, so whichever is used first triggers the Koin lookup.
     */
    override val viewModel: AdaptiveCollapsible
        get() = viewModelLazy.value as GroupCollapsibleDetailsViewModel
    override val collapsibleViewModel: AdaptiveCollapsible
        get() = viewModelLazy.value as GroupCollapsibleDetailsViewModel
    override val viewGroup: ViewGroup
        get() = binding.container
    override fun getPresenter(): AEElementState =
        viewModelLazy.value as GroupCollapsibleDetailsViewModel

    override fun start() {
        super.start()
        // With three columns the container goes to the top and the show-more button below it
        if(model.columns==3){
            // Cloning copies the inflated constraints so only the two TOP anchors change; clearing
            // them first removes the old vertical links before the new ones are connected.
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.clear(R.id.btn_show_more,ConstraintSet.TOP)
            set.clear(R.id.container,ConstraintSet.TOP)
            set.connect(R.id.container, ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP)
            set.connect(R.id.btn_show_more, ConstraintSet.TOP,R.id.container,ConstraintSet.BOTTOM)
            // Any other column count keeps the layout as inflated.
            set.applyTo(binding.constraintLayout)
        }
    }
}
