package hr.telleza.android.core.ui.adaptive.elements

import android.content.ComponentCallbacks
import androidx.databinding.ViewDataBinding
import binding.ElementAeDigitalWalletBinding
import di.KoinScopes
import element.AEElementState
import helpers.AEViewHelpers
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.core.ui.gpay.ActivateGpayCardActivity
import hr.telleza.android.core.ui.gpay.GpayWalletActivity
import hr.telleza.services.ae.core.ui.android.model.AEDigitalWallet
import koinholder.KoinApplicationHolder
import rs.telleza.android.ae.adriatic.R
import viewmodel.DigitalWalletViewModel
import kotlin.LazyThreadSafetyMode

class AEDigitalWalletView(screen: AEScreen, model: AEDigitalWallet) : AEAbstractView<AEDigitalWallet, DigitalWalletViewModel>(screen, model) {

    // Resolves the view model from the screen's scope, or from the root scope when the screen has none.
    override val viewModel: DigitalWalletViewModel by run {
        // Kept as a function so the parameters are built only when the view model is first read,
        // not when the view is constructed.
        val parameters = { AEViewHelpers.parametersOf(host, element) }
        if (host is ComponentCallbacks) {
            val scope = KoinScopes.getScope(host as ComponentCallbacks)
            lazy<DigitalWalletViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, DigitalWalletViewModel::class, null)
            }
        } else {
            // The scope is chosen eagerly, so this throws while constructing the view if Koin is
            // not started. Only the view model itself is resolved lazily, once, even across
            // threads.
            val koin = KoinApplicationHolder.koin
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koin.registry.rootScope
            lazy<DigitalWalletViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, DigitalWalletViewModel::class, null)
            }
        }
    }

    override val presenter: AEElementState
        get() = viewModel

    private val binding: ElementAeDigitalWalletBinding = inflateBinding(R.layout.element_ae_digital_wallet)

    override fun initialize() {
        super.initialize()
        viewModel.walletData.observe(host) {
            // Without an attached activity the emitted data is dropped, not kept for later.
            host.activity?.let { activity ->
                val context = host.requireContext()
                activity.startActivity(
                    KoinScopes.createIntent(
                        ActivateGpayCardActivity().apply { digitalWalletData = it },
                        context
                    )
                )
            }
        }

        viewModel.walletClick.observe(host) {
            // Clicks are ignored while no token reference is known.
            viewModel.tokenReferenceId?.let { tokenRefId ->
                host.activity?.let { activity ->
                    val context = host.requireContext()
                    // Read into a local so that the unqualified name inside apply below means the
                    // clicked value, not the new activity's own property.
                    val tokenProvider = it.tokenProvider
                    activity.startActivity(
                        KoinScopes.createIntent(
                            GpayWalletActivity().apply {
                                this.tokenRefId = tokenRefId
                                this.tokenProvider = tokenProvider
                            },
                            context
                        )
                    )
                }
            }
        }
    }

    override fun getBinding(): ViewDataBinding {
        return binding
    }
}
