/*
 * Gives the clustering library one drawable per marker: clusters get one fixed colour, and a
 * single POI gets one of two colours by its status(). Every pin is a filled circle 32 dp across,
 * converted to pixels with the screen density.
 */
package poi

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import hr.telleza.android.core.ui.lbs.POIItemStatus
import model.PoiItem
import net.sharewire.googlemapsclustering.Cluster
import net.sharewire.googlemapsclustering.IconGenerator

/** Pin icons: a POI's pin is green while it is open, grey otherwise; a cluster's pin is blue. */
class PoiIconGenerator(private val context: Context) : IconGenerator<PoiItem> {
    override fun getClusterIcon(cluster: Cluster<PoiItem>): Drawable = pin(Color.rgb(0, 90, 170))

    override fun getClusterItemIcon(clusterItem: PoiItem): Drawable =
        pin(if (clusterItem.status() == POIItemStatus.OPEN) Color.rgb(40, 160, 70) else Color.GRAY)

    private fun pin(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        // At density 2.0 this gives a 64 px circle; toInt drops any fraction.
        val size = (32 * context.resources.displayMetrics.density).toInt()
        setSize(size, size)
    }
}
