package poi

import android.content.Context
import model.PoiItem
import net.sharewire.googlemapsclustering.ClusterManager
import net.sharewire.googlemapsclustering.maps.MapClient

/** Groups the POI pins on the map by their distance on screen at the current zoom. */
class PoiClusterManager(context: Context, map: MapClient) : ClusterManager<PoiItem>(context, map)
