/*
 * Drives the locator from the prelogin screen against a local backend server, starting from a
 * fixed last known GPS location. It checks the list order, the distance label and the map markers,
 * then that a tap loads a POI's details. It then checks that a service filter narrows the list and
 * that a POI's open status changes as the clock moves. The steps share one activity and one view
 * model, so their order matters: the filter works on the list the backend filled, and the clock
 * step reads a POI that survived the filter.
 */
package hr.telleza.android.core.ui.lbs

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import org.junit.Assert.assertEquals
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class LBSActivityTest {
    /**
     * Checks done first, then sleeps 50 ms and drains the main looper, up to 100 times; if done
     * never holds, it fails with timed out.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError("timed out")
    }

    /** The prelogin's Locator opens the locator: the backend's POIs are stored, put on the map and listed nearest first. */
    @Test
    fun locatorListsTheBackendsPoisNearestFirst() {
        val backend = BackendServer.start(0)
        // Both base URLs point at the local server before any activity starts, so the screens'
        // calls reach it.
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The location is set before the prelogin starts. Distances and the nearest-first order
        // are measured from this point.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.83; longitude = 16.07 })
        val prelogin = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN"))
            .setup().get()
        prelogin.findViewById<TextView>(R.id.optionLocator).performClick()
        // The locator is built from the intent the prelogin started, not created directly.
        val lbs = Robolectric.buildActivity(LBSActivity::class.java, shadowOf(prelogin).nextStartedActivity).setup().get()

        val list = lbs.requireBinding().poiList
        waitFor { list.childCount == 4 }
        // Rows carry the POI id as their tag, so the order is read by id rather than by the text
        // shown.
        assertEquals(listOf("atm-dubrava", "br-trg", "atm-ilica", "br-savska"), (0 until 4).map { list.getChildAt(it).tag })
        assertEquals("0.8 km", list.getChildAt(0).findViewById<TextView>(R.id.distance).text.toString())
        // Each of the four listed POIs has its own marker on the map fragment's map.
        assertEquals(4, (lbs.mapFragment as LBSMapFragment).map!!.markers.size)

        // a tap shows the POI in the sheet with the details the backend gives
        list.getChildAt(1).performClick()
        // Waits until getPOIDetails has reached the server and the bottom sheet holds the tapped
        // POI.
        waitFor { backend.calls().any { it.method() == "getPOIDetails" } && lbs.requireBinding().bottomSheet.poi?.id == "br-trg" }
        // The server is closed once the details have arrived; the steps below work from the POIs
        // the view model already holds.
        backend.close()

        // the filter's picks apply when it closes: only the POIs offering currency exchange stay
        lbs.requireBinding().filterButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The selection is edited on the view model rather than through the dialog's checkboxes;
        // the list changes only after the dismiss below.
        lbs.viewModel.selectedItems.apply { clear(); add("FX") }
        (lbs.supportFragmentManager.findFragmentByTag("filter") as LBSFilterDialog).dismissAllowingStateLoss()
        waitFor { list.childCount == 2 }
        assertEquals(listOf("br-trg", "br-savska"), (0 until 2).map { list.getChildAt(it).tag })

        // a POI's status follows its opening hours as the clock moves (the screen re-evaluates it every minute)
        val trg = lbs.viewModel.filteredPois.value!!.first { it.id == "br-trg" }
        fun statusAt(hour: Int, minute: Int): POIItemStatus {
            // Fixes Joda's clock at the given time on a Monday, then advances one minute of looper
            // time so the screen's periodic re-evaluation runs.
            DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 12, 14, hour, minute).millis)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            return trg.status()
        }
        // The slot's last minute still reads open, and its end minute reads closed.
        assertEquals(POIItemStatus.OPEN, statusAt(15, 59))
        assertEquals(POIItemStatus.CLOSED, statusAt(16, 0))
        // Restores the system clock so later tests do not see the fixed time.
        DateTimeUtils.setCurrentMillisSystem()
    }
}
