package tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import hr.telleza.android.kommons.storage.SecureStorage
import cache.CacheProvider

/** The device's network state, and the app's settings storage ([cache]) the network-dependent options read. */
class Connectivity(private val context: Context, val cache: CacheProvider.Source<SecureStorage>) {

    /** The default network is up and reaches the internet. */
    fun isOnline(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
