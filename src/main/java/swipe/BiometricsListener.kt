package swipe

import hr.telleza.android.core.ui.widget.SwipingLayerLayout

/** A list's swipe rows: the swiping layers its holders registered, so opening one closes the others. */
class BiometricsListener {

    val swipeLayers: MutableList<SwipingLayerLayout> = ArrayList()
}
