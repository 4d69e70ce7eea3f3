package listcache

import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.ListElement

/** A list's loaded elements kept under a search key, with their pagination and key-value filters. */
class PageCacheEntry(
    val elements: List<ListElement>,
    val pagination: LEPagination,
    val keyValueList: KeyValueList,
)
