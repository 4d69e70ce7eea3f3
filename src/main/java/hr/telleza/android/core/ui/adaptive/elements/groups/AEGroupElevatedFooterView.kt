/*
 * Shows a group whose optional footer element is rendered in a separate frame. Its view model is
 * resolved lazily from Koin, with the screen and model as parameters, as in the collapsible group
 * views. On start, AdaptiveElementHelper builds the footer's element view, which is added to
 * frameContainer and started. A GlobalLayoutListener is then attached to that frame, with this
 * view as the ElementsScreenCallback.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements.groups

import android.content.ComponentCallbacks
import android.view.View
import android.view.ViewGroup
import app.binding.LinearFrameBinding
import element.AEElementState
import app.ui.helpers.AdaptiveElementHelper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hostactivity.ElementsScreenCallback
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.ui.android.model.AEGroupElevatedFooter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import listeners.GlobalLayoutListener
import rs.telleza.android.ae.adriatic.R

class AEGroupElevatedFooterView(screen: AEScreen, model: AEGroupElevatedFooter) :
AEGroupAbstractView<AEGroupElevatedFooter, AEGroupAbstractViewModel>(screen, model), ElementsScreenCallback {
/**
 * Synchronized lazy: the first read of viewModel or getPresenter resolves the view model, and
 * later reads return the same instance.
 */
val viewModelLazy: Lazy<Any?>

init {
// Resolves the view model from the screen's Koin scope, or from the root scope otherwise
val parameters = { parametersOf(this.screen, this.model) }
val currentScreen = this.screen
// Uses the screen's scope when the screen implements ComponentCallbacks; otherwise the root scope
// is used, and construction throws IllegalStateException if Koin is not started.
viewModelLazy = if (currentScreen is ComponentCallbacks) {
val scope = currentScreen.getKoinScope()
lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
scope.get<AEGroupAbstractViewModel>(AEGroupAbstractViewModel::class, null, parameters)
}
} else {
val koin = GlobalContext.getOrNull()
?: throw IllegalStateException("KoinApplication has not been started")
val scope = koin.scopeRegistry.rootScope
lazy<Any?>(LazyThreadSafetyMode.SYNCHRONIZED) {
scope.get<AEGroupAbstractViewModel>(AEGroupAbstractViewModel::class, null, parameters)
}
}
}

/**
 * Property initializers run in declaration order, so this inflation happens after the init block,
 * which does not touch binding.
 */
private val binding = inflateBinding(R.layout.element_ae_group_elevated_footer) as LinearFrameBinding
override fun getBinding() = binding
override val viewModel: AEGroupAbstractViewModel
get() = viewModelLazy.value as AEGroupAbstractViewModel
/**
 * Group children go into contentLayout, while the footer goes into the separate frameContainer.
 */
override val viewGroup: ViewGroup
get() = binding.contentLayout
override fun getPresenter(): AEElementState = viewModelLazy.value as AEGroupAbstractViewModel

override fun start() {
super.start()
val fragment = screen as AEScreenFragment
fragment.uiComponents
val elementHelper = AdaptiveElementHelper.instance
val element = model.footer
// With no footer, nothing is added, but the layout listener below is still attached.
element?.let{
val footerView = elementHelper.createElementView(screen,it)
// The footer view is attached to the frame before its start is called.
binding.frameContainer.addView(footerView.view)
footerView.start()
}
val container: View = binding.frameContainer
// Registered after the footer is added, so the layouts it observes already include the footer.
container.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(container, this, 2))
}

}
