/*
 * Protected async group view that fixes methodName and loads group data through the gateway's
 * protected call, passing the tag and request data.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import ee.ActionGateway
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.AEGroupAsyncProtected
import hr.telleza.services.ae.core.android.model.AsyncGroupData
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

open class AEGroupAsyncProtectedView(screen: AEScreen, model: AEGroupAsyncProtected) :
    AEGroupAsyncView(screen, model) {

    final override val methodName = "getAsyncGroupDataProtected"

    final override fun loadAsyncGroupData(
        client: ActionGateway,
        tag: String,
        data: List<*>
    ): AsyncGroupData {
        // The cast expects data to be a KeyValueList; any other list throws ClassCastException.
        return client.getAsyncGroupDataProtected(tag, data as KeyValueList)
    }
}
