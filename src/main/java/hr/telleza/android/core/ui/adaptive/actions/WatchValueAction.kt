package hr.telleza.android.core.ui.adaptive.actions

import hostactivity.ActivityHost
import hr.telleza.android.core.ui.watch.BiometricWatchHelper
import hr.telleza.services.ae.core.android.model.KeyValuePair

/**
 * Passes the pair's value, or an empty string if it has none, to the watch helper
 */
suspend fun watchValue(host: ActivityHost, action: KeyValuePair){
    // A null value is sent as an empty string, never as null.
    BiometricWatchHelper.sendValue(host, action.value ?: "")
}
