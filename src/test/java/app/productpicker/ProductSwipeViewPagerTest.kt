/*
 * Tests the product swipe pager's view model and its page adapter. Pages that share an analytics
 * label form one group and one adapter item, while each page without a label is its own item.
 * Settling on an item makes its page the element's value and publishes it as action data under the
 * element key. The Screen subclass records performed actions instead of running them, and the last
 * test uses the record to see the order in which a page's action is carried out.
 */
package app.productpicker

import hr.telleza.android.ae.core.screens.AEScreenFragmentTest
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AEProductSwipeViewPagerViewModel
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionSetValues
import hr.telleza.services.ae.core.ui.android.model.AEProductSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.ProductViewPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ProductSwipeViewPagerTest {

    /**
     * Keeps every action given to the one-argument performAction, in call order, for tests to read
     * from performed.
     */
    class Screen : AEScreenFragmentTest.Screen(emptyList()) {
        val performed = mutableListOf<ActionAbstract>()
        override fun performAction(action: ActionAbstract) { performed += action }
    }

    private fun page(id: String, label: String?) = ProductViewPage().apply { this.id = id; analyticsLabel = label }

    /**
     * Each pager's element key is "account", the key its published action data carries, and each
     * pager is started before use.
     */
    private fun pager(value: String?, vararg pages: ProductViewPage) = AEProductSwipeViewPagerViewModel(Screen(),
        AEProductSwipeViewPager().apply { key = "account"; this.value = value; this.pages = pages.toList() }).apply { start() }

    @Test
    fun groupedPagesShowOneItemPerLabelAndSwipingSelectsTheGroupsPage() {
        // eur1 and usd1 share label A and eur2 has label B, so the adapter has 2 items and
        // selecting eur2 puts the selection on item 1.
        val vm = pager("eur1", page("eur1", "A"), page("usd1", "A"), page("eur2", "B"))
        val adapter = vm.productPageAdapter
        assertEquals(2, adapter.itemCount)
        adapter.selectPage("eur2")
        assertEquals(1, adapter.selectedIndex)

        // Settling on group 1 makes its page the value under the element's key.
        vm.actionData.observeForever {}
        // An offset of 0f means the pager rests exactly on position 1.
        vm.onPageScrolled(1, 0f)
        assertEquals("eur2", vm.getValue())
        assertEquals(1, vm.currentPage)
        // The published pair is the element key and the page id.
        assertEquals("account" to "eur2", vm.actionData.value!!.let { it.key to it.value })
    }

    @Test
    fun pagesWithoutLabelsArePagedOneByOneAndAnUnknownIdSelectsNoGroup() {
        // Page a has label A and page b has none, giving two items; selecting b leaves
        // selectedIndex at -1.
        val vm = pager(null, page("a", "A"), page("b", null))
        assertEquals(2, vm.productPageAdapter.itemCount)
        vm.productPageAdapter.selectPage("b")
        assertEquals(-1, vm.productPageAdapter.selectedIndex)

        // Position 1 is page b, which becomes the value.
        vm.onPageScrolled(1, 0f)
        assertEquals("b", vm.getValue())
        // Past the last page nothing changes.
        vm.selectPage(5)
        // Index 5 lies beyond the two items, so the value stays b.
        assertEquals("b", vm.getValue())
    }

    @Test
    fun aPagesActionRunsAfterTheElementTakesThePage() {
        val screen = Screen()
        val action = ActionAbstract()
        // Calling the three-argument performAction records two actions: first an ActionSetValues
        // that carries account=eur1, then the page's own action.
        screen.performAction(action, "account", "eur1")
        val set = screen.performed[0] as ActionSetValues
        assertEquals(listOf("account" to "eur1"), set.data.map { it.key to it.value })
        assertEquals(action, screen.performed[1])
    }
}
