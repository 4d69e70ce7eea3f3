/*
 * Tests the card swipe pager view model: how cards are grouped by legal text, which card selection
 * and scrolling pick, which action a settled group performs and what collectData returns. Screen
 * records performed actions instead of running them. pager builds a model with key "card" and
 * server value "none", then calls start before any assertion.
 */
package productpicker

import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragmentTest
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AECardSwipeViewPagerViewModel
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.CardViewPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CardSwipeViewPagerTest {

    class Screen : AEScreenFragmentTest.Screen(emptyList()) {
        val performed = mutableListOf<ActionAbstract>()
        /**
         * Recording actions lets the tests assert exactly which actions the pager fired and in
         * what order.
         */
        override fun performAction(action: ActionAbstract) { performed += action }
    }

    private fun card(id: String, legal: String?, action: ActionAbstract? = null) =
        CardViewPage().apply { this.id = id; legalText = legal; primaryAction = action }

    private fun pager(screen: Screen, selected: String?, vararg pages: CardViewPage) = AECardSwipeViewPagerViewModel(screen,
        AECardSwipeViewPager().apply { key = "card"; value = "none"; selectedPageId = selected; this.pages = pages.toList() })
        .apply { start() }

    @Test
    fun cardsWithLegalTextsShowOneItemPerGroupAndSettlingOnAGroupSelectsItsCard() {
        val screen = Screen()
        val open = ActionAbstract()
        // Cards a and b share legal text "X" and c has "Y", giving two groups; the selected id "a"
        // lies in group 0.
        val vm = pager(screen, "a", card("a", "X"), card("b", "X"), card("c", "Y", open))
        assertEquals(2, vm.pageGroups.itemCount)
        assertEquals("a", vm.getValue())
        assertEquals(0, vm.pageGroups.selectedIndex)

        // An observer is attached before the scroll so that pageKeyChanges is being observed when
        // it is read afterwards.
        vm.pageKeyChanges.observeForever {}
        // Settling on position 1 with offset 0 lands on the "Y" group, so card c becomes the value
        // and its primaryAction open is performed once.
        vm.onPageScrolled(1, 0f)
        assertEquals("c", vm.getValue())
        assertEquals(1, vm.pageGroups.selectedIndex)
        assertEquals("card" to "c", vm.pageKeyChanges.value!!.let { it.key to it.value })
        assertEquals(listOf(open), screen.performed)
    }

    @Test
    fun cardsArePagedOneByOneWhenOneHasNoLegalTextAndTheShownCardsDetailsGoWithTheValue() {
        // Card b has no legal text, so the cards are not grouped and each one is its own page.
        val vm = pager(Screen(), null, card("a", "X"), card("b", null))
        assertFalse(vm.pageGroups.hasGroupedPages())
        assertEquals("a", vm.getValue())

        vm.onPageScrolled(1, 0f)
        // The details are set after the scroll on page 1, card b, the one now shown.
        vm.model.pages[1].details = listOf(KeyValuePair().apply { key = "limit"; value = "500" })
        // The shown card's details come first, then the pager's own pair of key "card" and the
        // card's id.
        assertEquals(listOf("limit" to "500", "card" to "b"), vm.collectData(KeyValueList()).map { it.key to it.value })

        // An id no card has selects nothing: the value stays the server's.
        assertEquals("none", pager(Screen(), "zz", card("a", null)).getValue())
        // collectData also reports the unchanged server value.
        assertEquals(listOf("card" to "none"), pager(Screen(), "zz", card("a", null)).collectData(KeyValueList()).map { it.key to it.value })
    }
}
