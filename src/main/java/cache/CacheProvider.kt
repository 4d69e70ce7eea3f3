package cache

import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.storage.PreferenceStorage

/** The application's cached files (a Koin single). */
class CacheProvider(private val app: CoreUiApplication) {

    /** Biometric login is on (the "biometrics/login" setting). */
    var isBiometricEnabled: Boolean
        get() = (app.storage as PreferenceStorage).getString("biometrics/login", null) == "true"
        set(value) = (app.storage as PreferenceStorage).edit().putString("biometrics/login", value.toString()).apply()

    /** Deletes everything in the app's cache directory; it does disk work, so callers run it off the main thread. */
    fun clear() {
        app.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
