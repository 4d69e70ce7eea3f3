/*
 * Feeds three POIs to PoiClusterManager on a MapClient and moves the camera to three zoom levels.
 * At each level it checks which POIs group into clusters and how many markers the map draws. The
 * manager is registered as the map's camera-idle listener, and the assertions read clusters right
 * after each moveCamera.
 */
package hr.telleza.android.core.ui.lbs

import android.app.Application
import model.PoiItem
import net.sharewire.googlemapsclustering.maps.CameraUpdateFactory
import net.sharewire.googlemapsclustering.maps.MapClient
import net.sharewire.googlemapsclustering.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import poi.PoiClusterManager
import poi.PoiIconGenerator

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PoiClusterManagerTest {
    @Test
    fun nearbyPoisGroupUntilZoomedIn() {
        val app = RuntimeEnvironment.getApplication()
        val map = MapClient(app)
        val manager = PoiClusterManager(app, map).apply {
            setIconGenerator(PoiIconGenerator(app))
            // With a minimum cluster size of 2, a lone POI such as c at zoom 10 is drawn as a
            // plain marker.
            setMinClusterSize(2)
            map.setOnCameraIdleListener(this)
        }
        // two ATMs about 100 m apart, a branch about 5 km away
        fun poi(id: String, lat: Double, lng: Double) = PoiItem(id, id, "ATM", lat, lng, null, "#mon:0000-2400", listOf("CASH"))
        // c lies 0.064 degree of longitude east of a; at 45.8 degrees latitude that is roughly 111
        // km × 0.064 × 0.70, about 5 km.
        manager.setItems(listOf(poi("a", 45.8130, 15.9770), poi("b", 45.8139, 15.9770), poi("c", 45.8130, 16.0410)))
        val center = LatLng(45.813, 16.0)

        map.moveCamera(CameraUpdateFactory.FACTORY.newLatLngZoom(center, 10f))
        assertEquals(listOf(listOf("a", "b"), listOf("c")), manager.clusters.map { c -> c.items.map { it.id } })
        // One marker stands for the a and b cluster and one for c alone.
        assertEquals(2, map.markers.size)

        map.moveCamera(CameraUpdateFactory.FACTORY.newLatLngZoom(center, 16f))
        assertEquals(3, manager.clusters.size)
        // At zoom 16 the 100 m gap spans enough screen space that every POI is its own cluster and
        // marker.
        assertEquals(3, map.markers.size)

        map.moveCamera(CameraUpdateFactory.FACTORY.newLatLngZoom(center, 5f))
        // At zoom 5 even the 5 km gap collapses, so all three share one cluster.
        assertEquals(listOf(listOf("a", "b", "c")), manager.clusters.map { c -> c.items.map { it.id } })
    }
}
