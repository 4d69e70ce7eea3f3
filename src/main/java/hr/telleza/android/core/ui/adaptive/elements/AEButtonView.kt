/*
 * Shows one action button for a button model and resolves its view model from Koin in the same way
 * as the action bar. The binding is inflated first, because the init block uses binding.button
 * both for the icon and for the listener. Clicks go to an ActionButtonClickListener that receives
 * this view, the screen and the model.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.content.ComponentCallbacks
import android.view.Gravity
import ba.ActionButtonClickListener
import viewmodels.ActionButtonViewModel
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.services.ae.core.ui.android.model.AEButton
import app.binding.ActionButtonBinding
import kotlin.LazyThreadSafetyMode
import m9.IconLoader
import app.auth.crypto.AppUtils
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import androidx.databinding.ViewDataBinding
import element.AEElementState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

class AEButtonView(
    screen: AEScreen,
    model: AEButton,
) : AEAbstractView<AEButton, ActionButtonViewModel>(screen, model) {

    private val binding = inflateBinding(R.layout.element_ae_button_vm) as ActionButtonBinding

    override fun getBinding(): ViewDataBinding = binding

    // Resolved through the screen's Koin scope when available, otherwise through the global root scope
    @OptIn(KoinInternalApi::class)
    override val viewModel: ActionButtonViewModel by run {
        val parameters = { parametersOf(screen, model) }
        // As in the action bar, a missing Koin application makes construction fail, while the
        // scope lookup waits until viewModel is first read.
        if (screen is ComponentCallbacks) {
            val scope = screen.getKoinScope()
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<ActionButtonViewModel>(ActionButtonViewModel::class, null, parameters)
            }
        } else {
            val koinApplication = AppUtils.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.koin.scopeRegistry.rootScope
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<ActionButtonViewModel>(ActionButtonViewModel::class, null, parameters)
            }
        }
    }
    override fun getPresenter(): AEElementState = viewModel
    var lastClickTime = 0L
    val debounceMillis = 300L

    init {
        model.actionWrapper.action.image?.let {
            // Runs only when the action has an image; screen.context!! means the screen must be
            // attached when this view is built, or construction throws.
            IconLoader.imageLoader().load(screen.context!!, it).apply {
                gravity = Gravity.START
            }.loadImage(binding.button, null)
        }

        binding.button.setOnClickListener(ActionButtonClickListener(this, screen, 0, model))
    }
}
