package hr.telleza.android.core.ui.gpay

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import hr.telleza.android.core.ui.adaptive.openScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R
import stubs.backend.BackendServer
import wallet.PushTokenizeRequest
import wallet.WalletClient

@RunWith(RobolectricTestRunner::class)
class ActivateGpayCardActivityTest {

    /** The wallet stand-in's cards, by token. */
    @Suppress("UNCHECKED_CAST")
    private fun walletTokens() = WalletClient::class.java.getDeclaredField("tokens").apply { isAccessible = true }
        .get(null) as MutableMap<String, PushTokenizeRequest>

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The served digital-wallet card: a tap on one not in the wallet adds it with the bank's tokenization data (a wallet is created first). */
    @Test
    fun servedCardsAreAddedToTheWalletOrManagedThere() {
        BackendServer.start(0).use { backend ->
            System.setProperty("ae.base.url", backend.baseUrl())
            System.setProperty("service.base.url", backend.baseUrl())
            val host = openScreen("widgets")
            fun tap(text: Int): Intent {
                views(host.window.decorView).first { it is Button && it.text == host.getString(text) }.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                return shadowOf(host).nextStartedActivity
            }
            val screen = Robolectric.buildActivity(ActivateGpayCardActivity::class.java, tap(R.string.gpay__title_add_card)).setup().get()
            repeat(100) { if (!screen.isFinishing) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

            assertTrue(screen.isFinishing)
            assertEquals("card-visa", backend.calls().single { it.method() == "requestWalletPushTokenization" }.params().path("cardId").asText())
            val token = walletTokens().values.single()
            assertEquals(listOf("VISA", "VISA", "Visa Classic", "1111"), listOf(token.network, token.tokenServiceProvider, token.displayName, token.lastDigits))
            assertTrue(String(token.opaquePaymentCard).contains("4111111111111111"))

        }
    }
}
