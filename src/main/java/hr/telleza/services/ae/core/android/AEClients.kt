package hr.telleza.services.ae.core.android

import gd.FetchResult
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import result.ActionResult

/** Entry points to the AE calls; each returns the lazy call of its `*Job` / `*Deferred` class. */
object AEClient {
    /** The screen manager under [tag] (session call), run in [scope]. */
    fun request(app: CoreUiApplication, tag: String, data: ArrayList<KeyValuePair>, scope: CoroutineScope): () -> Deferred<ActionResult> =
        GetScreenManagerJob(app, tag, data, scope)
}

object AEClientFactory {
    /** The screen manager under [tag] (session call). */
    fun createRequest(app: CoreUiApplication, tag: String, data: List<KeyValuePair>): () -> Deferred<FetchResult> =
        GetScreenManagerDeferred(app, tag, data, CoroutineScope(Dispatchers.IO))
}

object AEFetchService {
    /** Lists are fetched this many elements at a time. */
    const val PAGE_SIZE = 20

    /** A page of the list under [tag] from [from]; the list element's id, when it has one, goes with the data. */
    fun fetchElements(app: CoreUiApplication, tag: String, from: Int, elementId: String?, data: KeyValueList): () -> Deferred<FetchResult> =
        GetListElementsDeferred(from, PAGE_SIZE, app, tag,
            KeyValueList(data + listOfNotNull(elementId?.let { KeyValuePair("elementId", it) })), CoroutineScope(Dispatchers.IO))
}

object ActionFactory {
    /** The signed action under [tag]. */
    fun create(app: CoreUiApplication, tag: String, data: List<KeyValuePair>): () -> Deferred<FetchResult> =
        GetActionSignedDeferred(app, tag, data, CoroutineScope(Dispatchers.IO))

    /** The signed screen manager under [tag] (navigation signed with the PIN). */
    fun createSignedPin(app: CoreUiApplication, tag: String, data: List<KeyValuePair>): () -> Deferred<FetchResult> =
        GetScreenManagerSignedDeferred(app, tag, data, CoroutineScope(Dispatchers.IO))
}
