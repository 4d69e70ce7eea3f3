/*
 * Decides whether a POI is open from a schedule string and caches each result under the raw
 * string. The string holds '#'-separated key:slots entries, and the slots are space-separated
 * HHmm-HHmm ranges. Today's entry is found through PoiSorter.dayKeys against lowercased keys. A
 * missing or empty day gives UNKNOWN, a match inside any slot gives OPEN, and anything else,
 * including parse errors, gives CLOSED.
 */
package poi.registry

import android.os.Handler
import android.os.Looper
import hr.telleza.android.core.ui.lbs.POIItemStatus
import hr.telleza.android.core.ui.lbs.PoiStatusRefresher
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import sorting.PoiSorter

object PoiOpeningHours {
    /* Offset in milliseconds added to the current time when opening hours are evaluated */
    var TIME_OFFSET: Long = 0
    var poiDetailsCallback: PoiStatusRefresher? = null

    val statusCache = HashMap<String, POIItemStatus>()

    /**
     * Computed once when the object is first used, so later TIME_OFFSET changes have no effect
     * unless now is reassigned.
     */
    var now: DateTime = DateTime().plus(TIME_OFFSET)

    val mainHandler = Handler(Looper.getMainLooper())

    fun parseStatus(status: String): POIItemStatus {
        try {
            // Joda numbers Monday 1 through Sunday 7, so this gives indexes 0 to 6.
            val dayOfWeek: Int = now.dayOfWeek().get() - 1

            // Example: "#k:0800-1200 1400-1800" gives key k with two slots; an entry without ':'
            // makes entry[1] throw, ending in CLOSED.
            val hashes: List<String> = status.trimStart('#').split("#")
            val entries = hashes.map {
                it.split(":")
            }
            val statuses = mutableMapOf<String, String>()

            entries.forEach { entry ->
                statuses[entry[0].lowercase()] = entry[1]
            }

            if (statuses.isNotEmpty()) {
                val dailySchedule: String? = statuses[PoiSorter.dayKeys[dayOfWeek]]
                val timeSlots = dailySchedule?.split(" ")
                if (timeSlots.isNullOrEmpty()) {
                    statusCache[status] = POIItemStatus.UNKNOWN
                    return POIItemStatus.UNKNOWN
                }

                for (slot in timeSlots) {
                    val range = slot.split("-")
                    val startTime = parseTime(range[0])
                    // Slots that have not started yet are skipped. Example: at 13:00 the first
                    // slot has started but ended at 12:00, the second starts later, so the result
                    // is CLOSED.
                    if (LocalTime(now.millis, now.chronology).compareTo(startTime) == -1) continue

                    val endTime = parseTime(range[1])
                    // parseTime turns 2400 into 0000, which would compare as the start of the day,
                    // so the raw "2400" check keeps such slots open until midnight.
                    if (range[1] == "2400" || (LocalTime(now.millis, now.chronology).compareTo(endTime) == -1)) {
                        statusCache[status] = POIItemStatus.OPEN
                        return POIItemStatus.OPEN
                    }
                }
            }
        } catch (e: Exception) {
            // A schedule that cannot be parsed counts as closed
        }
        statusCache[status] = POIItemStatus.CLOSED
        return POIItemStatus.CLOSED
    }

    private fun parseTime(time: String): LocalTime {
        val formattedTime = if (time == "2400") "0000" else time
        return LocalTime.parse(formattedTime, DateTimeFormat.forPattern("HHmm"))
    }
}
