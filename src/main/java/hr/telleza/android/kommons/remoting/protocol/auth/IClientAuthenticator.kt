package hr.telleza.android.kommons.remoting.protocol.auth

import remoting.ProtocolHeaders

/** Authenticates a service client's calls: adds the request headers and reads the response headers. */
interface IClientAuthenticator {

    fun addRequestHeaders(headers: ProtocolHeaders, methodName: String)

    fun readResponseHeaders(headers: ProtocolHeaders, methodName: String, e: Exception?)
}
