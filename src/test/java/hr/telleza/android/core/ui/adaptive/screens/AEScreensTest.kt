/*
 * Opens a bottom-navigation screen from a local BackendServer and checks that its first tab's
 * screen loads, that the menu titles come from the backend, and that choosing a tab loads that
 * tab's screen with its parameters. The server's call log confirms that each screen was fetched
 * once, in order.
 */
package hr.telleza.android.core.ui.adaptive.screens

import hr.telleza.android.core.ui.adaptive.openScreen
import hr.telleza.android.core.ui.adaptive.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.ParallaxScreen
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class AEScreensTest {

    /** A bottom-navigation screen from the backend shows its first tab's screen, and choosing a tab loads and shows that one. */
    @Test
    fun bottomNavigationLoadsAndSwitchesTabs() {
        // Port 0 lets the server pick a free port. The URL properties must be set before
        // openScreen.
        val backend = BackendServer.start(0)
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
        val activity = openScreen("tabs")

        val tabs = activity.currentScreen as AEScreenBottomNavigationFragment
        assertEquals("tabs", tabs.tag)
        // The inner screen loads asynchronously, so the test waits for its tag.
        waitFor { tabs.innerScreen?.tag == "tabs/home" }
        assertEquals(listOf("Home", "Cards"), (0 until 2).map { tabs.binding.bottomNavigation.menu.getItem(it).title.toString() })

        // Choosing item id 1 switches the bottom navigation to the cards tab.
        tabs.binding.bottomNavigation.selectedItemId = 1
        waitFor { tabs.innerScreen?.tag == "tabs/cards" }
        val cards = tabs.innerScreen as ParallaxScreen
        assertEquals("visa", cards.screenParameters().single { it.key == "card" }.value)
        // Exactly three getScreenManager calls are expected, one for each screen in the order they
        // opened, so switching tabs must not fetch the parent screen again.
        assertEquals(listOf("tabs", "tabs/home", "tabs/cards"), backend.calls().filter { it.method() == "getScreenManager" }.map { it.params().path("tag").asText() })
        assertTrue(!activity.tabNavigationPending)
        backend.close()
    }
}
