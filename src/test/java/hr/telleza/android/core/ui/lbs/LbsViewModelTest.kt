/*
 * Runs LbsViewModel over a Room-backed POI registry holding three POIs. It checks the sorted list
 * and the filtered list the view model publishes as the location, the saved services, the selected
 * codes and the open-only flag change. Both LiveData outputs are observed forever, which keeps
 * their transformations active. Each step waits on the main looper for the background work to post
 * its results back.
 */
package hr.telleza.android.core.ui.lbs

import android.app.Application
import android.location.Location
import android.os.Looper
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import kotlinx.coroutines.runBlocking
import model.PoiItem
import model.ServiceItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import poi.PoiRegistryImpl
import poi.registry.PoiOpeningHours

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LbsViewModelTest {
    /** Room queries run on background threads and post back: run the main looper until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds of drain, check and a 10 ms sleep, about five seconds in all, before
        // failing.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun at(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng }

    @Test
    fun storedPoisAreSortedByDistanceAndFilteredByService() {
        val app = RuntimeEnvironment.getApplication()
        val registry = PoiRegistryImpl(app)
        // runBlocking returns only after the inserts finish, so the view model built next reads
        // all three rows.
        runBlocking {
            registry.insertPois(listOf(
                PoiItem("far", "Dubrava", "ATM", 45.83, 16.06, null, "#mon:0000-2400", listOf("CASH")),
                PoiItem("near", "Trg", "branch", 45.813, 15.977, "Trg 1", "#mon:0800-1600", listOf("CASH", "FX")),
                PoiItem("mid", "Savska", "branch", 45.80, 15.96, null, "#tue:0800-1600", listOf("FX")),
            ))
        }
        val viewModel = LbsViewModel(app, registry)
        viewModel.pois.observeForever {}
        viewModel.filteredPois.observeForever {}
        // This point is about 20 m from near: 0.0001 degree of latitude is about 11 m, and 0.0002
        // degree of longitude is about 15 m at this latitude.
        viewModel.location.value = at(45.8131, 15.9772)
        waitFor { viewModel.pois.value?.size == 3 }
        assertEquals(listOf("near", "mid", "far"), viewModel.pois.value!!.map { it.id })

        // the user moves east: the stored list is sorted again
        viewModel.location.value = at(45.83, 16.07)
        // The assertion runs without a wait, so re-sorting the stored list on a new location
        // completes straight away.
        assertEquals(listOf("far", "near", "mid"), viewModel.pois.value!!.map { it.id })

        // services replace the stored ones; with none selected yet, all are selected, so every POI shows
        viewModel.saveServices(listOf(ServiceItem("CASH", "Cash", "ATM"), ServiceItem("FX", "Exchange", "Branch")))
        waitFor { viewModel.filteredPois.value?.size == 3 }
        // serviceCodes keeps the saved order, CASH then FX, with both selected.
        assertEquals(listOf("CASH", "FX"), viewModel.serviceCodes.value)

        viewModel.serviceCodes.value = listOf("FX")
        // After the selection changes, filterPois reruns the filter. far drops out because it
        // offers only CASH.
        viewModel.filterPois()
        waitFor { viewModel.filteredPois.value?.size == 2 }
        assertEquals(listOf("near", "mid"), viewModel.filteredPois.value!!.map { it.id })

        // open only, on a Monday at 10: "mid" has no hours for Monday
        PoiOpeningHours.now = DateTime(2026, 12, 14, 10, 0)
        viewModel.showOnlyOpenData.value = true
        viewModel.filterPois()
        waitFor { viewModel.filteredPois.value?.size == 1 }
        assertEquals("near", viewModel.filteredPois.value!!.single().id)
    }
}
