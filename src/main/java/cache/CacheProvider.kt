package cache

import hr.telleza.android.core.ui.CoreUiApplication

/** The application's cached files (a Koin single). */
class CacheProvider(private val app: CoreUiApplication) {

    /** Deletes everything in the app's cache directory; it does disk work, so callers run it off the main thread. */
    fun clear() {
        app.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
