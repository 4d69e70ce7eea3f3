package http

import android.util.Base64
import hr.telleza.android.core.ui.CoreUiApplication
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import remoting.ProtocolHeaders
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Authenticates the AE calls by their OkHttp tags: every variant but "PUB" (public) carries the application's
 * request headers and the session's (opening one first if none is open); "HMAC" (protected) and "MAC" (signed) also
 * carry the body's HMAC-SHA256 under the session key (header "mac", Base64). The response headers go back to the
 * application. Untagged requests (the envelope clients, which write their headers into the body) pass unchanged.
 */
class RequestInterceptor(private val app: CoreUiApplication) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tags = request.tag() as? List<*> ?: return chain.proceed(request)
        val method = request.url.pathSegments.last()
        val headers = ProtocolHeaders()
        if ("PUB" !in tags) {
            app.addRequestHeaders(headers, method)
            app.getProtocolHandler().addSessionHeaders(headers, method)
        }
        val builder = request.newBuilder()
        headers.all().forEach { (name, value) -> builder.header(name, value) }
        val key = app.getProtocolHandler().sessionKey
        if (key != null && ("HMAC" in tags || "MAC" in tags)) {
            val body = Buffer().also { request.body?.writeTo(it) }.readByteArray()
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(body)
            builder.header("mac", Base64.encodeToString(mac, Base64.NO_WRAP))
        }
        val response = chain.proceed(builder.build())
        val answer = ProtocolHeaders()
        response.headers.forEach { (name, value) -> answer.setHeader(name, value) }
        app.readResponseHeaders(answer, method, null)
        return response
    }
}
