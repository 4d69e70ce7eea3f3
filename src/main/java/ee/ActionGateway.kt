/*
 * Five families of tagged backend calls are declared here: screen managers, actions, list pages,
 * async group data and silent actions. Screen managers and actions have plain, Protected, Public
 * and Signed forms. Async group data and silent actions have no Signed form, and list elements
 * have only a plain one. Within a family every form takes the same arguments and returns the same
 * model.
 */
package ee

import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.AsyncGroupData
import hr.telleza.services.ae.core.android.model.LEPagination
import remoting.ServiceClient

/**
 * The AE backend calls, one per gateway method (`POST …/{service}/{method}`). The `data` lists hold the
 * request's KeyValuePairs. Protected, Public and Signed are the same calls under other authentication.
 */
interface ActionGateway : ServiceClient {
    fun getScreenManager(tag: String, data: List<*>?): AEScreenManager
    fun getScreenManagerProtected(tag: String, data: List<*>?): AEScreenManager
    fun getScreenManagerPublic(tag: String, data: List<*>?): AEScreenManager
    fun getScreenManagerSigned(tag: String, data: List<*>?): AEScreenManager
    fun getAction(tag: String, data: List<*>?): ActionAbstract
    fun getActionProtected(tag: String, data: List<*>?): ActionAbstract
    fun getActionPublic(tag: String, data: List<*>?): ActionAbstract
    fun getActionSigned(tag: String, data: List<*>?): ActionAbstract
    /**
     * The only paged call: from and limit are sent along with the usual data list, and the page
     * comes back as LEPagination.
     */
    fun getListElements(tag: String, from: Int, limit: Int, data: List<*>?): LEPagination
    /**
     * Unlike the other families, async group data takes its request data as a KeyValueList rather
     * than a raw list.
     */
    fun getAsyncGroupData(tag: String, data: KeyValueList?): AsyncGroupData
    fun getAsyncGroupDataProtected(tag: String, data: KeyValueList?): AsyncGroupData
    fun getAsyncGroupDataPublic(tag: String, data: KeyValueList?): AsyncGroupData
    /**
     * Silent actions return nothing, so the caller gets no model back.
     */
    fun silentAction(tag: String, data: List<*>?)
    fun silentActionProtected(tag: String, data: List<*>?)
    fun silentActionPublic(tag: String, data: List<*>?)
}
