package hr.telleza.android.core.ui.lbs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import model.PoiItem
import net.sharewire.googlemapsclustering.maps.MapClient
import org.joda.time.DateTime
import poi.registry.PoiOpeningHours

object LbsUtils {
    /** Shows the user's position on the map when the location permission is granted. */
    fun setupMapForLocation(map: MapClient?, granted: Boolean, context: Context) {
        map?.isMyLocationEnabled = granted &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}

/** Evaluates the opening hours of these POIs again at the current time (plus TIME_OFFSET). */
fun List<PoiItem>.calculatePoiStatus() {
    PoiOpeningHours.now = DateTime().plus(PoiOpeningHours.TIME_OFFSET)
    forEach { PoiOpeningHours.parseStatus(it.opening_hours) }
}
