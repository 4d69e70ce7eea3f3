package y6

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.android.ext.android.getKoinScope as koinScope

/** The Koin scope of a screen (Koin's: its own when it has one, else the root scope), under the name the views import. */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope = koinScope()
