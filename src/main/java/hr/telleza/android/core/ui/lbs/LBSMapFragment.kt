/*
 * Shows POIs on a clustered map and handles taps on clusters and single markers, sharing
 * LbsViewModel with the activity. onViewCreated requests the map, and onMapReady centres it on a
 * configured point and asks for fine location. It then creates the cluster manager, and only after
 * that starts observing location and POI status updates. Cluster taps zoom to the cluster's bounds
 * or, at maximum zoom, fan out overlapping POIs in a small circle so they can be tapped one by
 * one.
 */
package hr.telleza.android.core.ui.lbs

import android.Manifest
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import analytics.AnalyticsTracker
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestPermissionContract
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import poi.PoiClusterManager
import poi.PoiIconGenerator
import poi.registry.PoiItemRunnable
import poi.PoiListener
import poi.PoiMapCallback
import net.sharewire.googlemapsclustering.Cluster
import net.sharewire.googlemapsclustering.ClusterManager
import net.sharewire.googlemapsclustering.maps.CameraUpdateFactory
import net.sharewire.googlemapsclustering.maps.MapClient
import net.sharewire.googlemapsclustering.maps.MapFragment
import net.sharewire.googlemapsclustering.maps.MapKit
import net.sharewire.googlemapsclustering.maps.model.LatLng
import net.sharewire.googlemapsclustering.maps.model.LatLngBounds
import model.PoiItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class LBSMapFragment : MapFragment(),
    MapKit.OnMapReadyCallback,
    PoiMapCallback,
    ClusterManager.Callbacks<PoiItem> {
    var map : MapClient? = null
    /**
     * Created in onMapReady only when the fragment has an activity; it stays null before that.
     */
    private var clusterManager : PoiClusterManager? = null
    private var useAnimation = false
    var poiListener: PoiListener? = null
    private val viewModel: LbsViewModel by sharedViewModel()

    /**
     * Registered as a field initializer so it exists before the fragment starts, as
     * registerForActivityResult requires. The result fetches the location when granted and adjusts
     * the map either way.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            if (isGranted) viewModel.getLocation()

            LbsUtils.setupMapForLocation(map, isGranted, requireContext())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMapAsync(this)
    }

    override fun onMapReady(map: MapClient) {
        this.map = map
        map.setPadding(0,0,0,0)
        val latitudeValue = TypedValue()
        val longitudeValue = TypedValue()
        // Reads the default centre from dimension resources; true resolves references, and the
        // float value is widened to Double.
        resources.getValue(R.dimen.geo_latitude, latitudeValue, true)
        resources.getValue(R.dimen.geo_longitude, longitudeValue, true)
        val (latitude: Double, longitude: Double) = Pair(latitudeValue.float.toDouble(), longitudeValue.float.toDouble())
        map.moveCamera(CameraUpdateFactory.FACTORY.newLatLngZoom(LatLng(latitude, longitude), 14.3f))
        map.uiSettings?.run {
            setMyLocationButtonEnabled(false)
            setRotateGesturesEnabled(false)
            setMapToolbarEnabled(false)
        }
        // Launched from onMapReady after the map is stored, so the result callback has a map to
        // configure.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)

        activity?.let {
            clusterManager = PoiClusterManager(it, map).apply {
                setIconGenerator(PoiIconGenerator(it))
                setCallbacks(this@LBSMapFragment)
                // A cluster holds at least two POIs, which the first() and removeAt(0) calls in
                // onClusterClick depend on.
                setMinClusterSize(2)
                // The manager reclusters whenever the camera stops moving.
                this@LBSMapFragment.map?.setOnCameraIdleListener(this)
            }

            viewModel.location.observe(viewLifecycleOwner) {
                it?.let {
                    val update = CameraUpdateFactory.FACTORY.newLatLngZoom(LatLng(it.latitude, it.longitude), 14.3f)
                    if(useAnimation) {
                        this.map?.animateCamera(update)
                    } else {
                        this.map?.moveCamera(update)
                    }
                }
                // One-shot: after the first non-null location centres the map, the observers are
                // removed, so later location changes do not move the camera.
                if (it != null) viewModel.location.removeObservers(viewLifecycleOwner)
            }

            viewModel.poiStatusUpdates.observe(viewLifecycleOwner) { clusterManager?.setItems(it) }
        }
    }

    override fun onClusterClick(cluster: Cluster<PoiItem>): Boolean {
        map?.let { map ->
            val maxZoom = map.maxZoomLevel
            val zoom = map.cameraPosition.zoom
            // shouldZoom is true only below max zoom, and only then is the click consumed right
            // after the bounds animation.
            val shouldZoom = zoom < maxZoom
            if (zoom != maxZoom) {
                // Bounds start at the first item and then widen; since that starting point is
                // inside them, each new coordinate can move only one side at a time, so the
                // exclusive when is enough.
                var minLong = (cluster.items.first() as PoiItem).longitude
                var maxLong = minLong
                var minLat = (cluster.items.first() as PoiItem).latitude
                var maxLat = minLat
                cluster.items.forEach { item ->  
                    val lng = (item as PoiItem).longitude
                    val lat = item.latitude
                    when {
                        lng < minLong -> minLong = lng
                        lng > maxLong -> maxLong = lng
                    }
                    when {
                        lat > maxLat -> maxLat = lat
                        lat < minLat -> minLat = lat
                    }
                }
                map.animateCamera(
                    CameraUpdateFactory.FACTORY.newLatLngBounds(
                        LatLngBounds(LatLng(minLat, minLong), LatLng(maxLat, maxLong)),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, requireContext().resources.displayMetrics).toInt()
                    )
                )
            }
            if (shouldZoom) return true
        }
        if (clusterManager != null) {
            var tooCloseToFirstItem: Boolean
            // Copies the items so that removing the reference does not touch the cluster. The
            // result is true when no other POI lies more than 0.00006 from the first in both
            // latitude and longitude, meaning each one is close in at least one axis.
            with(LinkedList(cluster.items)) {
                var referenceItem = removeAt(0) as PoiItem
                tooCloseToFirstItem = none { poi ->
                    (abs(referenceItem.latitude - poi.latitude) > 0.00006)
                            && (abs(referenceItem.longitude - poi.longitude) > 0.00006)
                }
            }

            if (tooCloseToFirstItem) {
                // Fan-out example: 4 POIs give 90-degree steps, so the items get angles of 90,
                // 180, 270 and 360 degrees and latitude/longitude offsets of (0, +0.00006),
                // (-0.00006, 0), (0, -0.00006) and (+0.00006, 0).
                val angleDiff = 360f / cluster.items.size
                cluster.items.forEachIndexed { index, poi ->
                    val rot = index + 1
                    val deg = Math.toRadians((angleDiff * rot).toDouble())
                    val newLat = poi.latitude + cos(deg).toFloat() * 0.00006
                    val newLong = poi.longitude + sin(deg).toFloat() * 0.00006
                    // Writes the offset back into the PoiItem itself; the following onCameraIdle
                    // reclusters using the moved positions.
                    poi.latitude = newLat
                    poi.longitude = newLong
                    clusterManager?.onCameraIdle() // update positions manually
                }
                return true
            }
        }
        return false
    }

    override fun onClusterItemClick(item: PoiItem): Boolean {
        val poiClickItem = item
        poiListener?.let { listener -> 
            AnalyticsTracker.trackEvent(
                (listener as LBSActivity).appSession.userId,
                "lbsSelectPoiMap",
                null,
                6
            )
            // Posting to the content view defers opening the POI on the UI thread until the
            // current touch handling finishes.
            listener.requireBinding().content.post(PoiItemRunnable(listener, poiClickItem))
        }
        // Always consumes the marker tap, even when no listener is set.
        return true
    }

    fun moveToPoi(item: PoiItem) {
        map?.let { map -> 
            map.animateCamera(CameraUpdateFactory.FACTORY.newLatLngZoom(LatLng(item.latitude, item.longitude), 18f))
        }
    }
}
