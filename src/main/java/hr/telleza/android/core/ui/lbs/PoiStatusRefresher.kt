/*
 * Each run recalculates its POIs' status in a coroutine and reposts itself on the main handler 60
 * seconds later, repeating until removed.
 */
package hr.telleza.android.core.ui.lbs

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import poi.registry.PoiOpeningHours
import model.PoiItem

class PoiStatusRefresher(private val scope: LifecycleCoroutineScope, private val pois: List<PoiItem>) : Runnable {

    override fun run() {
        scope.launch {
            pois.calculatePoiStatus()
        }

        PoiOpeningHours.mainHandler.postDelayed(this, 60000L)
    }
}
