/*
 * Maps a backend method name to the call object that runs it and returns the call's pending
 * result. It also forwards screen intents, preset values and colour lookups to the application and
 * its helpers. The screen-manager and action methods yield their Deferred directly, while the
 * silent actions run inside a lazy coroutine that turns their result into a FetchResult.
 */
package runtime

import android.content.Context
import app.auth.crypto.AppUtils
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.android.GetActionDeferred
import hr.telleza.services.ae.core.android.GetActionProtectedDeferred
import hr.telleza.services.ae.core.android.GetActionPublicDeferred
import hr.telleza.services.ae.core.android.GetActionSignedDeferred
import hr.telleza.services.ae.core.android.GetScreenManagerDeferred
import hr.telleza.services.ae.core.android.GetScreenManagerProtectedDeferred
import hr.telleza.services.ae.core.android.GetScreenManagerPublicDeferred
import hr.telleza.services.ae.core.android.GetScreenManagerSignedDeferred
import hr.telleza.services.ae.core.android.SilentActionJob
import hr.telleza.services.ae.core.android.SilentActionProtectedJob
import hr.telleza.services.ae.core.android.SilentActionPublicJob
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import modules.ActionModule
import colors.ColorResolver
import theme.ColorProvider

/**
 * The application's action module, bound to the running application.
 */
class AppRuntime(val application: CoreUiApplication) : ActionModule, ColorProvider {

    /**
     * data is wrapped once into a KeyValueList and handed unchanged to whichever call matches;
     * method names must match exactly, case included.
     */
    override fun call(method: String, tag: String, data: List<KeyValuePair>, scope: CoroutineScope): Deferred<FetchResult> {
        val app = application
        val list = KeyValueList(data)
        return when (method) {
            "getScreenManager" -> GetScreenManagerDeferred(app, tag, list, scope)()
            "getScreenManagerProtected" -> GetScreenManagerProtectedDeferred(app, tag, list, scope)()
            "getScreenManagerPublic" -> GetScreenManagerPublicDeferred(app, tag, list, scope)()
            "getScreenManagerSigned" -> GetScreenManagerSignedDeferred(app, tag, list, scope)()
            "getAction" -> GetActionDeferred(app, tag, list, scope)()
            "getActionProtected" -> GetActionProtectedDeferred(app, tag, list, scope)()
            "getActionPublic" -> GetActionPublicDeferred(app, tag, list, scope)()
            "getActionSigned" -> GetActionSignedDeferred(app, tag, list, scope)()
            else -> {
                // An unknown name throws here, at call time, before any coroutine exists, rather
                // than through the returned Deferred.
                val job = when (method) {
                    "silentActionProtected" -> SilentActionProtectedJob(app, tag, list, scope)
                    "silentActionPublic" -> SilentActionPublicJob(app, tag, list, scope)
                    "silentAction" -> SilentActionJob(app, tag, list, scope)
                    else -> throw IllegalArgumentException("No AE call $method")
                }
                // LAZY start means job() is invoked only when the caller starts or awaits this
                // Deferred, so a result that is never started or awaited never issues the silent
                // action.
                scope.async(start = CoroutineStart.LAZY) {
                    val result = job().await()
                    // An error wins over a value. An Exception is passed into Failure as is, and
                    // any other Throwable is wrapped first, so an OutOfMemoryError becomes
                    // Failure(RuntimeException(error)). With no error, the value, even null, goes
                    // into PinSuccessResponse.
                    result.error?.let { Failure(it as? Exception ?: RuntimeException(it)) } ?: PinSuccessResponse(result.value)
                }
            }
        }
    }

    override fun screenIntent(context: Context, screenManager: AEScreenManager, action: ActionNavigate?) =
        AppUtils.createScreenIntent(context, screenManager, action)

    /**
     * Passes the original list here, not a KeyValueList.
     */
    override fun presetValue(key: String, data: List<KeyValuePair>): String? = application.getPresetValue(key, data)

    /** Colour names as the bindings resolve them (ButtonStyleAdapter.resolveColor). */
    override fun getColorResolver() = ColorResolver { adapters.ButtonStyleAdapter.resolveColor(application, it) }
}
