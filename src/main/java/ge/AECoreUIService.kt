/*
 * The core-UI calls are declared here with no implementation. Each returns a model from the
 * core-UI model package, except establishBackendSession, which returns a String, and
 * registerPushHandle, which returns nothing.
 */
package ge

import hr.telleza.services.ae.core.ui.android.model.ChartData
import hr.telleza.services.ae.core.ui.android.model.ElementValidityData
import hr.telleza.services.ae.core.ui.android.model.POIData
import hr.telleza.services.ae.core.ui.android.model.POIDetails
import hr.telleza.services.ae.core.ui.android.model.PreloginData
import hr.telleza.services.ae.core.ui.android.model.WalletPushTokenizationDataAbstract
import remoting.ServiceClient

/** The core-UI backend calls (charts, locations, prelogin data, push, wallet, session). */
interface AECoreUIService : ServiceClient {
    fun establishBackendSession(): String
    fun getChartData(chartName: String?, points: List<*>?): ChartData
    fun getPOIs(poiIds: List<*>?): POIData
    fun getPOIDetails(poiId: String?): POIDetails
    fun getPreloginData(): PreloginData
    fun registerPushHandle(handle: String?)
    fun requestWalletPushTokenization(cardId: String?, cards: List<*>?): WalletPushTokenizationDataAbstract
    /**
     * The key, the request data and the list name may each be null.
     */
    fun getElementValidity(key: String?, data: List<*>?, listName: String?): ElementValidityData
}
