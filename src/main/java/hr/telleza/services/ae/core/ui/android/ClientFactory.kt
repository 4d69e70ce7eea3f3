/*
 * Wraps the push token and coroutine scope in a RegisterPushHandleLambda, which is returned as the
 * function the caller invokes to get a Deferred FetchResult.
 */
package hr.telleza.services.ae.core.ui.android

import gd.FetchResult
import hr.telleza.android.core.ui.CoreUiApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

object ClientFactory {
    /** Registers [pushToken] with the backend, run in [scope]. */
    fun create(app: CoreUiApplication, pushToken: String, scope: CoroutineScope): () -> Deferred<FetchResult> =
        RegisterPushHandleLambda(app, pushToken, scope)
}
