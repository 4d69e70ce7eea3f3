/*
 * Checks that Parcelable models survive a write and read through an Android Parcel under
 * Robolectric, with nested models, list entries and unset fields included. roundTrip writes a
 * model with its class name, rewinds the parcel, reads it back through the test's class loader and
 * asserts the concrete class matches. The first two tests build models, round-trip them and
 * compare field by field. The third scans model packages on the test class path and checks that
 * each public CREATOR makes arrays of its own class.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.ui.android.model.Amount
import hr.telleza.services.ae.core.ui.android.model.ColumnSectionData
import hr.telleza.services.ae.core.ui.android.model.CornerRadius
import hr.telleza.services.ae.core.ui.android.model.Currency
import hr.telleza.services.ae.core.ui.android.model.FormattedDate
import hr.telleza.services.ae.core.ui.android.model.LETransaction
import java.io.File
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's AdriaticApplication is not built yet; the models need no Application.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {

    /** Writes the model as Android does (class name, then fields) and reads it back through its CREATOR. */
    private fun <T : Parcelable> roundTrip(model: T): T {
        // The parcel comes from a pool, and the finally block returns it even when a read or
        // assertion fails.
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(model, 0)
            // Writing leaves the position at the end of the data, so without this rewind the read
            // would start past everything written.
            parcel.setDataPosition(0)
            // The !! fails the test if nothing comes back, and the class check catches a CREATOR
            // that builds a different class than the one written.
            @Suppress("DEPRECATION")
            return parcel.readParcelable<T>(javaClass.classLoader)!!.also { assertEquals(model.javaClass, it.javaClass) }
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun modelsComeBackFieldByField() {
        // This covers a header whose value is null inside a list, a parameters list, a false flag
        // and a screen manager nested two levels deep, so nested parcelables and null list entries
        // are both exercised.
        val navigate = ActionNavigate().apply {
            target = "home"
            image = ImageURL().apply { url = "https://media.example/a.png"; headers = mutableListOf(KeyValuePair("h", null)) }
            tag = "accounts"
            parameters = listOf(KeyValuePair("id", "7"))
            enabled = false
            screenManager = AEScreenManager().apply {
                animated = true
                backNavigation = BackStackNavigate().apply { screens = listOf("a", "b"); inclusive = true }
            }
        }
        // Fields never set here (label, names, screens, both in this model and its nested one)
        // must come back null, not empty.
        val n = roundTrip(navigate)
        assertEquals("home", n.target)
        assertNull(n.label)
        // The image is read back through its declared type, so the cast confirms that the ImageURL
        // subtype itself was restored.
        assertEquals("https://media.example/a.png", (n.image as ImageURL).url)
        assertEquals("h", (n.image as ImageURL).headers!![0].key)
        assertNull((n.image as ImageURL).headers!![0].value)
        assertEquals("accounts", n.tag)
        assertEquals("7", n.parameters!![0].value)
        assertNull(n.names)
        assertEquals(false, n.enabled)
        assertEquals(true, n.screenManager!!.animated)
        assertNull(n.screenManager!!.screens)
        assertEquals(listOf("a", "b"), n.screenManager!!.backNavigation!!.screens)
        assertEquals(true, n.screenManager!!.backNavigation!!.inclusive)

        assertEquals("Hi", roundTrip(StyledString("Hi")).value)

        // BigDecimal.equals also compares scale, so "12.50" must come back with scale 2; a value
        // of 12.5 would fail.
        val money = roundTrip(Amount().apply { value = BigDecimal("12.50"); currency = Currency().apply { code = "EUR" } })
        assertEquals(BigDecimal("12.50"), money.value)
        assertEquals("EUR", money.currency.code)
        assertNull(money.currency.name)

        val transaction = roundTrip(LETransaction().apply {
            id = "t1"
            // Date(86_400_000) is one day after the epoch, in milliseconds, and the check at 83
            // compares that exact instant.
            date = FormattedDate().apply { date = Date(86_400_000); day = StyledString("2"); month = StyledString("Jan") }
            amount = StyledString("-5,00")
            secondaryAction = ActionBack()
        })
        assertEquals("t1", transaction.id)
        assertNull(transaction.name)
        assertEquals(Date(86_400_000), transaction.date!!.date)
        assertEquals("2", transaction.date!!.day.value)
        assertEquals("Jan", transaction.date!!.month.value)
        assertEquals("-5,00", transaction.amount!!.value)
        assertNull(transaction.balance)
        assertNull(transaction.primaryAction)
        // Comparing the exact class ensures that ActionBack comes back as itself and not as some
        // other action type.
        assertEquals(ActionBack::class.java, transaction.secondaryAction!!.javaClass)

        // Corners come back on their own sides (the flags are positional).
        val corners = roundTrip(CornerRadius().apply { radius = 8; topLeft = false; bottomRight = false })
        // Only radius, topLeft and bottomRight are set, so the expected order is radius 8, topLeft
        // false, topRight true, bottomRight false, bottomLeft true; reading the flags in a shifted
        // order would move a false onto the wrong side.
        assertEquals(listOf(8, false, true, false, true), corners.run { listOf(radius, topLeft, topRight, bottomRight, bottomLeft) })
    }

    @Test
    fun fieldsASubclassAddsComeBackToo() {
        // Fields of AEGroupAsyncPublic and ColumnSectionData (built with a BigDecimal argument)
        // are checked after the trip, not only the fields they share with other models.
        val group = roundTrip(AEGroupAsyncPublic().apply {
            fetchData = FetchData().apply { tag = "offers" }
            triggerKeys = listOf("k")
            excludeKeys = listOf("pin")
            loadImmediately = true
            silent = false
        })
        assertEquals(listOf(listOf("pin"), true, false), group.run { listOf(excludeKeys, loadImmediately, silent) })
        assertEquals("#FF0000", roundTrip(ColumnSectionData(BigDecimal.ONE).apply { strokeColor = "#FF0000" }).strokeColor)
    }

    /** Every model's CREATOR is a switch entry: the id it passes must be the branch of its own class. */
    @Test
    fun everyCreatorIdLandsOnItsOwnClass() {
        // These package paths are resolved as directories on the test class path; File(URI) works
        // only when the classes sit on disk as files, not inside a jar.
        val dirs = listOf("hr/telleza/services/ae/core/android/model", "hr/telleza/services/ae/core/ui/android/model",
            "hr/telleza/services/ae/example/android/model", "hr/fenlevik/mobile/smap/services/authentication/android/model")
        var checked = 0
        for (dir in dirs) {
            // Names containing '$' are nested, companion or anonymous classes, so only top-level
            // classes are scanned.
            val classes = File(javaClass.classLoader!!.getResource(dir).toURI()).list()!!.filter { !it.contains('$') }
            for (name in classes) {
                val type = Class.forName(dir.replace('/', '.') + "." + name.removeSuffix(".class"))
                // getField finds only public fields, and classes without a CREATOR throw;
                // runCatching turns that into null, so the class is skipped.
                val creator = runCatching { type.getField("CREATOR").get(null) as Parcelable.Creator<*> }.getOrNull() ?: continue
                // newArray(1) reveals the class the creator builds arrays for. A creator that
                // makes ActionBack arrays under ActionNavigate would fail here with that class's
                // name.
                assertEquals("CREATOR of ${type.simpleName}", type, creator.newArray(1).javaClass.componentType)
                checked++
            }
        }
        // The lower bound fails the test if the scan quietly finds almost nothing, for example
        // because of a wrong directory.
        assertEquals(true, checked > 150)
    }
}
