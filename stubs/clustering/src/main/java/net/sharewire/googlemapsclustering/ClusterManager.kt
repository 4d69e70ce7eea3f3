// Stand-in for the clustering library's ClusterManager (not served), written from its callers: it groups the items
// that lie closer together on screen, at the map's current zoom, than CLUSTER_RADIUS_DP, and puts one marker per
// group (a cluster) or per lone item on the map stand-in. It regroups whenever the camera stops moving.
package net.sharewire.googlemapsclustering

import android.content.Context
import android.graphics.drawable.Drawable
import net.sharewire.googlemapsclustering.maps.MapClient
import net.sharewire.googlemapsclustering.maps.model.LatLng
import kotlin.math.hypot
import kotlin.math.pow

interface ClusterItem {
    val latitude: Double
    val longitude: Double
}

class Cluster<T : ClusterItem>(val items: List<T>) {
    val latitude = items.sumOf { it.latitude } / items.size
    val longitude = items.sumOf { it.longitude } / items.size
}

interface IconGenerator<T : ClusterItem> {
    fun getClusterIcon(cluster: Cluster<T>): Drawable?
    fun getClusterItemIcon(clusterItem: T): Drawable?
}

open class ClusterManager<T : ClusterItem>(context: Context, private val map: MapClient) : MapClient.OnCameraIdleListener {
    interface Callbacks<T : ClusterItem> {
        fun onClusterClick(cluster: Cluster<T>): Boolean
        fun onClusterItemClick(clusterItem: T): Boolean
    }

    private var items: List<T> = emptyList()
    private var iconGenerator: IconGenerator<T>? = null
    private var callbacks: Callbacks<T>? = null
    private var minClusterSize = 1

    /** The groups of the last regrouping; one of fewer than the minimum cluster size stands for lone items. */
    var clusters: List<Cluster<T>> = emptyList()
        private set

    fun setIconGenerator(generator: IconGenerator<T>) { iconGenerator = generator }
    fun setCallbacks(callbacks: Callbacks<T>?) { this.callbacks = callbacks }
    fun setMinClusterSize(size: Int) { minClusterSize = size }

    fun setItems(items: List<T>) {
        this.items = items.toList()
        onCameraIdle()
    }

    override fun onCameraIdle() {
        // Screen position in dp: the world is 256 dp wide at zoom 0 and doubles with each zoom level.
        val scale = 256 * 2.0.pow(map.cameraPosition.zoom.toDouble())
        val points = items.map { (it.longitude + 180) / 360 * scale to MapClient.mercatorY(it.latitude) * scale }
        val left = items.indices.toMutableList()
        val groups = mutableListOf<Cluster<T>>()
        while (left.isNotEmpty()) {
            val (x, y) = points[left.first()]
            val near = left.filter { hypot(points[it].first - x, points[it].second - y) <= CLUSTER_RADIUS_DP }
            left.removeAll(near)
            groups.add(Cluster(near.map { items[it] }))
        }
        clusters = groups
        map.clearMarkers()
        for (cluster in groups) {
            if (cluster.items.size >= minClusterSize && cluster.items.size > 1) {
                map.addMarker(LatLng(cluster.latitude, cluster.longitude), iconGenerator?.getClusterIcon(cluster)) {
                    callbacks?.onClusterClick(cluster) ?: false
                }
            } else cluster.items.forEach { item ->
                map.addMarker(LatLng(item.latitude, item.longitude), iconGenerator?.getClusterItemIcon(item)) {
                    callbacks?.onClusterItemClick(item) ?: false
                }
            }
        }
    }

    companion object {
        const val CLUSTER_RADIUS_DP = 40.0
    }
}
