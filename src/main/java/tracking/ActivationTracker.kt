package tracking

import android.content.Context
import cache.CacheProvider
import hr.telleza.android.kommons.storage.PreferenceStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the device's activation and login history in [activationStorage]: when the token was activated or
 * recovered (files cached for the previous token are deleted then) and when and how often the user logged in.
 */
@Suppress("UNUSED_PARAMETER")
class ActivationTracker(context: Context, private val activationStorage: PreferenceStorage, private val cacheProvider: CacheProvider) {

    /** A new activation of the token succeeded. */
    fun onActivationSuccess() = activated()

    /** A recovery of the token completed. */
    fun onActivationCompleted() = activated()

    fun trackLogin() {
        val logins = activationStorage.getInt(LOGIN_COUNT, 0)
        activationStorage.edit().putLong(LAST_LOGIN, System.currentTimeMillis()).putInt(LOGIN_COUNT, logins + 1).apply()
    }

    private fun activated() {
        activationStorage.edit().putLong(ACTIVATED_AT, System.currentTimeMillis()).putInt(LOGIN_COUNT, 0).apply()
        CoroutineScope(Dispatchers.IO).launch { cacheProvider.clear() }
    }

    companion object {
        const val ACTIVATED_AT = "activation/activatedAt"
        const val LAST_LOGIN = "activation/lastLogin"
        const val LOGIN_COUNT = "activation/loginCount"
    }
}
