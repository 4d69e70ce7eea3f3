package hr.telleza.android.core.ui.gpay

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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

    /**
     * The served digital-wallet cards: a tap on one not in the wallet adds it with the bank's tokenization data (a wallet
     * is created first); a tap on one in the wallet opens its manage screen, whose Remove takes its token out.
     */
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

            // the served card-mc is in the wallet under token-mc (put there as the wallet would hold it)
            val visaToken = walletTokens().keys.single()
            walletTokens()["token-mc"] = PushTokenizeRequest(ByteArray(0), "MASTERCARD", "MASTERCARD", "Mastercard Gold", "0004")
            val manage = Robolectric.buildActivity(ManageGpayCardActivity::class.java, tap(R.string.gpay__btn_manage_card)).setup().get()
            assertEquals("MASTERCARD", manage.findViewById<TextView>(R.id.card_name).text.toString())
            manage.findViewById<View>(R.id.remove_from_wallet).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(setOf(visaToken), walletTokens().keys)
        }
    }
}
