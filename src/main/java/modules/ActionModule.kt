package modules

import android.content.Context
import android.content.Intent
import gd.FetchResult
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The application's adaptive-action provider: handed to action executors, image loading and colour
 * resolution, and defined as a single in the adriatic provider module.
 */
interface ActionModule {

    /** The lazy AE gateway call [method] (e.g. getScreenManagerPublic, getAction, silentAction) for [tag] with [data]. */
    fun call(method: String, tag: String, data: List<KeyValuePair>, scope: CoroutineScope): Deferred<FetchResult>

    /** The intent that shows [screenManager] in the AE host, opened by [action]. */
    fun screenIntent(context: Context, screenManager: AEScreenManager, action: ActionNavigate?): Intent

    /** The device value the server asks for under a `presetKeys/…` name ([data]: the request so far). */
    fun presetValue(key: String, data: List<KeyValuePair>): String?
}
