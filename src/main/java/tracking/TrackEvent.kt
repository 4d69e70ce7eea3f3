package tracking

import hr.telleza.services.ae.core.android.model.KeyValuePair

/** An analytics event that a screen reports (ActionTrack): its category, action and the entries sent with it. */
class TrackEvent(val category: String, val action: String, val entries: List<KeyValuePair>?)
