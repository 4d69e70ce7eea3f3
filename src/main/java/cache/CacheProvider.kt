package cache

import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.kommons.storage.SecureStorage
import hr.telleza.android.tokenfacadesdk.TokenFacadeMappings

/** The application's cached files and state flags (a Koin single). */
class CacheProvider(private val app: CoreUiApplication) {

    /** Biometric login is on (the "biometrics/login" setting). */
    var isBiometricEnabled: Boolean
        get() = (app.storage as PreferenceStorage).getString("biometrics/login", null) == "true"
        set(value) = (app.storage as PreferenceStorage).edit().putString("biometrics/login", value.toString()).apply()

    /** The app's settings storage, read where it is needed. */
    val cache = Source<SecureStorage> { app.storage }

    /** The same storage, as the protocol handler reads it (`storageProvider.getStorage()`). */
    val storageProvider get() = cache

    /** The token's own storage (its flags, e.g. the token manager's migration). */
    val storage get() = TokenFacadeMappings.tokenStorage

    /** The server reported the user's token locked; cleared when the login starts again. */
    @Volatile
    var isTokenLocked = false

    /** Whether the session's token work is active; the login screen clears it. */
    @Volatile
    var isActive = false

    /** The token manager can unlock the token with biometrics. */
    val isAvailable: Boolean
        get() = app.authManager.biometrics != null

    /** Deletes everything in the app's cache directory; it does disk work, so callers run it off the main thread. */
    fun clear() {
        app.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Gives the current value on each [get]. */
    fun interface Source<T> {
        fun get(): T

        fun getStorage(): T = get()
    }
}
