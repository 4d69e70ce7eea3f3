package hr.telleza.android.core.ui.gpay

import android.os.Looper
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData
import intents.createIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import wallet.PushTokenizeRequest
import wallet.WalletClient

@RunWith(RobolectricTestRunner::class)
class ActivateGpayCardActivityTest {

    /** The wallet stand-in's cards, by token. */
    @Suppress("UNCHECKED_CAST")
    private fun walletTokens() = WalletClient::class.java.getDeclaredField("tokens").apply { isAccessible = true }
        .get(null) as Map<String, PushTokenizeRequest>

    /** The digital-wallet element's card goes to the phone's wallet: a wallet is created, the bank's data for the card is pushed. */
    @Test
    fun aCardIsAddedToTheWalletWithTheBanksTokenizationData() {
        BackendServer.start(0).use { backend ->
            System.setProperty("ae.base.url", backend.baseUrl())
            System.setProperty("service.base.url", backend.baseUrl())
            val card = GooglePayWalletData().apply {
                cardId = "card-visa"; tokenRefIds = emptyList(); tokenProvider = "VISA"; fetchData = FetchData().apply { tag = "cards" }
            }
            // as AEDigitalWalletView opens the screen for a card not in the wallet
            val intent = ActivateGpayCardActivity().apply { digitalWalletData = card }.createIntent(RuntimeEnvironment.getApplication())
            val screen = Robolectric.buildActivity(ActivateGpayCardActivity::class.java, intent).setup().get()
            repeat(100) { if (!screen.isFinishing) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

            assertTrue(screen.isFinishing)
            assertEquals("card-visa", backend.calls().single { it.method() == "requestWalletPushTokenization" }.params().path("cardId").asText())
            val token = walletTokens().values.single()
            assertEquals(listOf("VISA", "VISA", "Visa Classic", "1111"), listOf(token.network, token.tokenServiceProvider, token.displayName, token.lastDigits))
            assertTrue(String(token.opaquePaymentCard).contains("4111111111111111"))

            // the card in the wallet is managed from its screen: removed, it leaves the wallet
            val tokenId = walletTokens().keys.single()
            val manage = ManageGpayCardActivity().apply { tokenReferenceId = tokenId; displayName = token.displayName }.createIntent(screen)
            ManageGpayCardActivitySetupObservers2(Robolectric.buildActivity(ManageGpayCardActivity::class.java, manage).setup().get())(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(walletTokens().isEmpty())
        }
    }
}
