package tracking

import android.content.Context
import cache.CacheProvider
import com.google.android.gms.measurement.api.AppMeasurementSdk
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.app.BaseApplication
import hr.telleza.android.kommons.storage.PreferenceStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the device's activation and login history in [activationStorage]: when the token was activated or
 * recovered (files cached for the previous token are deleted then) and when and how often the user logged in.
 */
class ActivationTracker(private val context: Context, private val activationStorage: PreferenceStorage, private val cacheProvider: CacheProvider) {

    private val app get() = context.applicationContext as CoreUiApplication

    /** Where the app's events are logged. */
    val analytics: AppMeasurementSdk get() = AppMeasurementSdk.getInstance(context)

    /** The network state and the settings storage the prelogin options read. */
    val connectivity = Connectivity(context, cacheProvider.cache)

    /** The device is registered: its token is activated (a login, not an activation, comes next). */
    val isLoggedIn: Boolean get() = app.isAuthorized

    /** The app runs in demo mode. */
    val demoStatus: Boolean get() = app.isDemoModeEnabled

    /** The UI language the user picked (read back by the application as its language). */
    var language: String
        get() = app.languageCode
        set(value) = activationStorage.edit().putString(BaseApplication.LANGUAGE_KEY, value).apply()

    /** The app's name, the prelogin's title. */
    fun getAppTitle(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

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
