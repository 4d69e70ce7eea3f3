package hr.telleza.android.core.ui.lbs

/** Open/closed state of a POI at the current time, from its opening hours. */
enum class POIItemStatus { OPEN, CLOSED, UNKNOWN }
