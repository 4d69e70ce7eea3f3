package hr.telleza.android.core.ui.adaptive.elements.groups

import android.content.ComponentCallbacks
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import collapsible.AdaptiveCollapsible
import collapsible.GroupCollapsibleDetailsViewModel
import app.binding.ElementAeGroupCollapsibleDetailsBinding
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.AEElementAbstractViewModel
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleDetails
import koincontext.GlobalKoinContext
import koinscope.KoinScopes
import rs.telleza.android.ae.adriatic.R
import viewhelpers.AEViewHelpers

class AEGroupCollapsibleDetailsView(screen: AEScreen, model: AEGroupCollapsibleDetails) : AEGroupCollapsibleAbstractView<AEGroupCollapsibleDetails, AdaptiveCollapsible>(screen, model) {
    override val binding: ElementAeGroupCollapsibleDetailsBinding = inflateBinding(R.layout.element_ae_group_collapsible_details)

    val viewModelLazy: Lazy<Any?>

    init {
        // Resolves the view model from the screen's Koin scope, or from the root scope otherwise
        val parameters = { AEViewHelpers.parametersOf(this.screen, this.model) }
        // Copied to a local so the ComponentCallbacks check below can smart cast it.
        val currentScreen = this.screen
        viewModelLazy = if (currentScreen is ComponentCallbacks) {
            val scope = KoinScopes.getKoinScope(currentScreen)
            // Resolved once on first access and guarded by a lock; every override below reads this
            // same instance.
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, GroupCollapsibleDetailsViewModel::class, null)
            }
        } else {
            // This check runs in init, so construction fails when Koin is not started and the
            // screen is not a ComponentCallbacks.
            val application = GlobalKoinContext.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = application.koin.rootScope
            lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, GroupCollapsibleDetailsViewModel::class, null)
            }
        }
    }

    /**
     * Each getter casts the shared instance and throws ClassCastException if something other than
     * GroupCollapsibleDetailsViewModel was resolved.
     */
    override val viewModel: AEElementAbstractViewModel
        get() = viewModelLazy.value as GroupCollapsibleDetailsViewModel
    override val collapsibleViewModel: AdaptiveCollapsible
        get() = viewModelLazy.value as GroupCollapsibleDetailsViewModel
    override val viewGroup: ViewGroup
        get() = binding.container
    override val presenter: AEElementState
        get() = viewModelLazy.value as GroupCollapsibleDetailsViewModel

    override fun start() {
        super.start()
        // With three columns the container goes to the top and the show-more button below it
        if(model.columns==3){
            // Cloning keeps every constraint from the inflated layout, so only the two TOP anchors
            // change.
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            // Clearing first drops any existing TOP anchor, so the new connections replace it
            // instead of conflicting with it.
            set.clear(R.id.btn_show_more,ConstraintSet.TOP)
            set.clear(R.id.container,ConstraintSet.TOP)
            set.connect(R.id.container, ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP)
            set.connect(R.id.btn_show_more, ConstraintSet.TOP,R.id.container,ConstraintSet.BOTTOM)
            set.applyTo(binding.constraintLayout)
        }
    }
}
