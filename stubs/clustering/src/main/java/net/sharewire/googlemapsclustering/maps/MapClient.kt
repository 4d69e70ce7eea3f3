// Stand-in for the clustering library's map abstraction (MapKit / MapClient / MapFragment / CameraUpdateFactory; not
// served). The map view is a renderer: this plain stand-in keeps the camera (target, zoom) and the markers that would be
// drawn, so the code that drives the map runs. A camera move ends at once and reports the camera idle.
package net.sharewire.googlemapsclustering.maps

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import net.sharewire.googlemapsclustering.maps.model.LatLng
import net.sharewire.googlemapsclustering.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

object MapKit {
    fun interface OnMapReadyCallback {
        fun onMapReady(map: MapClient)
    }
}

/** The fragment that hosts a map; [getMapAsync] hands the map over once the view is laid out. */
open class MapFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    fun getMapAsync(callback: MapKit.OnMapReadyCallback) {
        requireView().post { callback.onMapReady(MapClient(requireContext())) }
    }
}

sealed class CameraUpdate {
    class ToLatLngZoom(val target: LatLng, val zoom: Float) : CameraUpdate()
    class ToBounds(val bounds: LatLngBounds, val padding: Int) : CameraUpdate()
}

class CameraUpdateFactory {
    fun newLatLngZoom(target: LatLng, zoom: Float): CameraUpdate = CameraUpdate.ToLatLngZoom(target, zoom)
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate.ToBounds(bounds, padding)

    companion object {
        @JvmField
        val FACTORY = CameraUpdateFactory()
    }
}

data class CameraPosition(val target: LatLng, val zoom: Float)

class UiSettings {
    var myLocationButton = true
    var rotateGestures = true
    var mapToolbar = true
    fun setMyLocationButtonEnabled(enabled: Boolean) { myLocationButton = enabled }
    fun setRotateGesturesEnabled(enabled: Boolean) { rotateGestures = enabled }
    fun setMapToolbarEnabled(enabled: Boolean) { mapToolbar = enabled }
}

/** A pin as it would be drawn; [click] is what a tap on it does. */
class Marker(val position: LatLng, val icon: Drawable?, private val onClick: () -> Boolean) {
    fun click(): Boolean = onClick()
}

class MapClient(context: Context) {
    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    private val metrics = context.resources.displayMetrics
    val maxZoomLevel = 21f
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    val uiSettings: UiSettings? = UiSettings()
    var isMyLocationEnabled = false
    val markers = mutableListOf<Marker>()
    private val padding = IntArray(4)
    private var idleListener: OnCameraIdleListener? = null

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        intArrayOf(left, top, right, bottom).copyInto(padding)
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = when (update) {
            is CameraUpdate.ToLatLngZoom -> CameraPosition(update.target, min(update.zoom, maxZoomLevel))
            is CameraUpdate.ToBounds -> CameraPosition(update.bounds.center, zoomToFit(update.bounds, update.padding))
        }
        idleListener?.onCameraIdle()
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(position: LatLng, icon: Drawable?, onClick: () -> Boolean): Marker =
        Marker(position, icon, onClick).also { markers.add(it) }

    fun clearMarkers() = markers.clear()

    /** The largest zoom at which the bounds fit the view (less padding); a world is 256 dp wide at zoom 0. */
    private fun zoomToFit(bounds: LatLngBounds, pad: Int): Float {
        val width = (metrics.widthPixels - padding[0] - padding[2] - 2 * pad) / metrics.density
        val height = (metrics.heightPixels - padding[1] - padding[3] - 2 * pad) / metrics.density
        val dx = (bounds.northeast.longitude - bounds.southwest.longitude) / 360
        val dy = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude)
        val zoom = min(log2(width / 256 / max(dx, 1e-9)), log2(height / 256 / max(dy, 1e-9)))
        return min(zoom.toFloat(), maxZoomLevel)
    }

    companion object {
        /** Web-Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
        fun mercatorY(latitude: Double): Double {
            val s = sin(latitude * PI / 180)
            return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
        }
    }
}
