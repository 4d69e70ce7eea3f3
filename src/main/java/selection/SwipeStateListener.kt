package selection

import swipe.BiometricsListener
import widgetlisteners.OnSwipeStateChangedListener

/** A swipe row's listener: ties its layer to the list's other swipe rows ([biometricsListener]). */
class SwipeStateListener(val biometricsListener: BiometricsListener) : OnSwipeStateChangedListener
