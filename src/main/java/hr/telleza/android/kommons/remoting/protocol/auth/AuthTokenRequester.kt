package hr.telleza.android.kommons.remoting.protocol.auth

import android.content.Context
import hr.telleza.android.core.ui.CoreUiApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Asks for a new session token once the token changed (activation): the next call authenticates anew. */
object AuthTokenRequester {

    fun request(context: Context, app: CoreUiApplication, scope: CoroutineScope): Deferred<Unit> =
        scope.async(Dispatchers.IO) { app.getProtocolHandler().removeCredentials() }
}
