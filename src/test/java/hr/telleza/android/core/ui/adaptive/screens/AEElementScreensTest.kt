/*
 * Runs whole screens through the AE host against a local BackendServer and checks the element
 * views they produce. Each test instance starts its own server and points both base-URL system
 * properties at it before a screen is opened, and the server is closed afterwards. open() returns
 * the main group's child views in screen order, and views() flattens a view tree. The tests wait
 * for asynchronous loads with waitFor and read backend.calls() to see which requests the screen
 * sent.
 */
package hr.telleza.android.core.ui.adaptive.screens

import hr.telleza.android.core.ui.adaptive.openScreen
import hr.telleza.android.core.ui.adaptive.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.data.BarEntry
import element.AEElementState
import hr.telleza.android.core.ui.adaptive.elements.chart.AEChartView
import hr.telleza.android.core.ui.widget.chart.CoreBarChart
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.android.core.ui.adaptive.elements.input.AEBBANInputTextView
import hr.telleza.android.core.ui.adaptive.actions.ActionListSelectorDialogFragment
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputListSelectorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R
import stubs.backend.BackendServer

/** The host draws the stand-in's element screens (ae/screens/form.json, widgets.json) with their data. */
@RunWith(RobolectricTestRunner::class)
class AEElementScreensTest {

    /**
     * JUnit creates a new instance for every test, so each test gets a server on a free port (0),
     * and the URLs are set before openScreen runs.
     */
    private val backend = BackendServer.start(0).also { System.setProperty("ae.base.url", it.baseUrl()); System.setProperty("service.base.url", it.baseUrl()) }

    @After
    fun tearDown() = backend.close()

    /** Opens the stand-in's screen [tag] in the AE host and returns its main group's element views. */
    private fun open(tag: String): List<AEElementState> {
        // The child views keep the order of the screen's elements, and the tests pick elements by
        // that position.
        val screen = openScreen(tag).currentScreen as AEScreenBaseFragment<*, *>
        return (screen.mainElement!!.getPresenter() as AEGroupAbstractViewModel).childViews()
    }

    @Test
    fun formInputsShowTheirValuesCheckThemAndSendThemWithTheButtonsRequest() {
        val fields = open("form")
        // Kotlin list destructuring only goes up to five components, so the fourth to sixth fields
        // are taken from drop(3).
        val (payee, amount, account) = fields
        val (country, months, send) = fields.drop(3)
        // The selector's value is the country code "HR", while its input later shows a country
        // name.
        assertEquals("HR", (country as AEInputListSelectorView).value)
        assertEquals("Ana", (payee.view as EditText).text.toString())
        (payee.view as EditText).setText("Ivan")
        (amount.view as EditText).setText("12.00")
        // The spinner stops at its maximum (4) with the maximum's error label.
        val number = (months.view as LinearLayout).getChildAt(2) as TextView
        // Child 3 of the spinner row is the button that increases the value.
        repeat(2) { (months.view as LinearLayout).getChildAt(3).performClick() }
        // Comparing the text and the error as one pair shows both in a single failure message.
        assertEquals("4" to "At most 4 months", number.text.toString() to number.error?.toString())

        // A BBAN holds digits only: letters are refused by the field's check, which shows the field's helper text as its error.
        val bban = account as AEBBANInputTextView
        assertEquals("1234567890", bban.textInputLayout.editText!!.text.toString())
        bban.textInputLayout.editText!!.setText("12AB")
        // The validation result is read right after setText, so it has to be updated as the text
        // changes.
        assertEquals(false to "Digits only", bban.viewModel.inputValidation.value!!.valid to bban.textInputLayout.error?.toString())
        bban.textInputLayout.editText!!.setText("1234500001")
        // A value made only of digits is valid, and the layout's error is cleared to null.
        assertEquals(true to null, bban.viewModel.inputValidation.value!!.valid to bban.textInputLayout.error)

        // The country selector's dialog loads its rows from its fetch data; the row picked becomes the input's value.
        country.view.findViewById<View>(R.id.click_area).performClick()
        // Idling the main looper runs the pending fragment transaction, so the dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one list-selector dialog is open.
        val dialog = country.screen.requireActivity().supportFragmentManager.fragments.filterIsInstance<ActionListSelectorDialogFragment>().single().requireView()
        // The rows arrive from a fetch, so the test polls until a row reads "Slovenia".
        waitFor { views(dialog).any { (it as? TextView)?.text?.toString() == "Slovenia" } }
        var row = views(dialog).first { (it as? TextView)?.text?.toString() == "Slovenia" }
        // The text view may not take clicks itself, so the loop climbs to the nearest ancestor
        // that has a click listener, which is the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The input shows the name "Slovenia", but the code "SI" is the value that is sent.
        assertEquals("Slovenia", country.view.findViewById<TextView>(R.id.input).text.toString())

        send.view.performClick()
        // Sending is asynchronous, so the test waits until the server has received a call tagged
        // "form/sent".
        waitFor { backend.calls().any { it.params().path("tag").asText() == "form/sent" } }
        // The data is an array of key/value objects in field order, and "country" carries the code
        // picked in the dialog.
        val sent = backend.calls().last { it.params().path("tag").asText() == "form/sent" }.params().path("data")
        assertEquals(
            listOf("payee" to "Ivan", "amount" to "12.00", "account" to "1234500001", "country" to "SI", "months" to "4"),
            sent.map { it.path("key").asText() to it.path("value").asText() },
        )
    }

    /**
     * Flattens depth-first in pre-order: the view itself, then each child's subtree in child
     * order. A view that is not a group yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun widgetsShowTheScreensData() {
        val elements = open("widgets")
        // Texts from every group and widget on the screen are searched together, so the positions
        // of the views do not matter here.
        val all = elements.flatMap { views(it.view) }
        val texts = all.filterIsInstance<TextView>().map { it.text.toString() }
        // tabs, collapsible, rounded and elevated-footer groups, promo message, icon selector, stepper, rates, splitter
        assertTrue(texts.toString(), texts.containsAll(listOf("Income", "Spending", "Salary", "Fee 1.00", "Savings", "Total", "Footer",
            "Save more\nOpen a savings account.", "Bus", "Food", "2. Confirm", "USD\n1 USD = 0.92 EUR", "30.00 EUR")))
        // Exactly two ViewPager2 widgets are expected, each with two pages.
        assertEquals(listOf(2, 2), all.filterIsInstance<ViewPager2>().map { it.adapter!!.itemCount })
        assertEquals(40, all.filterIsInstance<SeekBar>().single().progress)
        // The element at index 11 holds the bars, and its children at indices 1 and 3 read 100 and
        // 25.
        assertEquals(listOf(100, 25), listOf(1, 3).map { ((elements[11].view as ViewGroup).getChildAt(it) as ProgressBar).progress })
        // the icon selector's value "bus,food" selects both items
        assertEquals(listOf(true, true), (0..1).map { (elements[8].view as ViewGroup).getChildAt(it).isSelected })
        // the horizontal stepper dims the steps after the screen's current one
        assertEquals(listOf(1f, 0.4f), (0..1).map { (elements[19].view as ViewGroup).getChildAt(it).alpha })
        // The WebView must have loaded the terms address that the screen's data provides.
        assertEquals("http://127.0.0.1:9/terms", shadowOf(all.filterIsInstance<WebView>().single()).lastLoadedUrl)
        // the async group fetched its elements
        waitFor { backend.calls().any { it.method().startsWith("getAsyncGroupData") && it.params().path("tag").asText() == "balance" } }
    }

    @Test
    fun chartShowsTheFetchedSeriesAndAnotherPeriodFetchesItsOwn() {
        // The widgets screen has exactly one chart element.
        val chart = open("widgets").filterIsInstance<AEChartView>().single().view
        val bars = views(chart).filterIsInstance<CoreBarChart>().single()
        // Reads each bar of the first data set as its stacked y values, or null while the chart
        // has no data yet. The first bar of the three-month period is [118.5, 61.2], one value per
        // category.
        fun stacks() = bars.data?.getDataSetByIndex(0)?.let { set -> (0 until set.entryCount).map { (set.getEntryForIndex(it) as BarEntry).yVals.toList() } }
        // the first period (3 months): April to June, each month's payments summed per category
        waitFor { stacks() != null }
        assertEquals(listOf(listOf(118.5f, 61.2f), listOf(47f, 30f), listOf(121.3f, 52.75f)), stacks())
        // The chart's title names the period currently shown.
        assertTrue(views(chart).any { it is TextView && it.text.toString() == "Spending, last 3 months" })

        // Picking the six-month period starts a new fetch, so the test waits until six bars are
        // shown.
        views(chart).filterIsInstance<RadioButton>().single { it.text.toString() == "6 months" }.performClick()
        waitFor { stacks()?.size == 6 }
        // The first of the six bars has its own sums, different from the first bar of the
        // three-month period.
        assertEquals(listOf(42.1f, 30f), stacks()!![0])
    }
}
