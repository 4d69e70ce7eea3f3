package poi

/** The host of the locator's map (LBSActivity): the map hands it the POI tapped on the map. */
interface PoiListener

/** A map that shows the POIs (LBSMapFragment). */
interface PoiMapCallback
