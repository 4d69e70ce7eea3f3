package hr.telleza.android.kommons.remoting.protocol

import remoting.ServiceClient
import kotlin.reflect.KClass

/** Makes the service clients of a type, for one method (the application). */
interface IClientFactory {

    fun <T : ServiceClient> getClient(clientClass: KClass<T>, method: String): T
}
