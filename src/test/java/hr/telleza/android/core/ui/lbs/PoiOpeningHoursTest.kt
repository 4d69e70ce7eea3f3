/*
 * Checks a POI's status against its opening-hours string at fixed Joda times. Each check fixes the
 * clock, runs calculatePoiStatus over a one-item list and reads status() back. Hours are written
 * as #day:HHMM-HHMM groups, with several slots for a day separated by spaces. Day names match
 * whatever their case, as MON and sat both show.
 */
package hr.telleza.android.core.ui.lbs

import android.app.Application
import model.PoiItem
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PoiOpeningHoursTest {
    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    private fun statusAt(poi: PoiItem, time: DateTime): POIItemStatus {
        DateTimeUtils.setCurrentMillisFixed(time.millis)
        // calculatePoiStatus runs before status() is read, so the result reflects the clock just
        // fixed.
        listOf(poi).calculatePoiStatus()
        return poi.status()
    }

    @Test
    fun statusFollowsTheHoursAsTheClockMoves() {
        val branch = PoiItem("b1", "Centar", "branch", 45.81, 15.97, null, "#MON:0800-1200 1300-1600#sat:0900-2400", listOf("ATM"))
        val monday = DateTime(2026, 12, 14, 0, 0)
        // 7:59 is a minute before the first slot, so closed; 8:00 opens it, so a slot's start is
        // inclusive.
        assertEquals(POIItemStatus.CLOSED, statusAt(branch, monday.withTime(7, 59, 0, 0)))
        assertEquals(POIItemStatus.OPEN, statusAt(branch, monday.withTime(8, 0, 0, 0)))
        assertEquals(POIItemStatus.OPEN, statusAt(branch, monday.withTime(11, 59, 0, 0)))
        // the end of a slot is exclusive; the lunch break is closed
        assertEquals(POIItemStatus.CLOSED, statusAt(branch, monday.withTime(12, 0, 0, 0)))
        assertEquals(POIItemStatus.OPEN, statusAt(branch, monday.withTime(13, 30, 0, 0)))
        assertEquals(POIItemStatus.CLOSED, statusAt(branch, monday.withTime(16, 0, 0, 0)))
        // no hours for Tuesday; "2400" closes at midnight
        assertEquals(POIItemStatus.UNKNOWN, statusAt(branch, monday.plusDays(1).withTime(10, 0, 0, 0)))
        // Monday plus five days is Saturday, and 23:59 falls inside 0900-2400.
        assertEquals(POIItemStatus.OPEN, statusAt(branch, monday.plusDays(5).withTime(23, 59, 0, 0)))
        // hours that cannot be read count as closed
        val broken = PoiItem("b2", "Trg", "branch", 45.8, 15.9, null, "#mon:08-1200", listOf("ATM"))
        // 08 has two digits where four are expected, so the slot cannot be read and the status is
        // closed, not unknown.
        assertEquals(POIItemStatus.CLOSED, statusAt(broken, monday.withTime(10, 0, 0, 0)))
    }
}
