/*
 * Shows a wallet card element and turns taps on it into launches of the card activation or card
 * management activity. The view model comes from Koin, with the screen and model passed as
 * parameters. start sets the card's click listener and adds two observers tied to the screen's
 * lifecycle. A walletData emission starts the activation activity, and a walletClick emission
 * starts the management activity, but only while the view model holds a token reference id. Both
 * launches are skipped while the screen has no activity.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements

import android.content.ComponentCallbacks
import androidx.databinding.ViewDataBinding
import app.binding.ElementAeDigitalWalletBinding
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.core.ui.gpay.ActivateGpayCardActivity
import hr.telleza.android.core.ui.gpay.ManageGpayCardActivity
import hr.telleza.services.ae.core.ui.android.model.AEDigitalWallet
import intents.createIntent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R
import viewmodel.DigitalWalletViewModel
import kotlin.LazyThreadSafetyMode

class AEDigitalWalletView(screen: AEScreen, model: AEDigitalWallet) : AEAbstractView<AEDigitalWallet, DigitalWalletViewModel>(screen, model) {

    // Resolves the view model from the screen's scope, or from the root scope when the screen has none.
    override val viewModel: DigitalWalletViewModel by run {
        // The parameters are wrapped in a lambda so they are built only when the view model is
        // first read.
        val parameters = { parametersOf(screen, model) }
        if (screen is ComponentCallbacks) {
            val scope = (screen as ComponentCallbacks).getKoinScope()
            // SYNCHRONIZED makes the first read resolve the view model once, even across threads,
            // and later reads reuse that instance.
            lazy<DigitalWalletViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<DigitalWalletViewModel>(DigitalWalletViewModel::class, null, parameters)
            }
        } else {
            // The run block executes while the view is being constructed, so a Koin application
            // that was never started fails construction, not the first read.
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koin.scopeRegistry.rootScope
            lazy<DigitalWalletViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<DigitalWalletViewModel>(DigitalWalletViewModel::class, null, parameters)
            }
        }
    }

    override fun getPresenter(): AEElementState = viewModel

    private val binding = inflateBinding(R.layout.element_ae_digital_wallet) as ElementAeDigitalWalletBinding

    override fun start() {
        super.start()
        // The card is a control: a tap hands its wallet data to the view model.
        model.walletData?.let { data ->
            if (data.tokenRefIds.isNotEmpty()) binding.walletCard.setText(R.string.gpay__btn_manage_card)
            binding.walletCard.setOnClickListener { viewModel.onCardClick(data) }
        }
        viewModel.walletData.observe(screen) {
            screen.activity?.let { activity ->
                val context = screen.requireContext()
                activity.startActivity(
                    ActivateGpayCardActivity().apply { digitalWalletData = it }.createIntent(context)
                )
            }
        }

        viewModel.walletClick.observe(screen) {
            // tokenReferenceId is read when the click is emitted, and while it is null the click
            // opens nothing. The tokenProvider of the emitted value becomes the display name.
            viewModel.tokenReferenceId?.let { tokenRefId ->
                screen.activity?.let { activity ->
                    val context = screen.requireContext()
                    val tokenProvider = it.tokenProvider
                    activity.startActivity(
                        ManageGpayCardActivity().apply {
                            this.tokenReferenceId = tokenRefId
                            this.displayName = tokenProvider
                        }.createIntent(context)
                    )
                }
            }
        }
    }

    override fun getBinding(): ViewDataBinding {
        return binding
    }
}
